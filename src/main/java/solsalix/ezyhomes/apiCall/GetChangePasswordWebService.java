/*
 * Submits a password change for one user from a background thread and reports the reply to the
 * listener under the tag "change". The user id, old password and new password are held from
 * construction and passed unchanged, in that order, to CmdFactory's command. A JSONException turns
 * the reply into "No Data Found".
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetChangePasswordWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetChangePasswordWebService.class.getSimpleName();

    Activity activity;

    String userId,oldPass,newPass;

    private IWebResponse iWebResponse;

    public GetChangePasswordWebService(){

    }

    public GetChangePasswordWebService(Activity ctx,String userId,String oldPass,String newPass, IWebResponse iWebResponse){
        this.activity = ctx;
        this.userId=userId;
        this.oldPass=oldPass;
        this.newPass=newPass;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



            userResponse = CmdFactory.getInstance().createChangePasscmd(activity, this.userId,this.oldPass,this.newPass);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // onSuccess is called even when the reply is "No Data Found", so the listener must inspect
        // the text to tell a reply from a failure.
        iWebResponse.onSuccess("change", userResponse);

    }
}
