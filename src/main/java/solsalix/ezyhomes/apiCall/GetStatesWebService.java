/*
 * Fetches the list of states, with no filter input, on a background thread and reports it to a
 * listener under the tag "states". doInBackground writes the CmdFactory result into userResponse.
 * onPostExecute runs on the UI thread after it, logs that field and forwards it.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetStatesWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetStatesWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";

    Activity activity;
    private IWebResponse iWebResponse;

    public GetStatesWebService() {
    }
    public GetStatesWebService(Activity ctx, IWebResponse iWebResponse) {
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
                    .createSTATEcmd(activity);

        } catch (JSONException e) {
            // A JSONException yields this placeholder instead of data, and the listener receives
            // it through onSuccess, so it must compare the text to detect the failure.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.e("userResponse",userResponse);

        iWebResponse.onSuccess("states",userResponse);
    }
}
