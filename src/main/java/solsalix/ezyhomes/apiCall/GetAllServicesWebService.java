/*
 * Fetches a services list for a given type and id in the background and reports the server's text
 * under the fixed tag "AllServices". doInBackground sends only type and id to CmdFactory. A
 * JSONException yields "No Data Found", which the listener still receives through onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetAllServicesWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetAllServicesWebService.class.getSimpleName();

    Activity activity;

    String type;

    String from;

    String id;

    private IWebResponse iWebResponse;

    public GetAllServicesWebService(){

    }

    /**
     * The argument order is activity, listener, from, type, id. from is stored, but the callback
     * tag stays "AllServices" whatever from holds.
     */
    public GetAllServicesWebService(Activity ctx, IWebResponse iWebResponse,String from,String type,String id){
        this.type=type;
        this.id=id;
        this.activity = ctx;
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



            userResponse = CmdFactory.getInstance().createAllServicesCmd(activity, this.type,this.id);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("AllServices", userResponse);

    }
}
