/*
 * Retrieves the queries belonging to one user in the background and reports them to a listener
 * under the tag "queries". The user id given to the constructor is passed unchanged to the
 * CmdFactory call. The string that call returns travels through userResponse to onPostExecute on
 * the UI thread.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetQueriesWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetQueriesWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String userId;


    Activity activity;
    private IWebResponse iWebResponse;

    public GetQueriesWebService() {
    }
    public GetQueriesWebService(Activity ctx, IWebResponse iWebResponse,String userId) {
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
                    .createQueriescmd(activity,userId);

        } catch (JSONException e) {
            // Placeholder result on a JSON error; it is still delivered through onSuccess, never
            // through a separate failure path.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.e("userResponse",userResponse);
        iWebResponse.onSuccess("queries",userResponse);
    }
}
