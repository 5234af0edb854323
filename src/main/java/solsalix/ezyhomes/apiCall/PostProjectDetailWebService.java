/*
 * Submits the detailed attributes of a posted project, such as price, rooms, floors, parking,
 * ownership and availability, on a background thread and reports the reply to a listener under the
 * tag "post". The constructor copies 25 positional strings into fields, and doInBackground
 * forwards those fields to CmdFactory.createPostPropertyDetailCmd in that same order. The field
 * initialisers only matter for an instance made with the no-arg constructor, because the varargs
 * constructor overwrites all 25 detail fields.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class PostProjectDetailWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = PostProjectDetailWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String ProjectId = "";
    String ProjectPrice ="";
    String Ismonthly = "";
    String isinclusivePrice = "";
    String isnegotiable = "";
    String Bedroom = "";
    String Bathroom = "";
    String Balconies = "";
    String PoojaRoom = "";
    String StudyRoom = "";
    String Otherroom = "";
    String otherroomdetails = "";
    String TotalFloor = "";
    String ProjectFloor = "";
    String NoofYears = "";
    String Parking="";
    /**
     * These non-empty defaults are replaced by param[16], param[17] and param[19] in the
     * constructor. They never reach the request from a task built with arguments, even if those
     * arguments are empty or null.
     */
    String ParkingId = "1";
    String isNewBooking = "No";
    String ownershipId = "";
    String AvailabilityId = "1";
    String PositionMonth = "";
    String PositionYear = "";

    String otherDescription = "";
    String ProjectareainSqrft = "";
    String Serventroom = "";
    int avail1 = 0;

    Activity activity;
    private IWebResponse iWebResponse;

    public PostProjectDetailWebService() {
    }
    // param holds the 25 detail values in the order of the fields above
    public PostProjectDetailWebService(Activity ctx, IWebResponse iWebResponse, String... param) {
        // param needs at least 25 elements; a shorter array makes one of the indexed reads throw
        // ArrayIndexOutOfBoundsException. Because every value is a string, a value in the wrong
        // position is not caught here and is sent under the wrong attribute.
        activity = ctx;
        this.iWebResponse = iWebResponse;
        this.ProjectId= param[0];
        this.ProjectPrice = param[1];
        this.Ismonthly =param[2];
        this.isinclusivePrice = param[3];
        this.isnegotiable= param[4];
        this.Bedroom= param[5];
        this.Bathroom = param[6];
        this.Balconies = param[7];
        this.PoojaRoom = param[8];
        this.StudyRoom = param[9];
        this.Otherroom = param[10];
        this.otherroomdetails= param[11];
        this.TotalFloor= param[12];
        this.ProjectFloor = param[13];
        this.NoofYears= param[14];
        this.Parking= param[15];
        this.ParkingId = param[16];
        this.isNewBooking = param[17];
        this.ownershipId = param[18];
        this.AvailabilityId = param[19];
        this.PositionMonth = param[20];
        this.PositionYear = param[21];

        this.otherDescription = param[22];
        this.ProjectareainSqrft = param[23];
        this.Serventroom = param[24];

    }


    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createPostPropertyDetailCmd(activity,ProjectId,ProjectPrice,Ismonthly,isinclusivePrice,isnegotiable,Bedroom,Bathroom,Balconies,PoojaRoom,StudyRoom,Otherroom,otherroomdetails,TotalFloor,ProjectFloor,NoofYears,Parking,ParkingId,isNewBooking,ownershipId,AvailabilityId,PositionMonth,PositionYear,otherDescription,ProjectareainSqrft,Serventroom);

        } catch (JSONException e) {
            // The listener gets this through onSuccess, so a submission that failed on JSON looks
            // like an ordinary reply.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        iWebResponse.onSuccess("post",userResponse);
    }
}
