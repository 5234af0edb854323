/*
 * Collects a plot size and request details from the user and sends them as a map or construction
 * request for the logged-in user. The intent extra "requestType" picks the header and is passed
 * unchanged to SendRequestClientWebService. submitData validates both fields, sendRequest checks
 * the network and starts the web call, and the reply comes back through onSuccess under the tag
 * "request". Error alerts carry the same tag, and this activity registers itself with Utility as
 * the alert listener, so submitting an alert runs onSubmit, which sends again.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.SendRequestClientWebService;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class RequestClientActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.editTextSize)
    EditText editTextSize;
    @BindView(R.id.editTextDetail)
    EditText editTextDetail;
    UserBeans loginModal;
    /**
     * The default "2" only holds until onCreate replaces it with the intent extra.
     */
    String requestType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_client);
        /* ===============  Butter Knife ==============================*/
        ButterKnife.bind(this);
        /* ============= Get Intent Parameters ========================*/
        requestType = getIntent().getStringExtra("requestType");

        // Only "1", compared without case, is a map request; every other value shows the
        // construction header.
        if (requestType.equalsIgnoreCase("1")) {
            header.setText("Request for Map");
        } else {
            header.setText("Request for Construction");
        }
        /* ================ Get User Login Model ================= */
        new PrefSetup(this);
        // PrefSetup is constructed with this context before the static getUserDetail call;
        // loginModal supplies the user id sent with each request.
        loginModal = PrefSetup.getUserDetail();
        /*=============== Set Click Listener =================== */
        back.setOnClickListener(this);
        // Registering here routes alert button clicks back to onSubmit and onCancel of this
        // activity.
        Utility.setOnAlertClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that closing slides this screen out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void submitData(View view) {
        // Size is checked before detail, so with both empty only the plot size toast shows. Text
        // of only spaces counts as filled because isEmpty does not trim.
        if (editTextSize.getText().toString().isEmpty()) {
            Utility.showCenterToast(this, "Plot Size Required.");
        } else if (editTextDetail.getText().toString().isEmpty()) {
            Utility.showCenterToast(this, "Request Detail Required.");
        } else {
            sendRequest();
        }
    }

    public void sendRequest() {
        if (Utility.isNetworkAvailable()) {
            // Field text is read at send time, so a resend from onSubmit uses whatever is typed at
            // that moment.
            SendRequestClientWebService sendEnquiryWebService = new SendRequestClientWebService(this, this, loginModal.getUserId(), requestType, editTextSize.getText().toString(), editTextDetail.getText().toString());
            sendEnquiryWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // Tagged "request" so that submitting this alert resends through onSubmit.
            Utility.AlertError(this, "request", "No Internet Connection,\n" +
                    "    Please Check Internet.", true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSuccess(String tag, String response) {
        try {
            if (tag.equalsIgnoreCase("request")) {
                // The reply must be a JSON array whose first object holds StatusCode and Message;
                // a parse failure or missing key falls to the catch block below.
                JSONArray jsonMainArr = new JSONArray(response.toString());
                JSONObject jsonObject = jsonMainArr.getJSONObject(0);
                // StatusCode is compared as text: "200" closes the screen with a toast, anything
                // else shows the server Message in an alert.
                if (jsonObject.getString("StatusCode").equalsIgnoreCase("200")) {
                    finish();
                    Utility.showCenterToast(this, "Request Sent Successfully");
                } else {
                    Utility.AlertError(this, "request", jsonObject.getString("Message"), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.AlertError(this, "request", "     Server not Responding,\n    Please try again later.", false);
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {

    }

    @Override
    public void onCancel(String from) {

    }

    @Override
    public void onSubmit(String from) {
        // Only alerts tagged "request" trigger a resend; other tags are ignored.
        if (from.equalsIgnoreCase("request")) {
            sendRequest();
        }
    }
}
