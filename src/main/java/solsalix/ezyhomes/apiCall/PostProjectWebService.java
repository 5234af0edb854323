/*
 * Posts the basic record of a new project (name, address, city, coordinates, locality, zone, type,
 * sub type, poster, state and ownership) in the background and delivers the reply to a listener
 * under the tag "postP". The twelve values arrive by position through a varargs constructor and go
 * to CmdFactory.createPostPropertyCmd in the same order.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class PostProjectWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = PostProjectWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String ProjectName;
    String ProjectAddress;
    String ProjectCity;
    String ProjectLat;
    String ProjectLong;
    String ProjectLocality;
    String ProjectZoneId;
    String ProjectTypeId;
    String SubPropertyTypeId;
    String PostedBy;
    String ProjectState;
    String OwnerShip;


    Activity activity;
    private IWebResponse iWebResponse;

    public PostProjectWebService() {
    }
    // param holds the 12 project values in the order of the fields above
    public PostProjectWebService(Activity ctx, IWebResponse iWebResponse, String... param) {
        // param needs at least twelve elements; with fewer, param[11] throws
        // ArrayIndexOutOfBoundsException. Latitude and longitude stay strings here, so their
        // number format is exactly what the caller supplied.
        activity = ctx;
        this.iWebResponse = iWebResponse;
        this.ProjectName = param[0];
        this.ProjectAddress = param[1];
        this.ProjectCity =param[2];
        this.ProjectLat = param[3];
        this.ProjectLong= param[4];
        this.ProjectLocality= param[5];
        this.ProjectZoneId = param[6];
        this.ProjectTypeId = param[7];
        this.SubPropertyTypeId =param[8];
        this.PostedBy= param[9];
        this.ProjectState = param[10];
        this.OwnerShip = param[11];

    }


    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createPostPropertyCmd(activity,ProjectName,ProjectAddress,ProjectCity,ProjectLat,ProjectLong,ProjectLocality,ProjectZoneId,ProjectTypeId,SubPropertyTypeId,PostedBy,ProjectState,OwnerShip);

        } catch (JSONException e) {
            // A JSON error still ends in onSuccess, with this text as the reply.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        iWebResponse.onSuccess("postP",userResponse);
    }
}
