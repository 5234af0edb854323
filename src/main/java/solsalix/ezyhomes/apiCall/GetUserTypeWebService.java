/*
 * Fetches the user types through CmdFactory.createUTMcmd on a background thread and delivers the
 * string to a listener under the fixed tag "userType". It takes no request input beyond the
 * activity, and unlike several sibling tasks it does not log the response before forwarding it.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetUserTypeWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetUserTypeWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";

    Activity activity;
    private IWebResponse iWebResponse;

    public GetUserTypeWebService() {
    }
    public GetUserTypeWebService(Activity ctx, IWebResponse iWebResponse) {
        activity = ctx;

        this.iWebResponse = iWebResponse;
    }


    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createUTMcmd(activity);

        } catch (JSONException e) {
            // A JSON error is turned into this text and passed to onSuccess rather than raising a
            // failure.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        iWebResponse.onSuccess("userType",userResponse);
    }
}
