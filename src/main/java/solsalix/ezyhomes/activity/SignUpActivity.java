/*
 * Runs the registration screen. It fills a user-type spinner from a web call, checks the form when
 * register is tapped, and sends the sign-up request. Both requests show a progress bar first and
 * report back through onSuccess or onFail, keyed by the tags "userType" or "signUp". On failure,
 * an alert is raised tagged "userType1" or "signUp", and onSubmit uses that tag to repeat the
 * matching call. The spinner list holds a placeholder with id "-12" at index 0, and validation
 * rejects it.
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
import solsalix.ezyhomes.apiCall.GetUserTypeWebService;
import solsalix.ezyhomes.apiCall.MakeSignUpService;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener ,
        AdapterView.OnItemSelectedListener,IWebResponse,OnAlertClickListener{

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    @BindView(R.id.register)
    Button register;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.spin)
    Spinner spin;
    PrefSetup prefSetup;


    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.conpassword)
    EditText confirmPassword;
    /**
     * Id of the chosen user type. It becomes "" when the selected position cannot be looked up in
     * List.
     */
    String Spin = "";

    UserTypeBeans userTypeBeans;
    /**
     * Backs the spinner adapter, so an index here is the same as a spinner position.
     */
    ArrayList<UserTypeBeans> List;

    /**
     * Copied from the form on each register click and read by makeSignUp, so a retry from onSubmit
     * resends the values from the last click.
     */
    String UserName;
    String CPassword;
    String Password;
    String Mobile;
    String Email;

    UsertypeAdapter usertypeAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        prefSetup = new PrefSetup(SignUpActivity.this);
        PermissionModule permissionModule = new PermissionModule(SignUpActivity.this);

        permissionModule.checkPermissions();
        List = new ArrayList<>();

        // Lets alert buttons report back to onSubmit and onCancel with the tag that was given to
        // AlertError.
        Utility.setOnAlertClickListener(this);

        spin.setOnItemSelectedListener(this);
        register.setOnClickListener(this);


        // Placeholder entry so the spinner has something to show before the user types arrive. Its
        // id "-12" is the value onClick treats as no selection.
        userTypeBeans = new UserTypeBeans();
        userTypeBeans.setId("-12");
        userTypeBeans.setUserType("Select User Type");
        List.add(0, userTypeBeans);
        usertypeAdapter = new UsertypeAdapter(SignUpActivity.this, List);
        spin.setAdapter(usertypeAdapter);


        loadUserTypes();
    }


    public void makeLogin(View v) {
        onBackPressed();
    }


    /////////////    Load UserTypes Api Call        /////////////////

    public void loadUserTypes() {
        // When offline, the alert is tagged "userType1", which onSubmit maps back to this method.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(SignUpActivity.this, true);
            GetUserTypeWebService getUserTypeWebService = new GetUserTypeWebService(SignUpActivity.this, this);
            getUserTypeWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(SignUpActivity.this, "userType1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /////////////  SignUP Api Call    /////////

    public void makeSignUp() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(SignUpActivity.this, true);
            // Sends the fields captured in onClick, with Spin as the user-type id rather than its
            // label.
            MakeSignUpService makeSignUpWebService = new MakeSignUpService(SignUpActivity.this, this, UserName, Password, Email, Mobile, Spin);
            makeSignUpWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(SignUpActivity.this, "signUp", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }


    @Override
    public void onClick(View view) {

        if (view == register) {

            UserName = username.getText().toString().trim();
            Email = email.getText().toString().trim();
            Password = password.getText().toString().trim();
            CPassword = confirmPassword.getText().toString().trim();
            Mobile = mobile.getText().toString().trim();

            try {
                // getSelectedItemPosition gives -1 when nothing is selected, which throws here, so
                // Spin falls back to "".
                Spin = List.get(spin.getSelectedItemPosition()).getId();

            } catch (Exception e) {
                e.printStackTrace();
                Spin = "";

            }


            // Only the first failing check sets a field error and a toast, and makeSignUp runs
            // only when every check passes. For example, a mobile value of "98765" has length 5,
            // fails the length check, and stops there; the mobile value is checked for length
            // only, not for digits.
            if (UserName.length() == 0) {
                username.setError("Required Field");
                Utility.showCenterToast(SignUpActivity.this,"UserName required.");
            } else if (Email.length() == 0) {
                email.setError("Required Field");
                Utility.showCenterToast(SignUpActivity.this,"email required.");
            } else if (!Email.matches(emailPattern)) {
                email.setError("Invalid Email");
                Utility.showCenterToast(SignUpActivity.this,"Invalid Email");
            }else if (Mobile.length() < 10) {
                mobile.setError("Mobile should be minimum 10 digit");
                Utility.showCenterToast(SignUpActivity.this,"Mobile should be minimum 10 digit");
            } else if (Password.isEmpty()) {
                password.setError("Required Field");
                Utility.showCenterToast(SignUpActivity.this,"Password required.");
            } else if (Password.length() < 6) {
                password.setError("Too Short Password");
                Utility.showCenterToast(SignUpActivity.this,"Password length should be minimum 6 letters or numbers.");
            } else if (!CPassword.equals(Password)) {
                confirmPassword.setError("Password not matched");
                Utility.showCenterToast(SignUpActivity.this,"Password not matched");
            } else if (Spin.isEmpty()) {
                Utility.showCenterToast(SignUpActivity.this,"User Type required.");

            } else if (Spin.equalsIgnoreCase("-12")) {
                Utility.showCenterToast(SignUpActivity.this,"User Type required.");

            }else {
                makeSignUp();
            }

        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCancel(String from) {

    }

    @Override
    public void onSubmit(String from) {
        // Maps the alert tag back to the call that failed. onCancel does nothing, so dismissing an
        // alert leaves the screen as it is.
        if (from.equalsIgnoreCase("userType1")) {
            loadUserTypes();
        }else if (from.equalsIgnoreCase("signUp")) {
            makeSignUp();
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        // The service tag "userType" differs from the alert tag "userType1". Both are compared
        // ignoring case.
        if (tag.equalsIgnoreCase("userType")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    Log.e("responseresponse","" +response);
                    JSONArray jsonArray = new JSONArray(response.toString());

                    // Clearing also removes the placeholder, which is added back at index 0 after
                    // the loop.
                    List.clear();

                    for (int i =0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Entries whose UserType equals "Broker", ignoring case, are left out of
                        // the list.
                        if (!jsonObject.getString("UserType").equalsIgnoreCase("Broker")) {
                            userTypeBeans = new UserTypeBeans();
                            userTypeBeans.setId(jsonObject.getString("Id"));
                            userTypeBeans.setUserType(jsonObject.getString("UserType"));
                            List.add(userTypeBeans);
                        }
                    }
                    userTypeBeans = new UserTypeBeans();
                    userTypeBeans.setId("-12");
                    userTypeBeans.setUserType("Select User Type");
                    List.add(0, userTypeBeans);

                    if (List.size() > 0) {
                        // A new adapter is built over the refilled list so the spinner shows the
                        // fetched types.
                        usertypeAdapter = new UsertypeAdapter(SignUpActivity.this, List);
                        spin.setAdapter(usertypeAdapter);
                    } else {
                        Utility.AlertError(SignUpActivity.this, "userType1", "Unable to fetch User Types\n retry or try again later.", false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(SignUpActivity.this, "userType1", "     Server not Responding,\n    Please try again later.", false);

                }
            } else {
                Utility.AlertError(SignUpActivity.this, "userType1", "     Server not Responding,\n    Please try again later.", false);

            }
        } else if (tag.equalsIgnoreCase("signUp")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Expects a JSON array whose first object carries StatusCode. Any other shape,
                    // or a missing key, throws and falls through to the generic alert below.
                    JSONObject jsonObject = new JSONArray(response.toString()).getJSONObject(0);
                    // The status is compared as the string "200". Success closes the screen
                    // through finish.
                    if (jsonObject.getString("StatusCode").equals("200")) {
                        Utility.showCenterToast(SignUpActivity.this,"You are Registered Successfully");
                        finish();
                    }else {
                        // On any other status, the text of the UserId field is shown as the alert
                        // message. The "signUp" tag lets submit resend the request.
                        Utility.AlertError(SignUpActivity.this,"signUp",jsonObject.getString("UserId"),true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(SignUpActivity.this, "signUp", "     Server not Responding,\n    Please try again later.", true);
                }
            } else {
                Utility.AlertError(SignUpActivity.this, "signUp", "     Server not Responding,\n    Please try again later.", true);
            }
        }

    }

    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
        // Any tag other than "signUp" is treated as the user-type call, so a retry reloads the
        // types.
        Utility.AlertError(SignUpActivity.this, tag.equalsIgnoreCase("signUp") ? "signUp" : "userType1","     Server not Responding,\n    Please try again later.", false);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide transition on every close, including after a successful sign-up and
        // the back navigation from makeLogin.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}
