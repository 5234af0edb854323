/*
 * Submits a login with a mobile number and password on a background thread and hands the server's
 * reply to a listener under the tag "login". The constructor takes mobile before password, but the
 * CmdFactory call receives them as password then mobile. getJson builds a separate JSON object
 * from the same two values, and doInBackground does not use it.
 */
package solsalix.ezyhomes.apiCall;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.rest.CmdFactory;

public class MakeLoginWebService extends AsyncTask<Void,Void,String> {
	public static final String CLASSTAG = MakeLoginWebService.class.getSimpleName();
	String resMsg="";
	String resCode="";
	String userResponse = "";
	String mobile;
	Activity activity;
	String password;
	private IWebResponse iWebResponse;

	public MakeLoginWebService() {
	}
	public MakeLoginWebService(Activity ctx, String mobile, String password, IWebResponse iWebResponse) {
		this.mobile = mobile;
		activity = ctx;
		this.password=password;
		this.iWebResponse = iWebResponse;
	}

	public JSONObject getJson() throws JSONException {

		JSONObject jsonObject = new JSONObject();
		// Only password and mobilenumber vary between calls; the apicode entry is the same every
		// time.
		jsonObject.put("apicode", "123");
		jsonObject.put("password", password);
		jsonObject.put("mobilenumber",mobile);

		return  jsonObject;
	}
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected String doInBackground(Void... params) {

		try {

			userResponse = CmdFactory.getInstance()
					.createLoginCmd(activity,password,mobile);
			
		} catch (JSONException e) {
			userResponse = "No Data Found";
			e.printStackTrace();
		}
		return userResponse;
	}

	
	@Override  ///Post To the UI
	protected void onPostExecute(String s) {
		super.onPostExecute(s);


		iWebResponse.onSuccess("login",userResponse);
	}
}
