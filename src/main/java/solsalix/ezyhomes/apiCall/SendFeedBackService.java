/*
 * Posts one feedback entry in the background. The constructor unpacks positional varargs into
 * fields, doInBackground sends them through the CmdFactory feedback command, and onPostExecute
 * passes the reply to the listener on the UI thread under the tag "sendFeedback". A JSON failure
 * is reported as the reply text "No Data Found".
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SendFeedBackService extends AsyncTask<Void,Void,String> {

    public static final String CLASSTAG=SendFeedBackService.class.getSimpleName();;
    Activity activity;
    String resMsg="";
    String resCode="";
    String userResponse="";
    String Name,Feed,Email,Mobile,categoryId;
    private IWebResponse iWebResponse;
    public SendFeedBackService() {
    }

    /**
     * The varargs order is category id, feed, name, email, mobile (indexes 0 to 4). Passing fewer
     * than five values throws ArrayIndexOutOfBoundsException here.
     */
    public SendFeedBackService(Activity ctx, IWebResponse iWebResponse, String... param) {
        activity=ctx;
        this.Name  =param[2];
        this.Feed  =param[1];
        this.Email =param[3];
        this.Mobile=param[4];
        this.categoryId =param[0];
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The arguments go out in varargs index order 0 to 4, even though the constructor
            // assigns the fields out of that order.
            userResponse = CmdFactory.getInstance().createFeedBackPostCmd(activity, categoryId,Feed,Name,Email,Mobile);
        } catch (JSONException e) {
            userResponse="No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The tag is fixed, and the callback also fires with the "No Data Found" fallback.
        iWebResponse.onSuccess("sendFeedback",userResponse);
    }
}
