/*
 * Fetches the images of one project on a background thread and delivers the resulting string to a
 * listener. The caller builds the task with an activity, a listener, a tag and a project id, then
 * executes it. doInBackground asks the CmdFactory singleton for the response, and onPostExecute,
 * back on the UI thread, passes the caller's tag and that string to onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetProjectImagesWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetProjectImagesWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String projectId;
    /**
     * The caller's tag, echoed back as the first onSuccess argument so one listener can tell this
     * result apart from others.
     */
    String from;


    Activity activity;
    private IWebResponse iWebResponse;

    public GetProjectImagesWebService() {
    }
    public GetProjectImagesWebService(Activity ctx, IWebResponse iWebResponse,String from ,String projectId) {
        activity = ctx;
        this.projectId = projectId;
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
                    .createProjectImagesCmd(activity,projectId);

        } catch (JSONException e) {
            // A JSON failure is not reported as an error: this placeholder text reaches onSuccess
            // like any other response, so listeners must check for it.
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
