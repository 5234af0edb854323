/*
 * Collects agent details, a state, a city and a photo, then sends them to the server as one
 * request. On start it asks for the states list; picking a real state asks for that state's
 * cities; picking a photo by camera, gallery or crop turns it into a base64 JPEG string. Every web
 * reply comes back through onSuccess, which fills the spinner lists or checks the submit result.
 * Failures raise an alert whose tag tells onSubmit which step to retry and onCancel whether to
 * close the screen. The two lists and the tag strings are shared state that ties these steps
 * together.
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
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import solsalix.ezyhomes.adapter.UsertypeAdapter;
import solsalix.ezyhomes.apiCall.AddnewAgentWebService;
import solsalix.ezyhomes.apiCall.GetCitiesWebService;
import solsalix.ezyhomes.apiCall.GetStatesWebService;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * Form for adding an agent. Loads states on start, loads cities when a real state is picked, and
 * submits the form with a base64 image. Tags "addA", "states1" or "state1", and "city1" route
 * alert retries in onSubmit.
 */
public class AddAgentActivity extends AppCompatActivity implements IWebResponse, OnAlertClickListener {
    @BindView(R.id.editTextOccu)
    EditText editTextOccu;
    @BindView(R.id.editTextAddress)
    EditText editTextAddress;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextMobile)
    EditText editTextMobile;
    @BindView(R.id.editTextName)
    EditText editTextName;

    @BindView(R.id.agentImage)
    ImageView agentImage;
    @BindView(R.id.spinerState)
    Spinner spinerState;
    @BindView(R.id.spinerCity)
    Spinner spinerCity;
    /**
     * Kept in a field so the click handlers inside dialog_image_selection can dismiss the same
     * dialog they belong to.
     */
    Dialog dialog;
    int statePos = 0;
    int cityPos = 0;
    String strName = "";
    /**
     * StateId and CityId stay null until a state is picked or addNewAgent runs, and "-12" means
     * the placeholder row is selected. imageBase64 stays empty until an image is decoded, and an
     * empty value blocks submission.
     */
    String StateId, CityId, strMobile = "", strEmail = "", strAddress = "", strOccu = "", imageBase64="";
    /**
     * The leading zero makes these octal literals, which still equal 1 and 2; onActivityResult
     * uses them to tell a camera result from a gallery result.
     */
    private static final int PICK_FROM_CAMERA = 01;
    private static final int PICK_FROM_FILE = 02;
    /**
     * The camera writes into this file, so its Uri is kept in a field: onActivityResult reads the
     * image back from fileUri rather than from the returned Intent.
     */
    private File file;
    private Uri fileUri;
    /**
     * These lists back the two spinners, so a spinner position is also a list index. Each time a
     * list is set up, the placeholder with id "-12" goes at index 0.
     */
    ArrayList<UserTypeBeans> satelist = new ArrayList<UserTypeBeans>();
    ArrayList<UserTypeBeans> citylist = new ArrayList<UserTypeBeans>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_agent);
        ButterKnife.bind(this);
        // Runs the runtime permission check before any camera or file access is offered.
        PermissionModule permissionModule = new PermissionModule(this);
        permissionModule.checkPermissions();
        // Registers this activity so that alert buttons call back into onSubmit and onCancel here.
        Utility.setOnAlertClickListener(this);
        // The request is asynchronous, so the placeholder rows added below are what the spinners
        // show until onSuccess replaces the states list.
        loadStates();
        citylist.add(new UserTypeBeans("-12", "Select City"));
        satelist.add(new UserTypeBeans("-12", "Select State"));
        spinerCity.setAdapter(new UsertypeAdapter(AddAgentActivity.this, citylist));
        spinerState.setAdapter(new UsertypeAdapter(AddAgentActivity.this, satelist));
        spinerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder row is ignored, so the first selection at position 0 (id "-12")
                // sends no city request; only a real state triggers loadCities.
                if (!satelist.get(i).getId().equalsIgnoreCase("-12")) {
                    // loadCities reads the spinner selection itself, so setting StateId on the
                    // next line is not needed for the request.
                    loadCities();
                    StateId = satelist.get(i).getId();
                    statePos = i;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    public void loadStates() {
        // Without a network connection no request is made; the "states1" alert lets the user retry
        // through onSubmit.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(AddAgentActivity.this, false);
            GetStatesWebService getStatesWebService = new GetStatesWebService(AddAgentActivity.this, this);
            getStatesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddAgentActivity.this, "states1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    public void addAgent(View view) {
        addNewAgent();
    }

    /**
     * Puts the error on the field and moves focus there, so the user lands on the first field that
     * failed.
     */
    public void setErrors(EditText editText, String msg) {
        editText.setError(msg);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    /**
     * Reads every field fresh on each call, so a retry from the "addA" alert submits whatever the
     * form holds at that moment.
     */
    public void addNewAgent() {
        strAddress = editTextAddress.getText().toString();

        strName = editTextName.getText().toString();

        strEmail = editTextEmail.getText().toString();

        strMobile = editTextMobile.getText().toString();

        strOccu = editTextOccu.getText().toString();

        statePos = spinerState.getSelectedItemPosition();

        cityPos = spinerCity.getSelectedItemPosition();

        // Ids come from the list entry at the selected position; if nothing real is picked, the
        // placeholder gives "-12".
        StateId = satelist.get(spinerState.getSelectedItemPosition()).getId();
        CityId = citylist.get(spinerCity.getSelectedItemPosition()).getId();

        // Checks run in a fixed order and only the first failure is reported. Email is not checked
        // at all and may be sent empty.
        if (imageBase64.isEmpty()) {
            Utility.showCenterToast(AddAgentActivity.this, "Please Select a Images first.");
        } else if (strName.isEmpty()) {
            setErrors(editTextName, "Agent Name required.");

        } else if (strMobile.isEmpty()) {
            setErrors(editTextMobile, "Mobile Number required.");

        } else if (strMobile.length() < 10) {
            setErrors(editTextMobile, "Invalid Mobile Number.");

        } else if (strAddress.isEmpty()) {
            setErrors(editTextAddress, "Address required.");

        } else if (strOccu.isEmpty()) {
            setErrors(editTextOccu, "Occupation required.");

        } else if (StateId.equalsIgnoreCase("-12")) {
            Utility.showCenterToast(AddAgentActivity.this, "Please Select State");

        } else if (CityId.equalsIgnoreCase("-12")) {
            Utility.showCenterToast(AddAgentActivity.this, "Please Select City");

        } else {
            if (Utility.isNetworkAvailable()) {
                Utility.showProgressBar(AddAgentActivity.this, false);
                // The array is positional: name, mobile, email, address, occupation, state id,
                // city id, image, then the logged-in user's id from PrefSetup. The reply arrives
                // in onSuccess under "addA".
                AddnewAgentWebService addnewAgentWebService = new AddnewAgentWebService(AddAgentActivity.this, this, new String[]{strName, strMobile, strEmail,
                        strAddress, strOccu, StateId, CityId,imageBase64, new PrefSetup(AddAgentActivity.this).getUserDetail().getUserId()});
                addnewAgentWebService.execute();
            } else {
                Utility.showMessage("Please Check Network");
                Log.e("hereO", "4");
                // Tagging the alert "addA" makes its retry button call addNewAgent again.
                Utility.AlertError(AddAgentActivity.this, "addA", "No Internet Connection,\n    Please Check Internet.", false);
            }

        }


    }

    public void selectImage(View view) {
        dialog_image_selection();
    }

    public void moveToBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Every way out of the screen passes through here, so the back button, the back arrow and a
     * successful add all play the same slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void dialog_image_selection() {
        // Uses a translucent, title-less theme so only the chooser layout shows over the form.
        dialog = new Dialog(AddAgentActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_selection);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // The fullscreen flag is cleared in the attributes but set again just after, so the dialog
        // window ends up fullscreen.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(wlp);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout takepicture = (RelativeLayout) dialog.findViewById(R.id.takepicture);
        RelativeLayout chooosefromgallery = (RelativeLayout) dialog.findViewById(R.id.chooselibrary);
        RelativeLayout cancelrltv = (RelativeLayout) dialog.findViewById(R.id.cancelrltv);

        takepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Gives each capture a unique name under the external storage root, for example
                // "tmp_avatar_" followed by the current millisecond count and ".jpg".
                file = new File(Environment.getExternalStorageDirectory(),
                        "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                fileUri = Uri.fromFile(file);
                try {
                    // EXTRA_OUTPUT makes the camera write the full-size image to the file, which
                    // is read back through fileUri once the result arrives.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, PICK_FROM_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed even if launching the camera throws, because the
                // exception is caught above.
                dialog.dismiss();
            }

        });

        chooosefromgallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

    private void executeGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // ACTION_GET_CONTENT with an image MIME type lets any app that can supply images answer;
        // the chooser shows the options to the user.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
    }

    /**
     * Encodes losslessly as PNG, so the quality value of 100 has no effect. Base64.DEFAULT inserts
     * line breaks into the output.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);

        String imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

        return imageEncoded;
    }

    /**
     * Returns null when the provider gives no cursor, no path column or no row, and the caller
     * then falls back to the Uri path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        // Asks the content provider for the file-system path column of the picked image.
        // managedQuery leaves the cursor to the activity's lifecycle, so it is not closed here.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) return null;
        return cursor.getString(column_index);
    }

    /**
     * Shared by all result branches, which store the image file path here before decoding it.
     */
    String path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture changes nothing, so the earlier image and imageBase64 stay
        // as they were.
        if (resultCode == RESULT_OK) {
            Bitmap bm=null;
            if (requestCode == PICK_FROM_FILE) {
                // For a gallery pick the Intent carries a content Uri, which must be turned into a
                // file path before BitmapFactory can read it.
                fileUri = data.getData();
                path = getRealPathFromURI(fileUri);
                // If the provider returns no path, the Uri's own path is used instead; this works
                // when the Uri already points at a file.
                if (path == null)
                    path = fileUri.getPath();
                if (path != null) {
                    System.out.println("path::" + path);
                }
                try {
                    BitmapFactory.Options o2 = new BitmapFactory.Options();
                    // This bitmap is only for the preview; encodeImage decodes the file again on
                    // its own to build the upload string.
                    bm = BitmapFactory.decodeFile(path, o2);
                    agentImage.setImageBitmap(bm);
                    imageBase64 = encodeImage(path);
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PICK_FROM_CAMERA) {
                try {
                    // The path comes from the fileUri saved when the camera was launched, because
                    // the camera wrote to that file.
                    path = fileUri.getPath();
                    System.out.println("path::" + path);
                    Log.d("bitm2ap", String.valueOf(bm));
                    try {
                        path = fileUri.getPath();
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        bm = BitmapFactory.decodeFile(path, o2);
                        agentImage.setImageBitmap(bm);
                        imageBase64 = encodeImage(path);
                    } catch (Exception e) {
                        Toast.makeText(this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    try {
                        fileUri = result.getUri();
                        path = fileUri.getPath();
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        bm = BitmapFactory.decodeFile(path, o2);
                        agentImage.setImageBitmap(bm);
                        imageBase64 = encodeImage(path);
                    } catch (Exception e) {
                        Toast.makeText(this, "Unable to load photo, please try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fileUri = null;
                }
            }

        }
    }

    /**
     * Re-encodes the file as a JPEG at quality 100, so the upload is JPEG whatever the source
     * format was. The result is base64 with line breaks.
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
            // The stream is closed once decoding is done, and any error while closing is only
            // logged.
            if (fis != null) fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        String encImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

        return encImage;
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The add reply is a JSON array whose first object carries StatusCode; only the string
        // "200" counts as success. Any other code or a parse error raises the "addA" alert, so the
        // user can resubmit.
        if (tag.equalsIgnoreCase("addA")) {

            try {
                Utility.hideProgress();
                JSONArray jsonArray = new JSONArray(response.toString());
                if (jsonArray.getJSONObject(0).getString("StatusCode").equalsIgnoreCase("200")) {
                    Utility.showCenterToast(AddAgentActivity.this,"Agent added Succesfully");
                    // Goes back through finish, so the screen closes with the slide animation.
                    onBackPressed();
                } else {
                    Utility.AlertError(AddAgentActivity.this, "addA", "Something went wrong,\n    Please Check Internet.", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.AlertError(AddAgentActivity.this, "addA", "Something went wrong,\n    Please Check Internet.", false);
            }
        } else if (tag.equalsIgnoreCase("states")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    Utility.hideProgress();
                    JSONArray jsonArray = new JSONArray(response.toString());
                    satelist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        UserTypeBeans placeBean = new UserTypeBeans();
                        placeBean.setId(jsonObject.getString("stateid"));
                        placeBean.setUserType(jsonObject.getString("statename"));
                        satelist.add(placeBean);
                    }
                    // An empty reply still gets its placeholder, so the spinner is never left
                    // without rows; it also raises the "state1" alert, and cancelling that alert
                    // closes the screen.
                    if (satelist.size() > 0) {

                        satelist.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerState.setAdapter(new UsertypeAdapter(AddAgentActivity.this, satelist));
                    } else {
                        satelist.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerState.setAdapter(new UsertypeAdapter(AddAgentActivity.this, satelist));
                        Utility.AlertError(AddAgentActivity.this, "state1", "Unable to fetch States\n retry or try again later.", false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Utility.AlertError(AddAgentActivity.this, "state1", "     Server not Responding,\n    Please try again later.", false);
                }
            } else {
                Utility.AlertError(AddAgentActivity.this, "state1", "     Server not Responding,\n    Please try again later.", true);
            }
        } else if (tag.equalsIgnoreCase("Cities")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    Utility.hideProgress();
                    JSONArray jsonArray = new JSONArray(response.toString());
                    citylist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        UserTypeBeans placeBean = new UserTypeBeans();
                        placeBean.setId(jsonObject.getString("cityid"));
                        placeBean.setUserType(jsonObject.getString("cityname"));
                        citylist.add(placeBean);
                    }
                    if (citylist.size() > 0) {
                        citylist.add(0, new UserTypeBeans("-12", "Select City"));
                        spinerCity.setAdapter(new UsertypeAdapter(AddAgentActivity.this, citylist));
                    } else {
                        citylist.add(0, new UserTypeBeans("-12", "Select City"));
                        spinerCity.setAdapter(new UsertypeAdapter(AddAgentActivity.this, citylist));
                        Utility.AlertError(AddAgentActivity.this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Utility.AlertError(AddAgentActivity.this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                }
            } else {
                Utility.AlertError(AddAgentActivity.this, "city1", "     Server not Responding,\n    Please try again later.", true);
            }
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {

    }

    /**
     * Only "state1", raised after a bad or empty states reply, closes the screen; cancelling
     * "states1" (no network) or any other tag leaves the form open.
     */
    @Override
    public void onCancel(String from) {
        if (from.equalsIgnoreCase("state1")) {
            finish();
        }
    }

    public void loadCities() {
        // The state comes from the spinner's current selection, so a "city1" retry always uses
        // whatever state is selected at that moment.
        StateId = satelist.get(spinerState.getSelectedItemPosition()).getId();
        if (Utility.isNetworkAvailable()) {
            // Unlike loadStates, this passes true to showProgressBar.
            Utility.showProgressBar(AddAgentActivity.this, true);
            GetCitiesWebService getCitiesWebService = new GetCitiesWebService(AddAgentActivity.this, StateId, this);
            getCitiesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddAgentActivity.this, "city1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Retries the step named by the alert tag. "state1" and "states1" both reload states.
     */
    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("addA")) {
            addNewAgent();
        } else if (from.equalsIgnoreCase("states1") || from.equalsIgnoreCase("state1")) {
            loadStates();
        } else if (from.equalsIgnoreCase("city1")) {
            loadCities();
        }
    }
}
