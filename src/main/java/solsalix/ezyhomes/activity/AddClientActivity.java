/*
 * Collects a new client's details, a photo and a wanted property, and sends them as one request.
 * onCreate binds the views, starts the state fetch and a chained residential-then-commercial
 * sub-property fetch, and wires spinners, tabs, checkboxes and bedroom circles to fields that hold
 * the current choices. Web replies arrive in onSuccess, where a tag ("states", "Cities",
 * "sellSubP", "addC") picks how the JSON array fills lists and spinners. Error alerts reuse such
 * tags so that onSubmit can repeat the matching call and onCancel can close the screen. Images
 * come back through onActivityResult and are kept as Base64, and addNewClient reads every field,
 * validates in a fixed order and submits.
 */
package solsalix.ezyhomes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.SubPropertyAdapter;
import solsalix.ezyhomes.adapter.UsertypeAdapter;
import solsalix.ezyhomes.apiCall.AddnewClientWebService;
import solsalix.ezyhomes.apiCall.GetCitiesWebService;
import solsalix.ezyhomes.apiCall.GetStatesWebService;
import solsalix.ezyhomes.apiCall.GetSubPropertyTypeWebService;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * The activity is its own listener for web replies, view clicks, alert buttons and sub-property
 * taps, so all of these callbacks share and change the same fields below.
 */
public class AddClientActivity extends AppCompatActivity implements IWebResponse, View.OnClickListener, OnAlertClickListener,SubPropertyAdapter.ItemClickListener {

