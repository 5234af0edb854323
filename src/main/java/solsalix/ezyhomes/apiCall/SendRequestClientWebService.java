/*
 * Sends a client request, made of a user id, request type, plot size and details, through the
 * CmdFactory command on a worker thread. It then gives the reply to the listener under the tag
 * "request". The fields are set once in the constructor, read in doInBackground, and the result is
 * delivered from onPostExecute on the UI thread.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SendRequestClientWebService extends AsyncTask<Void,Void,String> {

    public static final String CLASSTAG=SendRequestClientWebService.class.getSimpleName();;
    Activity activity;
    String resMsg="";
    String resCode="";
    String userResponse="";
    String userid,RequestType,details;
    String PlotSize;
    private IWebResponse iWebResponse;
    public SendRequestClientWebService() {
    }

    /**
     * The parameters reach the command in exactly this order, so callers must not swap the
     * adjacent String arguments.
     */
    public SendRequestClientWebService(Activity ctx, IWebResponse iWebResponse,String userid, String RequestType,
                                       String PlotSize, String details) {
        this.activity=ctx;
        this.RequestType=RequestType;
        this.PlotSize=PlotSize;
        this.details=details;
        this.userid=userid;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // This blocks until the command returns its reply string. A JSONException turns the
            // reply into "No Data Found".
            userResponse = CmdFactory.getInstance().createSendRequestClientCmd(activity, userid,RequestType,PlotSize,details);
        } catch (JSONException e) {
            userResponse="No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The tag is fixed at "request" whatever the outcome.
        iWebResponse.onSuccess("request",userResponse);
    }
}
