/*
 * Runs CmdFactory's ownership command, which takes only the activity, on a worker thread and hands
 * the reply to the listener under the tag "ownerShip". A JSONException replaces the reply with "No
 * Data Found".
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetOwnerShipWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetOwnerShipWebService.class.getSimpleName();

    Activity activity;

    private IWebResponse iWebResponse;

    public GetOwnerShipWebService(){

    }

    public GetOwnerShipWebService(Activity ctx, IWebResponse iWebResponse){
        this.activity = ctx;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



            userResponse = CmdFactory.getInstance().createOwnerShipcmd(activity);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The reply is written to the error log on every completion, whether it is server text or
        // "No Data Found", before the listener sees it.
        Log.e("userResponse",userResponse);
        iWebResponse.onSuccess("ownerShip", userResponse);

    }
}
