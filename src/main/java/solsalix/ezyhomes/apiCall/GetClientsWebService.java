/*
 * The user type given at construction is the only request argument. doInBackground hands it, with
 * the activity, to CmdFactory's createALLServicecmd on AsyncTask's worker thread. onPostExecute
 * then runs on the UI thread and passes the text to the listener; after a JSONException that text
 * is "No Data Found".
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

/**
 * Fetches the list for one user type and reports it tagged "clients".
 */
public class GetClientsWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetClientsWebService.class.getSimpleName();

    Activity activity;

    String userType;

    private IWebResponse iWebResponse;

    public GetClientsWebService(){

    }

    /**
     * The listener must come from this constructor. With the no-argument constructor, iWebResponse
     * stays null and onPostExecute would throw NullPointerException.
     */
    public GetClientsWebService(Activity ctx,String userType, IWebResponse iWebResponse){
        this.activity = ctx;
        this.userType=userType;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



                userResponse = CmdFactory.getInstance().createALLServicecmd(activity, this.userType);


        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("clients", userResponse);

    }
}
