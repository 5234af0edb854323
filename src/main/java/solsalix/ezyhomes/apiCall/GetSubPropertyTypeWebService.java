/*
 * Requests the sub property types for a given project type and zone in the background and returns
 * the response to a listener under a tag the caller chooses. The two ids arrive through a varargs
 * constructor and are passed, in that order, to CmdFactory.createSPTcmd.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetSubPropertyTypeWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetSubPropertyTypeWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String from;
    String ProjectTypeId;
    String ProjectZoneId;

    Activity activity;
    private IWebResponse iWebResponse;

    public GetSubPropertyTypeWebService() {
    }
    // param: from, ProjectTypeId, ProjectZoneId
    public GetSubPropertyTypeWebService(Activity ctx, IWebResponse iWebResponse, String... param) {
        // param must hold at least three elements; with fewer, reading param[2] throws
        // ArrayIndexOutOfBoundsException before the task exists. Extra elements are ignored.
        activity = ctx;
        this.from = param[0];

        ProjectTypeId = param[1];
        ProjectZoneId = param[2];
        this.iWebResponse = iWebResponse;
    }


    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createSPTcmd(activity,ProjectTypeId,ProjectZoneId);

        } catch (JSONException e) {
            // Still reported through onSuccess.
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
