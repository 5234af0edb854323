/*
 * Fetches one project's details by id in the background and reports them under a tag the caller
 * supplies. doInBackground sends only the project id to CmdFactory. A JSONException turns the
 * reply into "No Data Found".
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetProjectDetailWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetProjectDetailWebService.class.getSimpleName();

    Activity activity;

    String projectId;

    String from;

    private IWebResponse iWebResponse;

    public GetProjectDetailWebService(){

    }

    public GetProjectDetailWebService(Activity ctx, IWebResponse iWebResponse,String from,String projectId){
        this.activity = ctx;
        this.projectId=projectId;
        this.from=from;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



            userResponse = CmdFactory.getInstance().createProjectDetailCmd(activity, this.projectId);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The tag is the from string given at construction. For example, from "detail" gives
        // onSuccess("detail", reply), so one listener can tell apart detail requests started by
        // different callers.
        iWebResponse.onSuccess(from, userResponse);

    }
}
