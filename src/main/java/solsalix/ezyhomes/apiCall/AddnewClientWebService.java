/*
 * Sends a new client's details in the background, including an amount range, BHK, zone and
 * property type fields, and reports the reply under the tag "addC". The constructor unpacks
 * nineteen positional strings. doInBackground forwards them to CmdFactory's client command in the
 * same order. onPostExecute then passes the resulting text to the listener, or "No Data Found"
 * after a JSONException.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class AddnewClientWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";


    String photo;

    String userResponse = "";

    String userId = "";

    public static final String CLASSTAG = AddnewClientWebService.class.getSimpleName();

    String StateId,CityId,StateIdP,CityIdP,minAmt,maxAmt,BHK,ZoneId,
            proprtyTypeId,sPTId,isReadyToMove,others,image;

    String strName = "";

    String strMobile = "";

    String strEmail = "";

    String strAddress = "";

    String strOccu = "";
    Activity activity;



    private IWebResponse iWebResponse;

    public AddnewClientWebService(){

    }

    /**
     * The user id comes first here, at param[0]. param[4] and param[5] fill StateId and CityId,
     * while param[8] and param[9] fill a second pair, StateIdP and CityIdP. The image is last, at
     * param[18], so at least nineteen strings are required.
     */
    public AddnewClientWebService(Activity ctx, IWebResponse iWebResponse, String... param) {
        this.activity = ctx;
        this.userId = param[0];
        this.strName = param[1];
        this.strMobile = param[2];
        this.strEmail = param[3];
        this.StateId=param[4];
        this.CityId=param[5];
        this.strAddress = param[6];
        this.strOccu = param[7];
        this.StateIdP = param[8];
        this.CityIdP = param[9];
        this.minAmt=param[10];
        this.maxAmt=param[11];
        this.BHK=param[12];
        this.ZoneId=param[13];
        this.proprtyTypeId=param[14];
        this.sPTId=param[15];
        this.isReadyToMove=param[16];
        this.others=param[17];
        this.image = param[18];
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {


            userResponse = CmdFactory.getInstance().createAddClientCmd(activity, this.userId,this.strName, this.strMobile, this.strEmail, this.StateId,this.CityId, this.strAddress,this.strOccu,
                    this.StateIdP,this.CityIdP,this.minAmt,this.maxAmt,this.BHK,this.ZoneId,this.proprtyTypeId,this.sPTId,this.isReadyToMove,this.others,image);


        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("addC", userResponse);

    }
}
