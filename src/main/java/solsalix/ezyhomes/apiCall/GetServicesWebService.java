/*
 * Requests the list of services, which needs no id, on a background thread and delivers the string
 * to a listener. Apart from the activity and listener, the only caller input is the tag in from.
 * onPostExecute hands that tag back so the listener can tell which request finished.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetServicesWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetServicesWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String from;


    Activity activity;
    private IWebResponse iWebResponse;

    public GetServicesWebService() {
    }
    public GetServicesWebService(Activity ctx, IWebResponse iWebResponse,String from ) {
        activity = ctx;

        this.from = from;
        this.iWebResponse = iWebResponse;
    }


    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {
            userResponse = CmdFactory.getInstance()
                    .createServicesCmd(activity);

        } catch (JSONException e) {
            // On a JSONException this text replaces the response and still goes to onSuccess.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess(from,userResponse);
    }
}
