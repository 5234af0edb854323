/*
 * Collects a feedback message, a category, a name, a mobile number and an email, and posts them to
 * a server. onCreate binds the views, pre-fills the contact fields from the stored user detail and
 * starts loading categories. Both network calls report through onSuccess or onFail, told apart by
 * the tags "feedback" for the category load and "sendFeedback" for submission. Error alerts reuse
 * those tags so onSubmit can retry the matching call. The category list shared by the load and the
 * send click gets a "-12" placeholder at its head, which the click treats as no selection.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.UsertypeAdapter;
import solsalix.ezyhomes.apiCall.GetFeedbackCatService;
import solsalix.ezyhomes.apiCall.SendFeedBackService;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class FeedBack_Activity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, IWebResponse, OnAlertClickListener {
    /**
     * Form values captured on each send click; sendfeedback reads these fields, so a retry from an
     * alert resends the last captured values without rereading the form.
     */
    String Spin,Feed,Mobile,Name,Email;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.spinfeedback)
    Spinner spinfeedback;
    @BindView(R.id.mobilenumb)
    EditText mobilenumb;
    @BindView(R.id.name_feed)
    EditText name_feed;
    @BindView(R.id.email_feed)
    EditText email_feed;
    @BindView(R.id.feed_description)
    EditText feed_description;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    PrefSetup prefSetup;
    UserBeans userBeans;
    /**
     * Backs the spinner, so spinner position i is index i here; once categories load, the
     * placeholder sits at 0.
     */
    ArrayList<UserTypeBeans> List;
    UserTypeBeans userTypeModal;UsertypeAdapter usertypeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_);
        ButterKnife.bind(this);
        List=new ArrayList<>();
        prefSetup=new PrefSetup(this);
        userBeans=prefSetup.getUserDetail();

        init();

        // Routes alert button callbacks (onSubmit, onCancel) to this activity so retries reach the
        // right request.
        Utility.setOnAlertClickListener(this);
        loadFeedbackCategories();
        // The contact fields start with the stored user's values but stay editable; the send click
        // reads whatever they hold then.
        mobilenumb.setText(userBeans.getMobileNo());
        name_feed.setText(userBeans.getFullName());
        email_feed.setText(userBeans.getEmailid());
    }

    private void init() {
        send.setOnClickListener(this);


    }

    /**
     * Delegates to onBackPressed, keeping the default back behaviour.
     */
    public void onBack(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick (View view){
        if(view==send){
            Feed=feed_description.getText().toString().trim();
            Mobile= mobilenumb.getText().toString().trim();
            Name=name_feed.getText().toString().trim();
            Email=email_feed.getText().toString().trim();
            // Reads the spinner's position as an index into List; position 0 is the "-12"
            // placeholder added once categories load, and until then no category is chosen.
            Spin=spinfeedback.getSelectedItemPosition() < 0 ? "-12" : List.get(spinfeedback.getSelectedItemPosition()).getId();
            // Only the first failing check is reported, in this order: description, name, mobile
            // shorter than 10 characters, empty email, email format, category. A 9-digit mobile
            // with an empty email shows only the mobile error.
            if (Feed.length()==0){
                feed_description.setError("Required Field");
            }else if(Name.length()==0){
                name_feed.setError("Required Field");
            }else if(Mobile.length()<10){
                mobilenumb.setError("Mobile should be minimum 10 digit");
            }else if(Email.length()==0){
                email_feed.setError("field required");
            }else if(!Email.matches(emailPattern)){
                email_feed.setError("Invalid Email");
            }
            else if(Spin.equalsIgnoreCase("-12")){
                Utility.showCenterToast(this,"Please Select a Category first.");
            }
            else{
                sendfeedback();
            }
        }
    }





    public void loadFeedbackCategories() {
        if (Utility.isNetworkAvailable()) {
            // The progress indicator stays up until onSuccess or onFail hides it.
            Utility.showProgressBar(this, false);

            // The reply is handled by the "feedback" branch of onSuccess, which fills List and
            // sets the spinner adapter.
            GetFeedbackCatService getFeedbackCatService = new GetFeedbackCatService(this, this);
            getFeedbackCatService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // Tagged "feedback" so the alert's retry reaches loadFeedbackCategories through
            // onSubmit.
            Utility.AlertError(this, "feedback", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }
    public void sendfeedback() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(this, false);

            // Sends the values captured at the last valid send click; Spin holds the chosen
            // category's id.
            SendFeedBackService sendFeedBackService = new SendFeedBackService(this,this,Spin,Feed,Name,Email,Mobile);
            sendFeedBackService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(this, "sendFeedback", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Selection changes are not tracked; the send click reads the spinner position directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        // The submission reply is a JSON array whose first object's StatusCode "200" means
        // accepted. Any other code, or a reply that fails to parse, shows a retryable alert tagged
        // "sendFeedback".
        if (tag.equalsIgnoreCase("sendFeedback")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONObject jsonObject = new JSONArray(response.toString()).getJSONObject(0);
                    Log.d("xsj", jsonObject.getString("StatusCode"));
                    jsonObject.getString("StatusCode");
                    if (jsonObject.getString("StatusCode").equals("200")) {
                        Utility.showCenterToast(this,"Thanks for your Valuable Feedback.");
                        // The screen closes only after a confirmed success; on failure the form
                        // keeps its contents for a retry.
                        finish();


                    }

                    else {

                        Utility.AlertError(this, "sendFeedback", "Unable to send Feedback, try again.", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(this, "sendFeedback", "Unable to send Feedback, try again.", true);
                }
            } else {
                Utility.AlertError(this, "sendFeedback", "     Server not Responding,\n    Please try again later.", true);
            }

        }  else  if(tag.equalsIgnoreCase("feedback")){
            if(response!=null){
                Log.e("Resss",response.toString());
                try{
                    JSONArray jsonarray=new JSONArray(response.toString());
                    // Each object's Id and catName become one category entry, appended in server
                    // order.
                    for(int i=0;i<jsonarray.length();i++){

                        JSONObject details=jsonarray.getJSONObject(i);
                        userTypeModal=new UserTypeBeans();
                        userTypeModal.setId(details.getString("Id"));
                        userTypeModal.setUserType(details.getString("catName"));
                        List.add(userTypeModal);

                    }
                    // The placeholder is inserted after parsing, so it sits at spinner position 0
                    // and each real category moves to its server index plus one.
                    List.add(0,new UserTypeBeans("-12","Select Category"));
                    usertypeAdapter=new UsertypeAdapter(this,List);
                    spinfeedback.setAdapter(usertypeAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                    // A parse failure raises a retryable alert tagged "feedback", so retrying
                    // reloads the categories rather than sending.
                    Utility.AlertError(this,"feedback","Unable to fetch Feedback Categories, try again.",true);
                }
            }else{
                Utility.AlertError(this,"feedback","     Server not Responding,\n    Please try again later.",true);
            }
        }



    }

    @Override
    public void onFail(String tag, String errorMsg) {

        Utility.hideProgress();
        // With no categories loaded the failure is their load (feedback cannot be sent without
        // one), so the retry reloads them; otherwise it resends the feedback.
        Utility.AlertError(this, usertypeAdapter == null ? "feedback" : "sendFeedback", "     Server not Responding,\n    Please try again later.", false);
    }



    @Override
    public void onCancel(String from) {

    }

    @Override
    public void onSubmit(String from) {
        // The retry button returns the tag the alert was raised with, so each tag reruns its own
        // request; unknown tags are ignored.
        if (from.equalsIgnoreCase("sendFeedback")){
            sendfeedback();
        } else if (from.equalsIgnoreCase("feedback")) {
            loadFeedbackCategories();
        }
    }
}
