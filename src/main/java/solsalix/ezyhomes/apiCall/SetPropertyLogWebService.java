/*
 * Sends a user id and property id to the CmdFactory property log command on a worker thread.
 * Unlike the sibling tasks, it takes no listener, and onPostExecute only calls the superclass, so
 * the reply never leaves this object.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SetPropertyLogWebService extends AsyncTask<Void,Void,String> {

    public static final String CLASSTAG=SetPropertyLogWebService.class.getSimpleName();;
    Activity activity;
    String resMsg="";
    String resCode="";
    String userResponse="",userId;
    String PropertyId;
    private IWebResponse iWebResponse;


    public SetPropertyLogWebService() {
    }

    /**
     * There is no listener parameter, so iWebResponse stays null, and onPostExecute never reads
     * it.
     */
    public SetPropertyLogWebService(Activity ctx,String userId,String PropertyId) {
        this.userId = userId;
        activity=ctx;
        this.PropertyId = PropertyId;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The reply is stored in userResponse, or "No Data Found" on a JSONException, but
            // nothing else reads it.
            userResponse = CmdFactory.getInstance().createPropertyLogcmd(activity, userId,PropertyId);
        } catch (JSONException e) {
            userResponse="No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        // The result is dropped here, and no callback is made.
        super.onPostExecute(s);
    }
}
