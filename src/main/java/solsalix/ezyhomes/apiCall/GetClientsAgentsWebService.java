/*
 * Fetches the list selected by type for one user in the background and reports it under the tag
 * "CA". doInBackground passes type and then the user id to CmdFactory. A JSONException produces
 * "No Data Found", which is delivered like a normal reply.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetClientsAgentsWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetClientsAgentsWebService.class.getSimpleName();

    Activity activity;

    String type;

    String from;

    String Userid;

    private IWebResponse iWebResponse;

    public GetClientsAgentsWebService(){

    }

    /**
     * The order is activity, listener, from, type, user id. from is kept in a field, but neither
     * the request nor the tag depends on it.
     */
    public GetClientsAgentsWebService(Activity ctx, IWebResponse iWebResponse,String from,String type,String Userid){
        this.type=type;
        this.Userid=Userid;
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



            userResponse = CmdFactory.getInstance().createClientsAgentsCmd(activity, this.type,this.Userid);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("CA", userResponse);

    }
}
