/*
 * Registers a new user on a background thread and delivers the server reply to a listener under
 * the tag "signUp". The five profile values arrive by position through a varargs constructor and
 * are forwarded in the same order to CmdFactory.createRegisterCmd. getJson builds a separate
 * object holding only the password, the mobile number and a fixed apicode, and doInBackground does
 * not call it.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class MakeSignUpService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = MakeSignUpService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    Activity activity;
    String Fullname;
    String password;
    String Email;
    String mobile;
    String usertype;
    private IWebResponse iWebResponse;

    public MakeSignUpService() {
    }
    // param: Fullname, password, Email, mobile, usertype
    public MakeSignUpService(Activity ctx, IWebResponse iWebResponse, String... param) {
        // param needs at least five elements, in the order given in the comment above. With fewer,
        // param[4] throws ArrayIndexOutOfBoundsException; with a swapped order the wrong fields
        // are sent without any error, since all values are strings.
        activity = ctx;
        this.Fullname = param[0];
        this.password= param[1];
        this.Email = param[2];
        this.mobile = param[3];
        this.usertype = param[4];
        this.iWebResponse = iWebResponse;


    }

    public JSONObject getJson() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("password", password);
        jsonObject.put("mobilenumber",mobile);

        return  jsonObject;
    }
    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createRegisterCmd(activity,Fullname,password,Email,mobile,usertype);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        iWebResponse.onSuccess("signUp",userResponse);
    }
}