    /**
     * ButterKnife fills the annotated view fields during onCreate's bind call, so no code may
     * touch them before that call.
     */
    @BindView(R.id.spinerCity)
    Spinner spinerCity;
    @BindView(R.id.spinerState)
    Spinner spinerState;
    @BindView(R.id.sell)
    Button sell;
    @BindView(R.id.rent)
    Button rent;
    /**
     * This inline overlay is used only by the sub-property replies: a parsed reply hides it and a
     * failed parse shows it. Other calls use Utility's progress bar instead.
     */
    @BindView(R.id.progress_dialog)
    RelativeLayout progress_dialog;
    @BindView(R.id.spinerPCity)
    Spinner spinerPCity;
    @BindView(R.id.spinerPState)
    Spinner spinerPState;
    @BindView(R.id.residental)
    Button residental;
    @BindView(R.id.commercial)
    Button commercial;
    /**
     * setSell and setRent keep exactly one of txt1 and txt2 visible.
     */
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    /**
     * The five bedroom circles. onClick highlights the tapped one, whitens the other four and sets
     * bedroom.
     */
    @BindView(R.id.five)
    TextView five;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextAddress)
    EditText editTextAddress;
    @BindView(R.id.editTextOccu)
    EditText editTextOccu;
    @BindView(R.id.cbMove)
    CheckBox cbMove;
    @BindView(R.id.cbUC)
    CheckBox cbUC;
    @BindView(R.id.editTextOther)
    EditText editTextOther;
    @BindView(R.id.agentImage)
    ImageView agentImage;
    /**
     * These labels are the only place the chosen range is kept; addNewClient reads its numbers
     * back from their text.
     */
    @BindView(R.id.minValue)
    TextView minValue;
    @BindView(R.id.maxValue)
    TextView maxValue;
    /**
     * Shows the sub-property types of the zone in projectZoneId, in a horizontal list.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fundSeekbar)
    CrystalRangeSeekbar fundSeekbar;
    /**
     * "1" when cbMove is checked, else "0". It is set from the checkbox only when the form is
     * submitted.
     */
    String readyToMove="0";
    /**
     * "1" after setSell and "2" after setRent. loadSybPropertyTypes reads it when it builds a
     * request, and addNewClient sends it.
     */
    String projecTypeId="1";
    /**
     * "1" for residential and "2" for commercial. During the chained start-up load it briefly
     * holds "2" while the commercial list is requested, whatever tab is shown.
     */
    String projectZoneId = "1";
    /**
     * Remembers the zone tab actually shown, so that onSuccess can restore projectZoneId after the
     * commercial reply.
     */
    String pZID = "1";
    /**
     * Empty until a sub-property is tapped, or until addNewClient falls back to the first entry of
     * the current list.
     */
    String SubPropertyTypeId = "";
    /**
     * The range as plain numbers, cut out of the "Rs. " labels when the form is submitted.
     */
    String minV = "";
    String maxV = "";
    /**
     * One of "1" to "4", or "4+" when the fifth circle is tapped.
     */
    String bedroom = "1";
    /**
     * Kept as a field so that the option click handlers inside dialog_image_selection can dismiss
     * it.
     */
    Dialog dialog;
    /**
     * Each of these IDs is "-12" while its spinner shows the placeholder row.
     */
    String CityId,StateId;
    /**
     * Both lists only grow: each sub-property reply appends to the list of its zone, and nothing
     * in this class clears them.
     */
    ArrayList<SubPropertyBean> mListResidentials ;
    ArrayList<SubPropertyBean> mListCommercial ;
    /**
     * Positions of the last selections, recorded by the listeners and by addNewClient.
     */
    int statePos=0,cityPos=0,statePosP=0;
    String StateIdP = "",CityIdP = "";
    String strName="",strMobile="",strEmail="",strAddress="",strOccu="";
    /**
     * path holds the file path of the last image read; others holds the free-text field at submit
     * time.
     */
    String path,others;
    // 0 = client state/city spinners, 1 = property state/city spinners
    int cityTarget = 0;
    /**
     * fileUri must outlive the camera launch, because the PICK_FROM_CAMERA result reads the photo
     * from this Uri and not from the returned intent.
     */
    private File file;
    private Uri fileUri;
    /**
     * The request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 2;
    /**
     * Per-item flags passed to SubPropertyAdapter, one per list entry with only the first set to
     * 1. Each stays null until the reply for its zone is parsed.
     */
    int[] arr2;
    int[] arr1;
    /**
     * Base64 of the chosen photo. addNewClient refuses to submit while this is still empty.
     */
    String imageBase64 = "";
    /**
     * Spinner backing lists. Index 0 always holds a placeholder with id "-12", which the listeners
     * skip and addNewClient rejects.
     */
    ArrayList<UserTypeBeans> satelist = new ArrayList<>();
    ArrayList<UserTypeBeans> citylist = new ArrayList<>();
    ArrayList<UserTypeBeans> satelistP = new ArrayList<>();
    ArrayList<UserTypeBeans> citylistP = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        // Must come before any use of the bound view fields in the steps below.
        ButterKnife.bind(this);
        mListResidentials = new ArrayList<>();
        mListCommercial = new ArrayList<>();
       PermissionModule permissionModule = new PermissionModule(AddClientActivity.this);
        permissionModule.checkPermissions();
        // Registers this activity as the alert listener, so the tags passed to AlertError come
        // back to onSubmit and onCancel.
        Utility.setOnAlertClickListener(this);
        loadStates();
        // setSell runs before loadSybPropertyTypes below, because that request reads projecTypeId,
        // which setSell makes "1".
        setSell();
        showResidentials();
        minValue.setText("Rs. 1000");
        maxValue.setText("Rs. 9999999");
        // The labels hold the range as "Rs. <value>". addNewClient strips the "Rs. " prefix to get
        // the numbers it sends, so the label format and that strip must change together.
        fundSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number min, Number max) {
                minValue.setText("Rs. "+String.valueOf(min));
                maxValue.setText("Rs. "+String.valueOf(max));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AddClientActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Starts with zone "1". The residential reply in onSuccess then requests zone "2" itself,
        // so one call here loads both lists.
        loadSybPropertyTypes(projectZoneId);
        // Ready to move is the default, so readyToMove is sent as "1" unless cbUC is checked.
        cbMove.setChecked(true);
        // Checking either box clears the other. With cbMove checked at start, at most one of the
        // two stays checked.
        cbUC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cbMove.setChecked(false);
            }
        });
        cbMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cbUC.setChecked(false);
            }
        });
        // All of these views route their clicks through the single onClick method below.
        sell.setOnClickListener(this);
        rent.setOnClickListener(this);
        residental.setOnClickListener(this);
        commercial.setOnClickListener(this);
        five.setOnClickListener(this);
        four.setOnClickListener(this);
        three.setOnClickListener(this);
        two.setOnClickListener(this);
        one.setOnClickListener(this);

        // Each spinner starts with only its placeholder row, so addNewClient's lookup by selected
        // position finds an entry even before any reply arrives.
        citylist.add(new UserTypeBeans("-12", "Select City"));
        satelist.add(new UserTypeBeans("-12", "Select State"));
        spinerCity.setAdapter(new UsertypeAdapter(AddClientActivity.this, citylist));
        spinerState.setAdapter(new UsertypeAdapter(AddClientActivity.this, satelist));
            // Selecting the placeholder does nothing, and a freshly set adapter starts on that
            // row. Only a real state triggers a city fetch.
            spinerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (!satelist.get(position).getId().equalsIgnoreCase("-12")) {
                        // cityTarget is set before the call because the Cities reply reads this
                        // field to decide which city list and spinner to refill.
                        cityTarget = 0;
                        loadCities(cityTarget);
                        StateId = satelist.get(position).getId();
                        statePos = position;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        citylistP.add(new UserTypeBeans("-12", "Select City"));
        satelistP.add(new UserTypeBeans("-12", "Select State"));
        spinerPCity.setAdapter(new UsertypeAdapter(AddClientActivity.this, citylistP));
        spinerPState.setAdapter(new UsertypeAdapter(AddClientActivity.this, satelistP));
        // Same as the client state spinner, but with target 1, so the reply refills the property
        // city spinner.
        spinerPState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!satelistP.get(position).getId().equalsIgnoreCase("-12")) {
                    cityTarget = 1;
                    loadCities(cityTarget);
                    StateIdP = satelistP.get(position).getId();
                    statePosP = position;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    //Load States
    public void loadStates() {
        // On success the "states" reply fills both state spinners from one list; without a network
        // the "states1" alert lets onSubmit call this again.
        if (Utility.isNetworkAvailable()) {
            // The "states" branch of onSuccess hides this progress bar again.
            Utility.showProgressBar(AddClientActivity.this, true);
            GetStatesWebService getStatesWebService = new GetStatesWebService(AddClientActivity.this, this);
            getStatesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddClientActivity.this, "states1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }
    /**
     * Passes straight to addNewClient, which does all of the reading and validation.
     */
    public void addAgent(View view) {
        addNewClient();
    }

    /**
     * Besides showing the error text, the field takes focus, so the user lands on the first field
     * that failed.
     */
    public void setErrors(EditText eText, String msg) {
        eText.setError(msg);
        eText.setFocusable(true);
        eText.requestFocus();
    }
    /**
     * Reads every input at submit time, then runs the checks in order and reports only the first
     * failure. For example, with no photo and an empty name only the photo toast appears. The
     * request is sent only when all checks pass and a network is available.
     */
    public void addNewClient() {
        if(cbMove.isChecked()){
            readyToMove = "1";
        }else{
            readyToMove = "0";
        }
        // For example, "Rs. 1000" becomes "1000".
        minV = minValue.getText().toString().replace("Rs. ","");
        maxV = maxValue.getText().toString().replace("Rs. ","");
        others = editTextOther.getText().toString();
        // If the user never tapped a sub-property, the first entry of the current zone's list is
        // used once that list has loaded; until then the check below asks for a property type.
        if(SubPropertyTypeId.isEmpty() && (projectZoneId.equalsIgnoreCase("1") ? mListResidentials : mListCommercial).size() > 0) {
                if (projectZoneId.equalsIgnoreCase("1")) {
                    SubPropertyTypeId = mListResidentials.get(0).getId();
                } else {
                    SubPropertyTypeId = mListCommercial.get(0).getId();
                }
            }
        strAddress = editTextAddress.getText().toString();
        strName = editTextName.getText().toString();
        strEmail = editTextEmail.getText().toString();
        strMobile = editTextMobile.getText().toString();
        strOccu = editTextOccu.getText().toString();
        // The IDs are read again from the spinners here, so they always match the rows on screen,
        // not older values set by the listeners.
        statePos=spinerState.getSelectedItemPosition();
        cityPos=spinerCity.getSelectedItemPosition();
        StateId = satelist.get(spinerState.getSelectedItemPosition()).getId();
        CityId = citylist.get(spinerCity.getSelectedItemPosition()).getId();
        StateIdP = satelistP.get(spinerPState.getSelectedItemPosition()).getId();
        CityIdP = citylistP.get(spinerPCity.getSelectedItemPosition()).getId();
        // The photo is checked first, before any text field.
        if (imageBase64.isEmpty()) {
            Utility.showCenterToast(AddClientActivity.this, "Please Select a Images first.");
        }
        else if (strName.isEmpty()) {
            setErrors(editTextName, "Agent Name required.");
        } else if (strMobile.isEmpty()) {
            setErrors(editTextMobile, "Mobile Number required.");
        } else if (strMobile.length() < 10) {
            setErrors(editTextMobile, "Invalid Mobile Number.");
        }
        else if (strAddress.isEmpty()) {
            setErrors(editTextAddress, "Address required.");
        } else if (strOccu.isEmpty()) {
            setErrors(editTextOccu, "Occupation required.");
        }
        else if (StateId.equalsIgnoreCase("-12")) {
            Utility.showCenterToast(AddClientActivity.this, "Please Select State");
        }  else if (CityId.equalsIgnoreCase("-12")) {
            Utility.showCenterToast(AddClientActivity.this, "Please Select City");
        }  else if (StateIdP.equalsIgnoreCase("-12")) {
            Utility.showCenterToast(AddClientActivity.this, "Please Select Property State");
        }
        else if (CityIdP.equalsIgnoreCase("-12")) {
            Utility.showCenterToast(AddClientActivity.this, "Please Select Property City");
        }
        else if (SubPropertyTypeId.isEmpty()) {
            Utility.showCenterToast(AddClientActivity.this, "Please Select Property Type");
        }
        else if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(AddClientActivity.this, true);
            // The values go in by position: user ID, name, mobile, email, client state and city,
            // address, occupation, property state and city, min, max, bedroom, zone, type,
            // sub-property, readyToMove, others and image, 19 in all. Reordering them changes what
            // each slot carries.
            AddnewClientWebService addnewClientWebService = new AddnewClientWebService(AddClientActivity.this, this, new String[]{new PrefSetup(AddClientActivity.this).getUserDetail().getUserId()
                    , strName,strMobile,strEmail,StateId,CityId,strAddress,strOccu,StateIdP,CityIdP,minV,maxV,bedroom,projectZoneId,projecTypeId,SubPropertyTypeId,readyToMove,others,imageBase64});
            addnewClientWebService.execute();
        }
        else
        {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // The "addC" tag makes the alert's submit action call addNewClient again through
            // onSubmit.
            Utility.AlertError(AddClientActivity.this, "addC", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Opens the camera, gallery or cancel dialog; the chosen image comes back through
     * onActivityResult.
     */
    public void selectImage(View view) {
        dialog_image_selection();
    }

    public void moveToBack(View view) {
        onBackPressed();
    }

    /**
     * Goes through finish so that the back key also gets the slide-out animation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The transition is set right after super.finish, so every exit path (back, the back view, a
     * successful submit) slides out the same way.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left,  R.anim.slide_to_right);
    }
    /**
     * The dialog itself does nothing with the image; each option either starts an activity for a
     * result or only dismisses.
     */
    public void dialog_image_selection() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_selection);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(wlp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout takepicture = (RelativeLayout) dialog.findViewById(R.id.takepicture);
        RelativeLayout chooosefromgallery = (RelativeLayout) dialog.findViewById(R.id.chooselibrary);
        RelativeLayout cancelrltv = (RelativeLayout) dialog.findViewById(R.id.cancelrltv);
        // The camera is told to write into a timestamped file on external storage. fileUri keeps
        // that location so the PICK_FROM_CAMERA result can decode the same file.
        takepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                file = new File(Environment.getExternalStorageDirectory(),
                        "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                fileUri = Uri.fromFile(file);
                try {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, PICK_FROM_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog closes even when the launch throws, which leaves only the printed
                // trace.
                dialog.dismiss();
            }
        });
        chooosefromgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before launching, so the dialog isn't left open behind the chooser.
                dialog.dismiss();
                executeGalleryIntent();
            }
        });
        cancelrltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ACTION_GET_CONTENT with an image type, wrapped in a chooser. Its result arrives under
     * PICK_FROM_FILE with the picked item's Uri in the intent data.
     */
    private void executeGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, "Complete action using"),
                PICK_FROM_FILE);
    }


    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks
     * into long output.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

    /**
     * Looks up the DATA column for a content Uri and returns the first row. It returns null when
     * the query returns no cursor, no DATA column or no row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery leaves closing the cursor to the activity.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) return cursor.getString(column_index);
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so a cancelled pick keeps the previous image
        // and imageBase64.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            // In the gallery branch the decode uses the path from getRealPathFromURI, or the Uri's
            // own path when none is found.
            if (requestCode == PICK_FROM_FILE) {
                // A gallery result carries the picked item's Uri in the intent data.
                fileUri = data.getData();
                path = getRealPathFromURI(fileUri);
                if (path == null) {
                    path = fileUri.getPath();
                }
                if (path != null) {
                    System.out.println("path::" + path);
                }

                try {
                    BitmapFactory.Options o2 = new BitmapFactory.Options();
                    // This decode only feeds the preview; encodeImage reads the file again on its
                    // own.
                    bitmap = BitmapFactory.decodeFile(path, o2);

                    agentImage.setImageBitmap(bitmap);
                    // imageBase64 is what addNewClient checks and sends, so a failed decode here
                    // leaves the previous image (or "") in place.
                    imageBase64 = encodeImage(path);

                } catch (Exception e) {
                    Toast.makeText(AddClientActivity.this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PICK_FROM_CAMERA) {
                try {

                    // The path comes from the fileUri saved when the camera was launched, not from
                    // the returned intent.
                    path = fileUri.getPath();
                    System.out.println("path::" + path);
                    Log.d("bitm2ap",String.valueOf(bitmap));

                    try {
                        path = fileUri.getPath();
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(path, o2);
                        agentImage.setImageBitmap(bitmap);
                        imageBase64 = encodeImage(path);
                    } catch (Exception e) {
                        Toast.makeText(AddClientActivity.this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddClientActivity.this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();

                }

            }
            else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The crop result carries the Uri of the cropped file, whose path is decoded like
                // the other two sources.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    try {
                        fileUri = result.getUri();
                        path = fileUri.getPath();
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(path, o2);
                        agentImage.setImageBitmap(bitmap);
                        imageBase64 = encodeImage(path);

                    } catch (Exception e) {
                        Toast.makeText(AddClientActivity.this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fileUri = null;
                }
            }
        }
    }

    /**
     * Opens the file, decodes it and writes it out again as JPEG at quality 100, then Base64 with
     * line breaks. The result is a new encoding and not the file's own bytes. When no bitmap can
     * be decoded, compress throws and the caller's catch shows the toast.
     */
    private String encodeImage(String path) {
        File imagefile = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagefile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        try {
            // The stream is only needed for the decode, so it is closed before compressing.
            if (fis != null) fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }

    /**
     * Dispatches on the tag of the reply. Each branch parses a JSON array and updates the matching
     * lists, spinners or screen state.
     */
    @Override
    public void onSuccess(String tag, String response) {
        if (tag.equalsIgnoreCase("sellSubP")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Only the flag array of the zone this reply is for is sized to it, so each
                    // zone's array matches the list built from its own reply. For example, 3
                    // residential items give arr1 = {1, 0, 0}.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    if (projectZoneId.equalsIgnoreCase("1")) {
                        arr1 = new int[jsonArray.length()];
                    } else {
                        arr2 = new int[jsonArray.length()];
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(projectZoneId.equalsIgnoreCase("1")){
                            // Rows are appended: a repeated reply for the same zone adds its items
                            // after the ones already there.
                            mListResidentials.add(new SubPropertyBean(jsonObject.getString("id"), jsonObject.getString("SubcategoryName"), jsonObject.getString("Icon")));
                                if(i == 0){
                                    arr1[i] =1;
                                }else{
                                    arr1[i] =0;
                                }
                        }else{
                            mListCommercial.add(new SubPropertyBean(jsonObject.getString("id"), jsonObject.getString("SubcategoryName"), jsonObject.getString("Icon")));
                            if(i == 0){
                                arr2[i] =1;
                            }else{
                                arr2[i] =0;
                            }
                        }
                    }
                        // After the residential reply is shown, the zone switches to "2" and the
                        // commercial list is requested. Only the residential reply sets an adapter
                        // here, and the commercial one is shown through showCommercials. Once the
                        // commercial reply is in, the zone goes back to the tab shown (pZID).
                        if(projectZoneId.equalsIgnoreCase("1")){
                            recyclerView.setAdapter(new SubPropertyAdapter(AddClientActivity.this, mListResidentials,arr1,this));
                            projectZoneId = "2";
                            loadSybPropertyTypes(projectZoneId);
                        } else {
                            projectZoneId = pZID;
                        }

                    // This runs only after a full parse, which is also when the zone switch above
                    // has happened.
                    progress_dialog.setVisibility(View.GONE);
                }
                catch (Exception e1) {
                    e1.printStackTrace();
                    // The exception comes before the zone switch, so projectZoneId still names the
                    // zone whose reply failed, and the "sellSubP" retry in onSubmit reloads that
                    // zone.
                    progress_dialog.setVisibility(View.VISIBLE);
                    Utility.AlertError(this, "sellSubP", "Server not responding,\n    Please try again.",false);
                }
            }
        }
        else if (tag.equalsIgnoreCase("addC")) {
            try {
                // The progress call sits in its own try so that a failure there can't stop the
                // reply from being parsed.
                Utility.hideProgress();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("Resss", response.toString());
                JSONArray jsonArray = new JSONArray(response.toString());

                // Success is read only from StatusCode in the first array element. Any other code,
                // or a reply that fails to parse, shows the "addC" alert, whose retry submits the
                // whole form again.
                if (jsonArray.getJSONObject(0).getString("StatusCode").equalsIgnoreCase("200")) {
                    Utility.showCenterToast(AddClientActivity.this, "Client added Succesfully");
                    // Closes the screen through onBackPressed, and so through finish with its
                    // slide animation.
                    onBackPressed();
                }
                else
                {
                    Utility.AlertError(this, "addC", "Something went wrong,\n    Please Check Internet.", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.AlertError(this, "addC", "Something went wrong,\n    Please Check Internet.", false);
            }
        }
            else if (tag.equalsIgnoreCase("states")) {
                try {
                    Utility.hideProgress();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null) {
                    Log.e("Resss", response.toString());
                    try {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        // Both lists are rebuilt from the same reply, and each bean object is
                        // shared between them.
                        satelistP.clear();
                        satelist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            UserTypeBeans placeBean = new UserTypeBeans();
                            placeBean.setId(jsonObject.getString("stateid"));
                            placeBean.setUserType(jsonObject.getString("statename"));
                            satelist.add(placeBean);
                            satelistP.add(placeBean);
                        }
                        // The placeholder is inserted after the loop, so real states start at
                        // position 1. An empty reply leaves only the placeholder and shows the
                        // "state1" alert, whose cancel closes the screen.
                        if (satelist.size() > 0) {
                            satelist.add(0, new UserTypeBeans("-12", "Select State"));
                            spinerState.setAdapter(new UsertypeAdapter(AddClientActivity.this, satelist));
                        } else {
                            satelist.add(0, new UserTypeBeans("-12", "Select State"));
                            spinerState.setAdapter(new UsertypeAdapter(AddClientActivity.this, satelist));
                            Utility.AlertError(this, "state1", "Unable to fetch States\n retry or try again later.",false);
                        }
                        // The property state spinner gets the same treatment, so an empty reply
                        // shows the alert once for each spinner.
                        if (satelistP.size() > 0) {
                            satelistP.add(0, new UserTypeBeans("-12", "Select State"));
                            spinerPState.setAdapter(new UsertypeAdapter(AddClientActivity.this, satelistP));
                        } else {
                            satelistP.add(0, new UserTypeBeans("-12", "Select State"));
                            spinerPState.setAdapter(new UsertypeAdapter(AddClientActivity.this, satelistP));
                            Utility.AlertError(this, "state1", "Unable to fetch States\n retry or try again later.",false);
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Utility.AlertError(this, "state1", "     Server not Responding,\n    Please try again later.", false);
                    }
                } else {
                    // A null reply shows the same "state1" alert, so retry reloads the states and
                    // cancel closes the screen.
                    Utility.AlertError(this, "state1", "     Server not Responding,\n    Please try again later.", true);
                }
            } else if (tag.equalsIgnoreCase("Cities")) {
            try {
                Utility.hideProgress();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
                if (response != null) {
                    Log.e("Resss", response.toString());
                    try {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        // Only the list chosen by cityTarget is cleared and refilled. The field is
                        // read when the reply arrives, so it holds whichever target was set last.
                        if (cityTarget == 0) {
                            citylist.clear();
                        } else {
                            citylistP.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            UserTypeBeans placeBean = new UserTypeBeans();
                            placeBean.setId(jsonObject.getString("cityid"));
                            placeBean.setUserType(jsonObject.getString("cityname"));
                            if (cityTarget == 0) {
                                citylist.add(placeBean);
                            } else {
                                citylistP.add(placeBean);
                            }
                        }
                        // As with states, the placeholder goes to index 0 after the loop. An empty
                        // list leaves only the placeholder and shows a "city1" alert, whose retry
                        // repeats loadCities for the current cityTarget.
                        if (cityTarget == 0) {
                            if (citylist.size() > 0) {

                                citylist.add(0, new UserTypeBeans("-12", "Select City"));
                                spinerCity.setAdapter(new UsertypeAdapter(AddClientActivity.this, citylist));
                            } else {
                                citylist.add(0, new UserTypeBeans("-12", "Select City"));
                                spinerCity.setAdapter(new UsertypeAdapter(AddClientActivity.this, citylist));
                                Utility.AlertError(this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.",false);
                            }

                        } else {
                            if (citylistP.size() > 0) {
                                citylistP.add(0, new UserTypeBeans("-12", "Select City"));
                                spinerPCity.setAdapter(new UsertypeAdapter(AddClientActivity.this, citylistP));
                            } else {
                                citylistP.add(0, new UserTypeBeans("-12", "Select City"));
                                spinerPCity.setAdapter(new UsertypeAdapter(AddClientActivity.this, citylistP));
                                Utility.AlertError(this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.",false);
                            }

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Utility.AlertError(this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.",false);
                    }
                } else {
                    Utility.AlertError(this, "city1", "     Server not Responding,\n    Please try again later.", true);
                }
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {

    }

    /**
     * Only "state1" closes the screen. Cancelling any other alert just leaves the screen as it is.
     */
    @Override
    public void onCancel(String from) {
        if(from.equalsIgnoreCase("state1")){
            finish();
        }

    }
    /**
     * The parameter hides the field of the same name. The state ID is read from the chosen
     * spinner's current row and also stored in StateId or StateIdP. A network failure shows the
     * "city1" alert, whose retry calls this again with the field's value.
     */
    public void loadCities(int cityTarget) {
        String sttId = "";
        if (cityTarget == 0) {
            StateId = satelist.get(spinerState.getSelectedItemPosition()).getId();
            sttId = StateId;
        } else {
            StateIdP = satelistP.get(spinerPState.getSelectedItemPosition()).getId();
            sttId = StateIdP;
        }

        if (Utility.isNetworkAvailable()) {
            // The "Cities" branch of onSuccess hides this progress bar.
            Utility.showProgressBar(AddClientActivity.this, true);
            GetCitiesWebService getCitiesWebService = new GetCitiesWebService(AddClientActivity.this,sttId, this);
            getCitiesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddClientActivity.this, "city1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }
    /**
     * Maps each alert tag back to the call that failed. "states1" and "state1" both reload states,
     * and "city1" and "sellSubP" repeat their loads with the current cityTarget and projectZoneId.
     */
    @Override
    public void onSubmit(String from) {
        if(from.equalsIgnoreCase("addC")) {
            addNewClient();
        }else if(from.equalsIgnoreCase("states1") || from.equalsIgnoreCase("state1")){
            loadStates();
        }else if(from.equalsIgnoreCase("city1")){
            loadCities(cityTarget);
        }else if(from.equalsIgnoreCase("sellSubP")){
            loadSybPropertyTypes(projectZoneId);
        }
    }

    /**
     * The position indexes the list of the zone in projectZoneId, which matches the adapter set by
     * showResidentials or showCommercials.
     */
    @Override
    public void onClickItems(int position) {
        if(projectZoneId.equalsIgnoreCase("1")) {
            SubPropertyTypeId = mListResidentials.get(position).getId();
        }else{
            SubPropertyTypeId = mListCommercial.get(position).getId();
        }
    }

    /**
     * The bedroom circles are handled by separate ifs. The zone tabs and the sell and rent tabs
     * share an else-if chain with the last circle check, so only one of them handles a tap.
     */
    @Override
    public void onClick(View v) {
        // The fifth circle maps to "4+" and the fourth to "4", so the values sent are "1" to "4"
        // or "4+".
        if(v == five){
            bedroom = "4+";
            five.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);

        }
        if(v == four){
            bedroom = "4";
            four.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            five.setBackgroundResource(R.drawable.circuler_white);

        }
        if(v == three){
            bedroom = "3";
            three.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            five.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);
        }
        if(v == two){
            bedroom = "2";
            two.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            five.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);
        }
        if(v == one){
            bedroom = "1";
            one.setBackgroundResource(R.drawable.circuler_app_theme);
            five.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);
        }
        else if(v == residental){
            showResidentials();
        }
        else if(v == commercial){
            showCommercials();
        }
        else if(v == sell){
            setSell();
        }else if(v == rent){
            setRent();
        }
    }
    /**
     * Sets both zone fields, so the sub-property taps and the end of the chained load both follow
     * this tab. A new adapter is built each time, from the list and flags as they are now.
     */
    public void showResidentials(){
        projectZoneId = "1";
        pZID = "1";
        recyclerView.setAdapter(new SubPropertyAdapter(AddClientActivity.this, mListResidentials,arr1,this));
        commercial.setBackgroundResource(R.drawable.tab_unselected);
        residental.setBackgroundResource(R.drawable.tab_selected);
    }
    /**
     * Mirror of showResidentials for the commercial list and arr2.
     */
    public void showCommercials(){
        pZID = "2";
        projectZoneId="2";
        recyclerView.setAdapter(new SubPropertyAdapter(AddClientActivity.this, mListCommercial,arr2,this));
        commercial.setBackgroundResource(R.drawable.tab_selected);
        residental.setBackgroundResource(R.drawable.tab_unselected);
    }
    /**
     * Changes only projecTypeId and the tab look. Lists that have already loaded are not fetched
     * again for the new type.
     */
    public void setSell(){
        projecTypeId = "1";
        sell.setTextColor(getResources().getColor(R.color.white));
        rent.setTextColor(getResources().getColor(R.color.black));
        txt1.setVisibility(View.VISIBLE);
        txt2.setVisibility(View.GONE);
        sell.setBackgroundResource(R.drawable.tab_selected);
        rent.setBackgroundResource(R.drawable.tab_unselected);
    }
    /**
     * Same as setSell with the type "2" and the other caption shown.
     */
    public void setRent(){
        projecTypeId = "2";
        rent.setBackgroundResource(R.drawable.tab_selected);
        sell.setBackgroundResource(R.drawable.tab_unselected);
        sell.setTextColor(getResources().getColor(R.color.black));
        rent.setTextColor(getResources().getColor(R.color.white));
        txt2.setVisibility(View.VISIBLE);
        txt1.setVisibility(View.GONE);
    }
    /**
     * Both zones use the tag "sellSubP", so onSuccess tells the replies apart by projectZoneId
     * when the reply arrives, not by the request. No progress bar is shown for this call.
     */
    public void loadSybPropertyTypes(String zoneId){
        if (Utility.isNetworkAvailable()) {
            GetSubPropertyTypeWebService getSubPropertyTypeWebService = new GetSubPropertyTypeWebService(this,AddClientActivity.this, "sellSubP",projecTypeId,zoneId);
            getSubPropertyTypeWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddClientActivity.this, "sellSubP", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }
}
