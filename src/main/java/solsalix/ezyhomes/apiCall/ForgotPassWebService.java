/*
 * Runs the forgot-password command for one mobile number in the background and reports the reply
 * under the tag "forgot". The constructor stores the number and the listener. doInBackground
 * passes only the activity and the number to CmdFactory. onPostExecute delivers the returned text,
 * or "No Data Found" after a JSONException, through onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class ForgotPassWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = ForgotPassWebService.class.getSimpleName();

    Activity activity;

    String mobile;
    private IWebResponse iWebResponse;

    public ForgotPassWebService(){

    }

    /**
     * Unlike most tasks in this package, the mobile number comes before the listener in the
     * argument list.
     */
    public ForgotPassWebService(Activity ctx, String mobile,IWebResponse iWebResponse){
        this.mobile=mobile;
        this.activity = ctx;
        this.iWebResponse = iWebResponse;
    }

    /**
     * Builds a fresh object with apicode fixed at "123" and the stored number under the key
     * Mobileno.
     */
    public JSONObject getJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("Mobileno", mobile);
        return jsonObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance().createForgotPassCmd(activity, mobile);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("forgot", userResponse);

    }
}
