/*
 * Fetches a user's projects for one type in the background and reports them under the tag
 * "myProjects". doInBackground forwards the user id and type to CmdFactory. A JSONException turns
 * the reply into "No Data Found", which the listener still receives.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetMyProjectsWebService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetMyProjectsWebService.class.getSimpleName();

    Activity activity;

    String userId,type;

    private IWebResponse iWebResponse;

    public GetMyProjectsWebService(){

    }

    /**
     * The constructor takes type before user id, but the command receives user id first. Callers
     * must follow this signature, not the command's.
     */
    public GetMyProjectsWebService(Activity ctx,String type, String userId, IWebResponse iWebResponse){
        this.activity = ctx;
        this.userId=userId;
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


                userResponse = CmdFactory.getInstance().createMyProjectscmd(activity, this.userId,this.type);


        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        iWebResponse.onSuccess("myProjects", userResponse);

    }
}
