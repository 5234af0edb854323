/*
 * Saves a property alert for a user in the background. The constructor maps nine positional
 * varargs onto the alert fields, doInBackground sends them to the CmdFactory alert command, and
 * onPostExecute passes the reply to the listener on the UI thread under the tag "pAlert".
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SetPropertyAlertsService extends AsyncTask<Void,Void,String> {

    public static final String CLASSTAG=SetPropertyAlertsService.class.getSimpleName();;
    Activity activity;
    String resMsg="",resCode="",userResponse="";
    /**
     * These start as empty strings, but the varargs constructor overwrites every one.
     */
    String UserId="",PropertyZone="",PropertyCategory="",PropertySubCategory="",BHK="",MinAmount="",MaxAmount="";
    String State="",City="";
    private IWebResponse iWebResponse;

    public SetPropertyAlertsService(){}

    /**
     * Index order is user id, zone, category, subcategory, BHK, min amount, max amount, state,
     * city. Fewer than nine values throws ArrayIndexOutOfBoundsException, and extra values are
     * ignored.
     */
    public SetPropertyAlertsService(Activity ctx, IWebResponse iWebResponse,String... param){
        activity=ctx;
        this.UserId=param[0];
        this.PropertyZone=param[1];
        this.PropertyCategory=param[2];
        this.PropertySubCategory=param[3];
        this.BHK=param[4];
        this.MinAmount=param[5];
        this.MaxAmount=param[6];
        this.State=param[7];
        this.City=param[8];
        this.iWebResponse=iWebResponse;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The arguments follow the same order as the varargs indexes.
            userResponse = CmdFactory.getInstance().createPropertyAlertCmd(activity,UserId,PropertyZone,PropertyCategory,PropertySubCategory,BHK,MinAmount,
                    MaxAmount,State,City);
        } catch (JSONException e) {
            userResponse="No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // The fallback "No Data Found" is also delivered as a success.
        iWebResponse.onSuccess("pAlert",userResponse);
    }
}
