/*
 * Asks the server to send a forgotten password to a mobile number typed into one field. A submit
 * click checks that the field is not empty and calls requestPassword, whose reply arrives in
 * onSuccess or onFail. Every alert raised here carries the tag "forgot", so onSubmit retries the
 * request and onClickOk closes the screen after the success notice. onCreate checks permissions
 * and registers both alert listeners before wiring the submit button.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.ForgotPassWebService;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnFinalAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, OnFinalAlertClickListener, IWebResponse, OnAlertClickListener {


    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.submit)
    Button submit;
    /**
     * The last value submitted; a retry from an alert resends it without rereading the field.
     */
    String mobile_email;
    UserBeans userBean;
    PrefSetup prefSetup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        PermissionModule permissionModule=new PermissionModule(this);
        permissionModule.checkPermissions();
        prefSetup =new PrefSetup(this);
        Utility.setOnFinalAlertListener(this);
        Utility.setOnAlertClickListener(this);
        submit.setOnClickListener(this);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                mobile_email=email.getText().toString().trim();
                // Only emptiness after trimming is checked here; the server judges the number, and
                // any status other than "200" gets the wrong-number alert.
                if(mobile_email.isEmpty()){
                    email.setError("Field required.");
                    Utility.showCenterToast(this, "please enter Mobile Number");
                    email.setFocusable(true);
                    // Focus moves to the empty field so the user can type at once.
                    email.requestFocus();
                }
                else{

                    requestPassword();
                }

                break;


        }
    }

    /**
     * Sends the forgot-password request; results come back under the "forgot" tag.
     */
    public void requestPassword(){
        if(Utility.isNetworkAvailable()){
            // The progress indicator is hidden again in onSuccess or onFail.
            Utility.showProgressBar(this,true);
            ForgotPassWebService forgotPassWebService=new ForgotPassWebService(this,mobile_email,this);
            forgotPassWebService.execute();
        }else{
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
            Utility.AlertError(this,"forgot","No Internet Connection,\n    Please Check Internet.",false);
        }
    }




    @Override
    public void onCancel(String from) {

    }

    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("forgot")){
            requestPassword();
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        // A null reply goes straight to the not-responding alert; a non-null reply with a tag
        // other than "forgot" is ignored.
        if (response != null) {
            Log.e("Resss", response.toString());
            if (tag.equalsIgnoreCase("forgot")) {
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String statusCode = jsonObject.getString("StatusCode");
                    // StatusCode is compared ignoring case. On success, finalAlert's OK reaches
                    // onClickOk with "forgot" and closes the screen; any other code offers a
                    // retryable wrong-number alert.
                    if (statusCode.equalsIgnoreCase("200")) {
                        Utility.finalAlert("forgot","Password has sent at your registered mobile number", this);
                    } else {
                        Utility.AlertError(this,"forgot","Please Enter Correct Mobile Number.",true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(this,"forgot","     Server not Responding,\n    Please try again later.",false);
                }
            }
        } else {
            Utility.AlertError(this,"forgot","     Server not Responding,\n    Please try again later.",false);
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
        // The tag is fixed to "forgot" whatever tag arrives, since this screen issues only that
        // one request.
        Utility.AlertError(this,"forgot","     Server not Responding,\n    Please try again later.",false);
    }

    @Override
    public void onClickOk(String from) {
        if(from.equalsIgnoreCase("forgot")){
            finish();
        }
    }
}
