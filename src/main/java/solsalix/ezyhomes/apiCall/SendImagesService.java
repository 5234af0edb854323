/*
 * Sends an image string and a user id through the CmdFactory profile images command on a worker
 * thread. It then reports the reply to the listener under the tag "up". The constructor fills the
 * two fields from varargs, doInBackground makes the blocking call, and onPostExecute delivers the
 * result on the UI thread.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SendImagesService extends AsyncTask<Void,Void,String> {

    public static final String CLASSTAG=SendImagesService.class.getSimpleName();;
    Activity activity;
    String resMsg="";
    String resCode="";
    String userResponse="",userId,image;
    private IWebResponse iWebResponse;
    public SendImagesService() {
    }

    /**
     * Index 0 is the image and index 1 is the user id, in the command's
     * argument order, and fewer than two values throws.
     */
    public SendImagesService(Activity ctx, IWebResponse iWebResponse, String... param) {
        activity=ctx;
        this.userId  =param[1];
        this.image  =param[0];
       this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // This is a blocking call, so it must stay inside doInBackground. A JSONException
            // falls through to the fixed "No Data Found" reply.
            userResponse = CmdFactory.getInstance().createSendProfileImagesCmd(activity, image,userId);
        } catch (JSONException e) {
            userResponse="No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The listener receives the reply even when it is the fallback text.
        iWebResponse.onSuccess("up",userResponse);
    }
}
