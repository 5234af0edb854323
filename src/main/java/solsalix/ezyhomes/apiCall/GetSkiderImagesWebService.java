/*
 * Loads the slider images in the background via CmdFactory.createSlidercmd and passes the response
 * to a listener under the fixed tag "slider". It needs nothing but the activity and the listener,
 * so the two-argument constructor is the one that makes the task usable.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetSkiderImagesWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = GetSkiderImagesWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";

    Activity activity;
    private IWebResponse iWebResponse;

    public GetSkiderImagesWebService() {
    }
    public GetSkiderImagesWebService(Activity ctx, IWebResponse iWebResponse) {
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
                    .createSlidercmd(activity);

        } catch (JSONException e) {
            // JSON failures become this text, which is logged and delivered through onSuccess just
            // like real data.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.e("userResponse",userResponse);
        iWebResponse.onSuccess("slider",userResponse);
    }
}
