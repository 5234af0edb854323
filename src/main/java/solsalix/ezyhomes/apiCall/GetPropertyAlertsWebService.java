/*
 * Loads the property alerts for one user off the UI thread and hands the result to a listener
 * under the fixed tag "PA". doInBackground stores the CmdFactory response in userResponse, and
 * onPostExecute then logs and forwards that field. The listener therefore sees the same string
 * that doInBackground returned.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetPropertyAlertsWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetPropertyAlertsWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String userId;


    Activity activity;
    private IWebResponse iWebResponse;

    public GetPropertyAlertsWebService() {
    }
    public GetPropertyAlertsWebService(Activity ctx, IWebResponse iWebResponse,String userId) {
        activity = ctx;
        this.iWebResponse = iWebResponse;
        this.userId = userId;

    }

    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createPropertyAlertscmd(activity,userId);

        } catch (JSONException e) {
            // On a JSONException the listener still gets onSuccess, with this placeholder in place
            // of data.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.e("userResponse",userResponse);

        iWebResponse.onSuccess("PA",userResponse);
    }
}
