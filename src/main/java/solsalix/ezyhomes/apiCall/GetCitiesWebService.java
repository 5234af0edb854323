/*
 * Loads the cities for one state id in the background and hands the server's text to the listener
 * under the tag "Cities". The state id goes unchanged to CmdFactory's city command. If that
 * command throws JSONException, the listener receives "No Data Found" instead, still via
 * onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetCitiesWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetCitiesWebService.class.getSimpleName();

    Activity activity;

    String stateId;

    private IWebResponse iWebResponse;

    public GetCitiesWebService(){

    }

    public GetCitiesWebService(Activity ctx,String stateId, IWebResponse iWebResponse){
        this.activity = ctx;
        this.stateId=stateId;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



            // This runs on AsyncTask's worker thread, so the command can wait on the server
            // without blocking the UI thread.
            userResponse = CmdFactory.getInstance().createCITYcmd(activity, this.stateId);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("Cities", userResponse);

    }
}
