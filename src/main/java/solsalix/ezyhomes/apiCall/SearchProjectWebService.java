/*
 * Searches projects by locality, type, city, sub type, the bedtroom value, user and price range on
 * a background thread and passes the results to a listener under the tag "searchP". The eight
 * criteria come by position through a varargs constructor and are forwarded, in the same order, to
 * CmdFactory.createSearchPropertyCmd.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class SearchProjectWebService extends AsyncTask<Void,Void,String> {
    public static final String CLASSTAG = SearchProjectWebService.class.getSimpleName();
    String resMsg="";
    String resCode="";
    String userResponse = "";
    String ProjectLocality;
    String ProjectTypeId;
    String ProjectCity;
    String SubPropertyTypeId;
    String bedtroom;
    String userId;
    String MinAmount;
    String MaxAmount;

    Activity activity;
    private IWebResponse iWebResponse;

    public SearchProjectWebService() {
    }
    // param holds the 8 search values in the order of the fields above
    public SearchProjectWebService(Activity ctx, IWebResponse iWebResponse, String... param) {
        // param needs at least eight elements, or reading param[7] throws
        // ArrayIndexOutOfBoundsException. MinAmount and MaxAmount are kept as strings, so their
        // order and format are taken exactly as the caller gives them.
        activity = ctx;
        this.iWebResponse = iWebResponse;
        this.ProjectLocality = param[0];
        this.ProjectTypeId = param[1];
        this.ProjectCity =param[2];
        this.SubPropertyTypeId = param[3];
        this.bedtroom= param[4];
        this.userId= param[5];
        this.MinAmount = param[6];
        this.MaxAmount = param[7];

    }


    @Override
    protected void onPreExecute() {
    }
    @Override
    protected String doInBackground(Void... params) {

        try {

            userResponse = CmdFactory.getInstance()
                    .createSearchPropertyCmd(activity,ProjectLocality,ProjectTypeId,ProjectCity,SubPropertyTypeId,bedtroom,userId,MinAmount,MaxAmount);

        } catch (JSONException e) {
            // Delivered through onSuccess like real results.
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }


    @Override  ///Post To the UI
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        iWebResponse.onSuccess("searchP",userResponse);
    }
}
