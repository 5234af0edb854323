/*
 * Fetches the service images for an id in the background and returns the text to a listener under
 * a tag the caller chooses. It works like the project-images task except for the CmdFactory method
 * it calls, and the id stored as projectId is what that method receives.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetServiceImagesWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetServiceImagesWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String projectId;
    /**
     * Caller-supplied tag passed back as the first onSuccess argument, letting a shared listener
     * route this result.
     */
    String from;


    Activity activity;
    private IWebResponse iWebResponse;

    public GetServiceImagesWebService() {
    }
    public GetServiceImagesWebService(Activity ctx, IWebResponse iWebResponse,String from ,String projectId) {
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
                    .createServiceImagesCmd(activity,projectId);

        } catch (JSONException e) {
            // Delivered to the listener as if it were a normal response.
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
