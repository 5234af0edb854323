/*
 * A form for sending an enquiry about a project. The varType intent extra picks the mode: "0" asks
 * for contact details, "1" asks for a call, and "2" sends a message. The mode changes the headings
 * and whether the message box is shown, and it decides what happens once the server accepts the
 * enquiry. Name, email and mobile are prefilled from the stored user detail. SubmitEnquiry
 * validates the fields and the terms checkbox, then sendEnquiry posts through
 * SendEnquiryWebService under the identifier "enquiry". Replies arrive in onSuccess or onFail, and
 * confirming an "enquiry" alert calls sendEnquiry again.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.SendEnquiryWebService;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class EnquiryFormActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.individual)
    Button individual;
    @BindView(R.id.dealer)
    Button dealer;
    @BindView(R.id.projectNameText)
    TextView projectNameText;

    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;

    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.details)
    TextView details;
    String ProjectId;
    /**
     * varIsDealer starts as "0" for an individual until setDealer or setIndividual changes it.
     * detail holds the message text, copied when the form is submitted.
     */
    String varIsDealer = "0",detail="";

    /**
     * The default for IsService is replaced in onCreate by the intent extra.
     */
    String varProjectName, varType, varMob,IsService="1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_form);
        // Permissions are checked before the views are bound, and nothing in this class reads the
        // result.
        PermissionModule permissionModule = new PermissionModule(EnquiryFormActivity.this);
        permissionModule.checkPermissions();

        ButterKnife.bind(this);
        Utility.setOnAlertClickListener(this);
        // The value is read as is and later passed straight to the web service.
        IsService = getIntent().getStringExtra("IsService");

        varType = getIntent().getStringExtra("varType");
        // Without a varType no mode is known, so the screen shows a toast and closes instead of
        // showing the form.
        if (varType != null) {
            ProjectId = getIntent().getStringExtra("ProjectId");
            varMob = getIntent().getStringExtra("varMob");
            varProjectName = getIntent().getStringExtra("varProjectName");
            if (varType.equalsIgnoreCase("0")) {
                details.setText("To Request for Contact Details please fill in your details");
                type.setText("Request for Contact Detail");
                // For modes "0" and "1", msg gets fixed text and is hidden. That lets the
                // message-required check pass and sends this text as the enquiry detail.
                msg.setText("Request for Contact Detail");
                msg.setVisibility(View.GONE);
            } else if (varType.equalsIgnoreCase("1")) {
                details.setText("To place a call please fill in your details");
                type.setText("Request for Call");
                msg.setText("Request for Call");
                msg.setVisibility(View.GONE);
            } else if (varType.equalsIgnoreCase("2")) {
                type.setText("Request for Send message");
                // In mode "2", the prompt is placed in msg as editable text and the box stays
                // visible, so the user can replace it with their own message.
                msg.setText("To Send message please fill in your details");
                details.setText("To Send message please fill in your details");
                msg.setVisibility(View.VISIBLE);
            }
            // These prefilled values come from the stored profile and stay editable before
            // submitting.
            editTextEmail.setText(new PrefSetup(this).getUserDetail().getEmailid());
            editTextMobile.setText(new PrefSetup(this).getUserDetail().getMobileNo());
            editTextName.setText(new PrefSetup(this).getUserDetail().getFullName());
            projectNameText.setText(varProjectName);
        } else {
            Utility.showCenterToast(EnquiryFormActivity.this, "Something went wrong, try again");
            // finish only schedules the close, so the rest of onCreate still runs.
            finish();
        }
        back.setOnClickListener(this);
    }

    /**
     * Highlights the dealer button, greys out the individual button and records "1" as the dealer
     * flag. setIndividual below does the reverse and records "0".
     */
    public void setDealer(View view) {
        dealer.setBackgroundColor(getResources().getColor(R.color.backgorungcolor));
        individual.setBackgroundColor(getResources().getColor(R.color.gray_btn_bg_color));
        setIsDealer("1");
    }

    public void setIsDealer(String str) {
        varIsDealer = str;
    }


    public void setIndividual(View view) {
        individual.setBackgroundColor(getResources().getColor(R.color.backgorungcolor));
        dealer.setBackgroundColor(getResources().getColor(R.color.gray_btn_bg_color));
        setIsDealer("0");
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    /**
     * Unlike the password screen, this version marks and focuses the field but shows no toast.
     */
    public void setErrors(EditText editText, String str) {
        editText.setError(str);
        editText.setFocusable(true);
        editText.requestFocus();

    }

    /**
     * detail is captured before validation. Checks then run in order (name, email, mobile,
     * message, terms checkbox) and stop at the first failure. For example, in mode "0" with all
     * three contact fields filled and the box ticked, the hidden fixed message passes and
     * sendEnquiry runs.
     */
    public void SubmitEnquiry(View view) {
        detail=msg.getText().toString();
        if(editTextName.getText().toString().isEmpty()){
            setErrors(editTextName,"Name Required.");
        }else{
            if(editTextEmail.getText().toString().isEmpty()){
                setErrors(editTextEmail,"Email Required.");
            }else {
                if(editTextMobile.getText().toString().isEmpty()){
                    setErrors(editTextMobile,"Mobile Required.");
                }else{
                    if(msg.getText().toString().isEmpty()){
                        setErrors(msg,"Inquiry Detail required.");
                    }else{
                        if(checkBox.isChecked()){
                            sendEnquiry();
                        }else{
                            Utility.showCenterToast(EnquiryFormActivity.this,"Please confirm that you agree with terms and conditions.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the stored ProjectId, the dealer flag, the user id, the captured detail, the current
     * contact fields and the IsService extra. This method repeats none of the validation.
     */
    public void sendEnquiry() {
        if (Utility.isNetworkAvailable()) {
            String varPId = ProjectId;
            String varIsD = varIsDealer;
            String strUserId = new PrefSetup(this).getUserDetail().getUserId();
            String varDetails = detail;
            String varEmail = editTextEmail.getText().toString();
            String varMobileNo = editTextMobile.getText().toString();
            String varName = editTextName.getText().toString();
            String varIsS=IsService;


            // The arguments are positional, so their order has to match the web service
            // constructor.
            SendEnquiryWebService sendEnquiryWebService = new SendEnquiryWebService(this, EnquiryFormActivity.this, "enquiry", varPId, varIsD, strUserId, varDetails, varEmail, varMobileNo, varName,varIsS);
            sendEnquiryWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // The "enquiry" identifier means confirming this alert calls sendEnquiry directly,
            // reusing the detail captured at the last submit.
            Utility.AlertError(this, "enquiry", "No Internet Connection,\n    Please Check Internet.", true);
        }
    }

    @Override
    public void onSuccess(String identifier, String response) {
        Utility.hideProgress();
        if (identifier.equalsIgnoreCase("enquiry")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Success means the first element of the array has a StatusCode of "200",
                    // compared ignoring case.
                    JSONObject object = jsonArray.getJSONObject(0);
                    if (object.getString("StatusCode").equalsIgnoreCase("200")) {
                        // The mode chooses the follow-up. Modes "0" and "2" show a toast and
                        // close. Mode "1" opens the dialer with "tel:" plus varMob, which fills in
                        // the number without placing the call, and then closes.
                        if (varType.equalsIgnoreCase("0")) {
                            Utility.showCenterToast(EnquiryFormActivity.this, "Your Inquiry Sent Successfully");
                            finish();
                        } else if (varType.equalsIgnoreCase("1")) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + varMob));
                            startActivity(callIntent);
                            finish();
                        } else if (varType.equalsIgnoreCase("2")) {
                            Utility.showCenterToast(EnquiryFormActivity.this, "Your Inquiry Sent Successfully");
                            finish();
                        }
                    } else {
                        // A status other than 200 shows the server's own message. If the message
                        // key is missing, that throws into the catch below.
                        Utility.AlertError(this, "enquiry", object.getString("message"), true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON, an empty array or a missing key end here with a retryable
                    // "enquiry" alert.
                    Utility.AlertError(this, "enquiry", "Something went wrong,\n    Please Check Internet.", true);

                }

            }
        }
    }

    @Override
    public void onFail(String identifier, String errorMessage) {
        Utility.hideProgress();
        // A failed call gets the same alert as a parse failure, so both can be retried.
        Utility.AlertError(this, "enquiry", "Something went wrong,\n    Please Check Internet.", true);
    }

    @Override
    public void onCancel(String identifire) {

    }

    @Override
    public void onSubmit(String identifire) {
        // The retry skips the form checks and resends the values held from the last attempt.
        if (identifire.equalsIgnoreCase("enquiry")) {
            sendEnquiry();
        }
    }
}
