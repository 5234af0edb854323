/*
 * Registers a new agent in the background and reports the server's reply to the listener under the
 * tag "addA". doInBackground passes the nine constructor strings to CmdFactory's agent command. A
 * JSONException turns the reply into "No Data Found", which is still delivered through onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class AddnewAgentWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";
    String image;
    String userResponse = "";

    String userId = "";

    public static final String CLASSTAG = AddnewAgentWebService.class.getSimpleName();

    String StateId,CityId;

    String strName = "";

    String strMobile = "";

    String strEmail = "";

    String strAddress = "";

    String strOccu = "";
    Activity activity;



    private IWebResponse iWebResponse;

    public AddnewAgentWebService(){

    }

    /**
     * The order is name, mobile, email, address, occupation, state id, city id, image and user id.
     * Unlike the client task, the user id comes last, at param[8], so at least nine strings are
     * needed.
     */
    public AddnewAgentWebService(Activity ctx, IWebResponse iWebResponse, String... param) {
        this.activity = ctx;
        this.strName = param[0];
        this.strMobile = param[1];
        this.strEmail = param[2];
        this.strAddress = param[3];
        this.strOccu = param[4];
        this.StateId= param[5];
        this.CityId=param[6];
        this.image = param[7];
        this.userId=param[8];
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {


            userResponse = CmdFactory.getInstance().createAddAgentCmd(activity, strName, strMobile, strEmail, strAddress, strOccu,StateId,CityId,image
            ,userId);


        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("addA", userResponse);

    }
}
