/*
 * Signs a user in from a mobile number or email plus a PIN, validating both on the device before
 * sending them to a login web service. The service replies asynchronously through onSuccess or
 * onFail, both keyed by the tag "login". On status "200", the first object of the JSON array is
 * copied into a UserBeans, saved through PrefSetup, and the app moves on to MainActivity.
 * Otherwise an alert is shown. Its submit button comes back through onSubmit("login"), which calls
 * makeLogin again.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.MakeLoginWebService;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,IWebResponse,OnAlertClickListener {
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.signup)
    Button signup;
    /**
     * Trimmed input captured on the last login click. makeLogin reads these fields rather than the
     * views, so a retry from an alert resends the same values even if the text was edited since.
     */
    String mobile_email,pin;
    PrefSetup prefSetup;
    UserBeans userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        PermissionModule pm=new PermissionModule(this);
        pm.checkPermissions();
        prefSetup=new PrefSetup(this);
        // Makes this activity the receiver of Utility's alert button callbacks; onSubmit below
        // depends on it to retry the login.
        Utility.setOnAlertClickListener(this);
        signup.setOnClickListener(this);
        login.setOnClickListener(this);
        forget.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the slide-to-right transition replaces the default closing
        // animation.
        overridePendingTransition (R.anim.slide_from_left,R.anim.slide_to_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.signup:
                Utility.moveToNext(false,this, SignUpActivity.class);
                break;

            case R.id.login:
                mobile_email=email.getText().toString().trim();
                pin=password.getText().toString().trim();
                // Checks run in order: empty identifier, then empty PIN, then an identifier
                // shorter than 10 characters, and only the first failing one is reported. For
                // example, "abc" with any PIN gets "Invalid Mobile Number", and an email under 10
                // characters fails the same way.
                if (mobile_email.isEmpty())
                {
                    email.setError("Field required.");
                    Utility.showCenterToast(this,"please enter Mobile Number");
                    email.setFocusable(true);
                    email.requestFocus();
                }
                else if (pin.isEmpty())
                {
                    password.setError("Field required.");
                    Utility.showCenterToast(this,"please enter Password");
                    password.setFocusable(true);
                    password.requestFocus();
                }
                else if (mobile_email.length()<10)
                {
                    email.setError("Invalid Mobile Number.");
                    Utility.showCenterToast(this,"please enter Valid Mobile Number");
                    email.setFocusable(true);
                    email.requestFocus();
                }
                else {
                    makeLogin();
                }
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    public void makeLogin(){
        // Without a network no request is made. The alert carries the tag "login", so its submit
        // action calls this method again through onSubmit.
        if(Utility.isNetworkAvailable())
        {
            // This progress indicator is hidden in onSuccess or onFail, whichever the service
            // calls back.
            Utility.showProgressBar(this,true);
            MakeLoginWebService makeLoginWebService=new MakeLoginWebService(this,mobile_email,pin,this);
            makeLoginWebService.execute();
        }
        else
        {
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
            Utility.AlertError(this,"login","No Internet Connection,\n    Please Check Internet.",false);
        }
    }
    @Override
    public void onCancel(String from) {
    }

    @Override
    public void onSubmit(String from) {
        // Only the "login" tag triggers a retry; any other alert tag is ignored here.
        if(from.equalsIgnoreCase("login"))
            makeLogin();
    }

    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        // A null response is handled exactly like a server failure.
        if(response!=null)
        {
            if(tag.equalsIgnoreCase("login"))
            {
                try {
                String strStatus = "";
                // The response must be a JSON array whose first element holds StatusCode and the
                // user fields. An empty array or a missing key throws and lands in the catch below
                // as "Server not Responding".
                JSONArray jArray = new JSONArray(response.toString());
                JSONObject json_data = jArray.getJSONObject(0);
                strStatus=json_data.getString("StatusCode");
                // The status is compared as text, so only the string "200" counts as a successful
                // login.
                if(strStatus.equalsIgnoreCase("200"))
                {
                    userBean=new UserBeans();
                    userBean.setUserId(json_data.getString("UserId"));
                    userBean.setEmailid(json_data.getString("emailid"));
                    userBean.setFullName(json_data.getString("FullName"));
                    userBean.setMobileNo(json_data.getString("MobileNo"));
                    userBean.setUPassword(json_data.getString("UPassword"));
                    // Username is filled with the same FullName value as the full name.
                    userBean.setUsername(json_data.getString("FullName"));
                    userBean.setUsertype(json_data.getString("usertypeID"));
                    userBean.setUserImage("");

                    // Saving before moving on lets MainActivity read these details back from
                    // PrefSetup in its onCreate.
                    prefSetup.setUserDetail(userBean);
                    Utility.moveToNext(true,this, MainActivity.class);
                }
                else {
                    // The "login" tag means the alert's submit action repeats makeLogin with the
                    // stored input.
                    Utility.AlertError(this,"login","Invalid Username or Password.",true);
                }

                }
                catch (Exception e){
                    e.printStackTrace();
                    Utility.AlertError(this,"login","     Server not Responding,\n    Please try again later."
                            ,false);

                }
            }

        }
        else {
            Utility.AlertError(this,"login","     Server not Responding,\n    Please try again later."
                    ,false);
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        // Hides the progress shown by makeLogin before showing the retryable "login" alert.
        Utility.hideProgress();
        Utility.AlertError(this,"login","     Server not Responding,\n    Please try again later."
                ,false);
    }
}
