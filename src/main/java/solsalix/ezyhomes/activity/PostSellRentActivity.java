/*
 * Collects the details of a property for sale or rent from a form and posts them through
 * PostProjectDetailWebService. onCreate reads the listing type from the intent and the project id
 * from preferences, then wires listeners that show or hide fields as radio buttons and checkboxes
 * change. A Next click copies every widget into string fields, checks the required fields in order
 * and calls postProperty. The server's reply arrives in onSuccess or onFail, which raise alerts.
 * The alert tags then route back to onSubmit to retry or to onClickOk to return to MainActivity.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.PostProjectDetailWebService;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnFinalAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class PostSellRentActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener, OnFinalAlertClickListener {
    @BindView(R.id.backsell)
    ImageView backsell;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.balconie)
    Spinner balconie;
    @BindView(R.id.bathroom)
    Spinner bathroom;
    @BindView(R.id.bedrom)
    Spinner bedrom;
    @BindView(R.id.total_floor)
    EditText total_floor;
    @BindView(R.id.propert_floore)
    EditText propert_floore;
    @BindView(R.id.totalArea)
    EditText totalArea;
    @BindView(R.id.othersDetail)
    EditText othersDetail;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.descr)
    EditText descr;
    @BindView(R.id.noOfYears)
    EditText noOfYears;
    @BindView(R.id.serventRoom)
    CheckBox serventRoom;
    @BindView(R.id.other)
    CheckBox other;
    @BindView(R.id.study)
    CheckBox study;
    @BindView(R.id.pooja)
    CheckBox pooja;
    @BindView(R.id.price_negotiable)
    CheckBox price_negotiable;
    @BindView(R.id.aip)
    CheckBox aip;
    @BindView(R.id.pro_parki)
    RadioGroup pro_parki;
    @BindView(R.id.trantype)
    RadioGroup trans_type;
    @BindView(R.id.avail)
    RadioGroup avail;
    @BindView(R.id.month)
    Spinner month;
    @BindView(R.id.year)
    Spinner year;
    @BindView(R.id.monthDate1)
    LinearLayout monthDate1;
    @BindView(R.id.rentType)
    LinearLayout rentType;
    @BindView(R.id.monthly)
    CheckBox monthly;
    String ProjectId = "";
    /**
     * Form values are kept as strings, and flags are encoded as "1" or "0". Each Next click
     * refills them from the widgets before they are passed, in this order, to the web service.
     */
    String ProjectPrice = "";
    String Ismonthly = "";
    String isinclusivePrice = "";
    String isnegotiable = "";
    String Bedroom = "";
    String Bathroom = "";
    String Balconies = "";
    String PoojaRoom = "";
    String StudyRoom = "";
    String Otherroom = "";
    String otherroomdetails = "";
    String TotalFloor = "";
    String ProjectFloor = "";
    String NoofYears = "";
    String Parking = "";
    /**
     * ParkingId and ownershipId are never changed here, so every post sends "1" for both.
     */
    String ParkingId = "1";
    /**
     * Starts at "0", matching resale, until the transaction radio group reports a choice.
     */
    String isNewBooking = "0";
    String ownershipId = "1";
    String AvailabilityId = "1";
    /**
     * Month and year stay "0" unless the non-ready path reads the spinners on Next.
     */
    String PositionMonth = "0";
    String PositionYear = "0";
    String otherDescription = "";
    String ProjectareainSqrft = "";
    String Serventroom = "";
    PrefSetup prefSetup;
    /**
     * Set to 1 by the ready option and to 0 by the other option. It starts at 0, so with nothing
     * chosen the month and year spinners are still read.
     */
    int avail1 = 0;
    /**
     * Maps the month spinner position to the month number sent: position 0 gives "1" and position
     * 11 gives "12". The spinner must have no more than 12 entries, or the lookup throws.
     */
    String[] monthsArray = new String[]{
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12"};
    /**
     * Taken from the launching intent; "1" means a sale, which hides the monthly rent option.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_sell_rent);
        ButterKnife.bind(this);
        prefSetup = new PrefSetup(this);
        type = getIntent().getStringExtra("type");
        ProjectId = prefSetup.getProjectId();
        // Registers this activity as Utility's alert listener. onSubmit and onClickOk below act on
        // the tags "post" and "postProperty" used by the alerts this class raises.
        Utility.setOnAlertClickListener(this);
        Utility.setOnFinalAlertListener(this);
        PermissionModule permissionModule = new PermissionModule(this);
        permissionModule.checkPermissions();
        backsell.setOnClickListener(this);
        next.setOnClickListener(this);
        // A sale has no rent frequency, so the monthly row is hidden and the flag pinned to "0";
        // onClick applies the same rule again.
        if (type.equalsIgnoreCase("1")) {
            rentType.setVisibility(View.GONE);
            Ismonthly = "0";
        } else {
            rentType.setVisibility(View.VISIBLE);
        }
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    othersDetail.setVisibility(View.VISIBLE);
                } else {
                    othersDetail.setVisibility(View.GONE);
                }
            }
        });
        // The years field is shown only for resale. onClick sends "0" when it is empty, which
        // covers new bookings where the field is hidden.
        trans_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.btnResale) {
                    noOfYears.setVisibility(View.VISIBLE);
                    isNewBooking = "0";
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.btnNewBooking) {
                    isNewBooking = "1";
                    noOfYears.setVisibility(View.GONE);
                }
            }
        });
        // Ready-to-move hides the possession month and year and sets avail1 to 1, so onClick skips
        // reading them. The other option shows them again.
        avail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.ready) {
                    avail1 = 1;
                    monthDate1.setVisibility(View.GONE);
                    month.setVisibility(View.GONE);
                    year.setVisibility(View.GONE);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.newB) {
                    monthDate1.setVisibility(View.VISIBLE);
                    month.setVisibility(View.VISIBLE);
                    year.setVisibility(View.VISIBLE);
                    avail1 = 0;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view == backsell) {
            finish();
        }
        // Every widget is copied into the string fields before validation, so the fields hold the
        // latest input even when a check fails.
        if (view == next) {
            Bedroom = bedrom.getSelectedItem().toString();
            Bathroom = bathroom.getSelectedItem().toString();
            Balconies = balconie.getSelectedItem().toString();
            ProjectPrice = price.getText().toString();
            TotalFloor = total_floor.getText().toString();
            ProjectFloor = propert_floore.getText().toString();
            ProjectareainSqrft = totalArea.getText().toString();
            // For a non-sale type with monthly checked, Ismonthly becomes "1". For type "1" it is
            // "0" whatever the hidden checkbox says.
            if (type.equalsIgnoreCase("1")) {
                Ismonthly = "0";
            } else {
                if (monthly.isChecked()) {
                    Ismonthly = "1";
                } else {
                    Ismonthly = "0";
                }
            }
            // Example: month position 2 gives PositionMonth "3", and PositionYear becomes the year
            // spinner's selected text.
            if (avail1 == 0) {
                PositionMonth = monthsArray[month.getSelectedItemPosition()];
                PositionYear = year.getSelectedItem().toString();
            }
            NoofYears = noOfYears.getText().toString();
            if (NoofYears.isEmpty()) {
                NoofYears = "0";
            }
            otherDescription = descr.getText().toString();
            otherroomdetails = othersDetail.getText().toString();
            if (serventRoom.isChecked()) {
                Serventroom = "1";
            } else {
                Serventroom = "0";
            }
            // Parking is "1" when the btnYes option is checked and "0" otherwise, including when
            // nothing is checked.
            if (pro_parki.getCheckedRadioButtonId() == R.id.btnYes) {
                Parking = "1";
            } else {
                Parking = "0";
            }
            // Any state other than ready being checked, including nothing checked, sends "2". This
            // is decided apart from avail1.
            if (avail.getCheckedRadioButtonId() == R.id.ready) {
                AvailabilityId = "1";
            } else {
                AvailabilityId = "2";
            }
            if (aip.isChecked()) {
                isinclusivePrice = "1";
            } else {
                isinclusivePrice = "0";
            }
            if (price_negotiable.isChecked()) {
                isnegotiable = "1";
            } else {
                isnegotiable = "0";
            }
            if (pooja.isChecked()) {
                PoojaRoom = "1";
            } else {
                PoojaRoom = "0";
            }
            if (study.isChecked()) {
                StudyRoom = "1";
            } else {
                StudyRoom = "0";
            }
            if (other.isChecked()) {
                Otherroom = "1";
            } else {
                Otherroom = "0";
            }
            // Checks run in a fixed order and stop at the first empty field, so each click shows
            // only one error. Other-room details are required only while the other box is checked,
            // and postProperty runs only when every check passes.
            if (ProjectPrice.isEmpty()) {
                setErrors(price, "Field required");

            } else if (TotalFloor.isEmpty()) {
                setErrors(total_floor, "Field required");

            } else if (ProjectFloor.isEmpty()) {
                setErrors(propert_floore, "Field required");

            } else if (ProjectareainSqrft.isEmpty()) {
                setErrors(totalArea, "Field required");

            } else if (other.isChecked() && otherroomdetails.isEmpty()) {
                setErrors(othersDetail, "Field required");

            } else {
                postProperty();
            }
        }
    }

    /**
     * Shows the message on the field and moves focus there, so the user lands on the first missing
     * value.
     */
    public void setErrors(EditText editText, String message) {
        editText.setError(message);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    /**
     * Posts the fields gathered on the last Next click and shows a progress bar first; onSuccess
     * or onFail hides it. The constructor arguments must stay in the order the web service
     * expects.
     */
    public void postProperty() {

        if (Utility.isNetworkAvailable()) {

            Utility.showProgressBar(PostSellRentActivity.this, true);
            PostProjectDetailWebService postProjectDetailWebService = new PostProjectDetailWebService(this, PostSellRentActivity.this,
                    ProjectId,
                    ProjectPrice,
                    Ismonthly,
                    isinclusivePrice,
                    isnegotiable,
                    Bedroom,
                    Bathroom,
                    Balconies,
                    PoojaRoom,
                    StudyRoom,
                    Otherroom,
                    otherroomdetails,
                    TotalFloor,
                    ProjectFloor,
                    NoofYears,
                    Parking,
                    ParkingId,
                    isNewBooking,
                    ownershipId,
                    AvailabilityId,
                    PositionMonth,
                    PositionYear, otherDescription, ProjectareainSqrft, Serventroom);
            postProjectDetailWebService.execute();

        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(PostSellRentActivity.this, "post", "No Internet Connection,\n" +
                    "    Please Check Internet.", false);
        }
    }


    /**
     * A failed request hides the progress bar and raises the same "post" alert that onSubmit uses
     * to post again.
     */
    @Override
    public void onFail(String tag, String errorMsg) {

        Utility.hideProgress();
        Utility.AlertError(PostSellRentActivity.this, "post", "     Server not Responding,\n" +
                "    Please try again later.", false);

    }

    /**
     * Expects a JSON array whose first object carries StatusCode. "200" raises the success alert
     * tagged "postProperty"; any other code shows that object's ProjectId value as the error text.
     * An empty array, a missing key or bad JSON lands in the catch and shows the server error
     * alert. A null response only hides the progress bar.
     */
    @Override
    public void onSuccess(String tag, String response) {

        Utility.hideProgress();
        if (tag.equalsIgnoreCase("post")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.getString("StatusCode").equalsIgnoreCase("200")) {
                        Utility.finalAlert("postProperty", "Your Property Psoted successfully, after approval it will be visible for all", this);
                    } else {
                        Utility.AlertError(PostSellRentActivity.this, "post", jsonObject.getString("ProjectId"), false);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Utility.AlertError(PostSellRentActivity.this, "post", "     Server not Responding,\n" +
                            "    Please try again later.", false);
                }
            }
        }
    }

    /**
     * Cancelling an alert leaves the form and the stored values as they are.
     */
    @Override
    public void onCancel(String tag) {

    }

    /**
     * Retries with the values stored on the last Next click without reading the widgets again, so
     * later edits are not sent until Next is pressed.
     */
    @Override
    public void onSubmit(String tag) {
        if (tag.equalsIgnoreCase("post")) {
            postProperty();
        }

    }

    /**
     * After a successful post, the flags clear the current task and start MainActivity as its new
     * root, so back does not return to this form.
     */
    @Override
    public void onClickOk(String tag) {
        if (tag.equalsIgnoreCase("postProperty")) {
            Intent intent = new Intent(PostSellRentActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    }
}
