/*
 * Sends a status change for a project on behalf of a user in the background, then reports the
 * reply under a tag chosen by the type value. doInBackground forwards the user id, project id and
 * type to CmdFactory. A JSONException gives "No Data Found" instead.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetChangeStatusWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetChangeStatusWebService.class.getSimpleName();

    Activity activity;

    String userId,projectId,type;

    private IWebResponse iWebResponse;

    public GetChangeStatusWebService(){

    }

    public GetChangeStatusWebService(Activity ctx,String userId,String projectId,String type, IWebResponse iWebResponse){
        this.activity = ctx;
        this.userId=userId;
        this.projectId=projectId;
        this.type=type;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



            userResponse = CmdFactory.getInstance().createChangeStatuscmd(activity, this.userId,this.projectId,this.type);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The comparison ignores case and needs a non-null type. "1" reports as "Fav", while any
        // other value, for example "0" or "", reports as "unFav".
        if (type.equalsIgnoreCase("1")) {
            iWebResponse.onSuccess("Fav", userResponse);
        }
       else {
            iWebResponse.onSuccess("unFav", userResponse);
        }

    }
}
