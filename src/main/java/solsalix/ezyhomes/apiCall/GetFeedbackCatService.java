/*
 * Runs CmdFactory's feedback-category command, which takes only the activity, off the UI thread
 * and reports the returned text under the tag "feedback". A JSONException makes that text "No Data
 * Found", which is still delivered through onSuccess.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class GetFeedbackCatService extends AsyncTask<Void, Void, String> {

    String resMsg = "";
    String resCode = "";

    String userResponse = "";

    public static final String CLASSTAG = GetFeedbackCatService.class.getSimpleName();

    Activity activity;

    private IWebResponse iWebResponse;

    public GetFeedbackCatService(){

    }

    public GetFeedbackCatService(Activity ctx, IWebResponse iWebResponse){

        this.activity = ctx;
        this.iWebResponse = iWebResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {



            userResponse = CmdFactory.getInstance().createFBCcmd(activity);

        } catch (JSONException e) {
            userResponse = "No Data Found";
            e.printStackTrace();
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Delivers userResponse, which equals s here because doInBackground returns that same
        // field.
        iWebResponse.onSuccess("feedback", userResponse);

    }
}
