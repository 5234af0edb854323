/*
 * Sends a property enquiry to the server off the UI thread. The constructor stores the enquiry
 * fields, doInBackground passes them to the CmdFactory enquiry command and keeps its string reply,
 * and onPostExecute hands that reply to the IWebResponse listener on the UI thread. The caller's
 * from tag is not sent; it is passed back with the reply so one listener can tell requests apart.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SendEnquiryWebService extends AsyncTask<Void,Void,String> {

    public static final String CLASSTAG=SendEnquiryWebService.class.getSimpleName();;
    Activity activity;
    String resMsg="";
    String resCode="";
    String userResponse="";
    /**
     * These hold the constructor arguments until doInBackground reads them on the worker thread.
     */
    String ProjectId,IsDealer,UserId,Details,EmailId,Mobileno,UserName,from,IsService;
    private IWebResponse iWebResponse;
    public SendEnquiryWebService() {
    }

    /**
     * The values go to the enquiry command in this same positional order, minus from, so swapping
     * two strings sends wrong data with no error.
     */
    public SendEnquiryWebService(Activity ctx, IWebResponse iWebResponse, String from,String ProjectId,String IsDealer,String UserId,String Details,
                                 String EmailId,String Mobileno,String UserName,String IsService) {
      activity=ctx;
        this.ProjectId  =ProjectId;
        this.IsDealer   =IsDealer;
        this.UserId     =UserId;
        this.Details    =Details;
        this.EmailId    =EmailId;
        this.Mobileno   =Mobileno;
        this.UserName   =UserName;
        this.from       =from;
        this.iWebResponse = iWebResponse;
        this.IsService =IsService;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        try {

            userResponse = CmdFactory.getInstance().createSendEnquiryCmd(activity,ProjectId,IsDealer,UserId,Details,EmailId,Mobileno,UserName,IsService);
        } catch (JSONException e) {
            // Only JSONException is caught, and it is turned into this fixed text, so the listener
            // still gets onSuccess rather than a failure signal.
            userResponse="No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // userResponse holds the same value as s here. Only the full constructor sets
        // iWebResponse.
        iWebResponse.onSuccess(from,userResponse);
    }
}
