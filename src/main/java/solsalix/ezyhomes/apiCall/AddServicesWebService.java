/*
 * Sends a request to add a service listing from a background thread and hands the server's reply
 * to an IWebResponse listener. The constructor copies thirteen positional strings into fields.
 * doInBackground runs on AsyncTask's worker thread, passes those fields to the command built by
 * CmdFactory and stores the returned text in userResponse. onPostExecute runs back on the UI
 * thread and reports that text under the tag "service". A JSONException replaces the reply with
 * "No Data Found", and the listener still receives it through onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class AddServicesWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = AddServicesWebService.class.getSimpleName();

    Activity activity;

    String Userid,OrgName,OrgAddress,StateId,CityId,LocationName,lat,longitude
        ,SericeDetails,ContactNo,EmailId,website,serviceID;


    private IWebResponse iWebResponse;

    public AddServicesWebService(){

    }

    /**
     * Positions are fixed: param[0] is the user id, param[6] and param[7] are lat and longitude,
     * and param[12] is the service id. The caller must pass at least thirteen strings, or indexing
     * throws ArrayIndexOutOfBoundsException.
     */
    public AddServicesWebService(Activity ctx,IWebResponse iWebResponse,String...param){
        this.activity = ctx;
        this.Userid = param[0];
        this.OrgName = param[1];
        this.OrgAddress = param[2];
        this.StateId = param[3];
        this.CityId = param[4];
        this.LocationName = param[5];
        this.lat = param[6];
        this.longitude = param[7];
        this.SericeDetails = param[8];
        this.ContactNo = param[9];
        this.EmailId = param[10];
        this.website = param[11];
        this.serviceID = param[12];
        this.iWebResponse = iWebResponse;
    }

    String Fullname,mobile,password,usertype,Email;
    /**
     * Builds a new object on each call from the current values of password and mobile, with
     * apicode fixed at "123".
     */
    public JSONObject getJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("password", password);
        jsonObject.put("mobilenumber", mobile);
        return jsonObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {

            // This object is only written to the debug log. The command below receives the same
            // values as separate arguments, so a change to the request has to be made in both
            // places to keep the log matching what is sent.
            JSONObject regObj = new JSONObject();
            regObj.put("apicode", "123");
            regObj.put("Userid", this.Userid);
            regObj.put("OrgName", this.OrgName);
            regObj.put("OrgAddress", this.OrgAddress);
            regObj.put("StateId", this.StateId);
            regObj.put("CityId", this.CityId);
            regObj.put("LocationName", this.LocationName);
            regObj.put("lat", this.lat);
            regObj.put("longitude", this.longitude);
            regObj.put("SericeDetails", this.SericeDetails);
            regObj.put("ContactNo", this.ContactNo);
            regObj.put("EmailId", this.EmailId);
            regObj.put("website", this.website);
            regObj.put("serviceID", this.serviceID);
            Log.d("userAddOtherService1", regObj.toString());
            userResponse = CmdFactory.getInstance().createAddOtherServiceCmd(activity, this.Userid,this.OrgName,this.OrgAddress,this.StateId,this.CityId,this.LocationName,this.lat,this.longitude,
                    this.SericeDetails,this.ContactNo,this.EmailId,this.website,this.serviceID);


        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Passes the field rather than s, but both hold the same string because doInBackground
        // returns userResponse.
        iWebResponse.onSuccess("service", userResponse);

    }
}
