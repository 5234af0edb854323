/*
 * Lets the signed-in user change their password. Tapping the change button runs local checks on
 * the three fields and on the password stored through PrefSetup. If they pass, the user id, old
 * password and new password go to GetChangePasswordWebService, which answers through onSuccess or
 * onFail. Every alert raised here uses the identifier "change", so confirming such an alert reruns
 * the whole check-and-send in changePass. On a status of 200, the new password is saved locally
 * and the screen closes.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.GetChangePasswordWebService;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener {


    @BindView(R.id.back)
     ImageView back;

    @BindView(R.id.c_password)
     Button c_password;

    @BindView(R.id.current)
    EditText current;
    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.confirm_pass)
     EditText confirm_pass;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding has to happen before Init, because Init attaches listeners to the bound back and
        // c_password views.
        ButterKnife.bind(this);
        // Makes this activity the receiver of Utility's alert callbacks. The identifier passed to
        // AlertError then decides what onSubmit does.
        Utility.setOnAlertClickListener(this);

        Init();
    }


    public void Init() {
    back.setOnClickListener(this);
    c_password.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            onBackPressed();
        }
        // This is a separate if rather than an else-if, but only one of the two views can match a
        // given click.
        if(v==c_password){
            changePass();
        }
    }

    /**
     * Shows the message in two places at once: as an inline error that takes focus on the field,
     * and as a centred toast.
     */
    public void setErrors(EditText editText, String str) {
        editText.setError(str);
        editText.requestFocus();
        editText.setFocusable(true);
        Utility.showCenterToast(this, str);
    }

    /**
     * Takes a View so it can act as a click handler. It runs the same path as the button listener.
     */
    public void changePassword(View view) {
        changePass();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty old password, old password
     * not equal to the stored one, empty new password, empty confirmation, then a mismatch. For
     * example, with the correct old password, new "abc" and confirmation "abd", only "Password not
     * matched." appears, on the confirmation field.
     */
    public void changePass() {
        if (current.getText().toString().isEmpty()) {
            setErrors(current, "Old Password required.");
        } else {
            // The comparison with the stored password is exact and case-sensitive.
            if (!current.getText().toString().equals(new PrefSetup(this).getUserDetail().getUPassword())) {
                setErrors(current, "Old Password is invalid.");
            } else if (new_password.getText().toString().isEmpty()) {
                setErrors(new_password, "New Password required.");
            } else if (confirm_pass.getText().toString().isEmpty()) {
                setErrors(confirm_pass, "Confirm Password required.");
            } else if (!new_password.getText().toString().equals(confirm_pass.getText().toString())) {
                setErrors(confirm_pass, "Password not matched.");
            } else {
                // The progress bar shown here is hidden again in either onSuccess or onFail.
                if (Utility.isNetworkAvailable()) {
                    Utility.showProgressBar(ChangePasswordActivity.this, true);
                    String strUserId = new PrefSetup(this).getUserDetail().getUserId();
                    // By this point the typed old password equals the stored one, so that value is
                    // what the server receives.
                    String strPass = current.getText().toString();
                    String strNewPass = new_password.getText().toString();
                    GetChangePasswordWebService getChangePasswordWebService = new GetChangePasswordWebService(ChangePasswordActivity.this,strUserId,strPass,strNewPass, ChangePasswordActivity.this);
                    getChangePasswordWebService.execute();
                } else {
                    Utility.showMessage("Please Check Network");
                    Log.e("hereO", "4");
                    // The "change" identifier means confirming this alert calls changePass again
                    // from the first check.
                    Utility.AlertError(this, "change", "No Internet Connection,\n    Please Check Internet.", false);
                }
            }
        }
    }

    @Override
    public void onCancel(String identifire) {
    }

    @Override
    public void onSubmit(String identifire) {
        // Only the "change" identifier triggers a retry; any other identifier is ignored.
        if (identifire.equalsIgnoreCase("change")) {
            changePass();
        }
    }

    @Override
    public void onSuccess(String identifier, String response) {
        // Progress is hidden before any check, so it also goes away when the response is null.
        Utility.hideProgress();
        if (response != null) {
            Log.e("Resss", response.toString());

            if (identifier.equalsIgnoreCase("change")) {

                try {
                    // The response has to be a JSON array. Its first element's StatusCode is
                    // compared, ignoring case, with the string "200". Malformed JSON, an empty
                    // array or a missing key all land in the catch.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject object = jsonArray.getJSONObject(0);
                    if (object.getString("StatusCode").equalsIgnoreCase("200")) {
                        Utility.showCenterToast(this, "Password Changed SuccessFully.");
                        // Updates the stored password so later local checks compare against the
                        // new value.
                        new PrefSetup(this).setPass(new_password.getText().toString());
                        finish();

                    } else {

                        // Any status other than 200 is shown as an invalid old password, and the
                        // alert offers a retry.
                        Utility.AlertError(this,"change","Old Password is Not Valid.",false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(this,"change","     Server not Responding,\n    Please try again later.",false);

                }

            }
        }
    }

    @Override
    public void onFail(String identifier, String errorMessage) {
        Utility.hideProgress();
        // A failed call gets the same server alert as an unparsable response.
        Utility.AlertError(this,"change","     Server not Responding,\n    Please try again later.",false);
    }
}
