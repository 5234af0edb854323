/*
 * Shows the signed-in user's stored profile and lets the user replace the profile picture.
 * onCreate reads the UserBeans held by PrefSetup, and Init fills the read-only fields and the
 * avatar. changeStatus switches between view mode and edit mode through flag, and a second call
 * while editing goes on to SendImages. onActivityResult turns a picked file into a Base64 PNG in
 * imageBase64 and keeps the file in the static AppConstant.CAMERA_IMAGE_FILE, which onResume also
 * reads to redraw the preview. SendImagesService gets the image and the user id, and onSuccess
 * handles the "up" reply by saving the returned photo path into the stored user.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.SendImagesService;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.AppConstant;
import solsalix.ezyhomes.util.GeneralFunctions;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * Implements IWebResponse to receive the SendImagesService result, and OnAlertClickListener for
 * the alerts raised through Utility.
 */
public class ProfileDetailsActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener {
    @BindView(R.id.name_edit)
    EditText name_edit;

    @BindView(R.id.email_edit)
    EditText email_edit;

    @BindView(R.id.contact_edit)
    EditText contact_edit;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.edit_profile)
    ImageView edit_profile;

    @BindView(R.id.selectimage)
    CircleImageView selectimage;

    @BindView(R.id.selectimage1)
    CircleImageView selectimage1;

    String Name;
    String Email;
    String Contact;
    /**
     * 0 is view mode and 1 is edit mode; changeStatus sets it to 1, and SendImages and
     * onBackPressed set it back to 0.
     */
    int flag = 0;
    Bitmap bitmap;
    String path;
    UserBeans loginModal;
    /**
     * The camera option of dialog_image_selection sets file and fileUri to a timestamped file in
     * external storage, which the camera app is asked to write into.
     */
    private File file;
    private Uri fileUri;
    Dialog dialog;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 2;
    String image1 = "";
    /**
     * Holds the Base64 PNG of the last image that decoded correctly. SendImages will not upload
     * while it is empty, and leaving edit mode does not clear it.
     */
    String imageBase64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        ButterKnife.bind(this);
        // The permission check runs each time the screen is created, and again in selectImage
        // before the picker opens.
        PermissionModule permissionModule = new PermissionModule(this);
        permissionModule.checkPermissions();
        new PrefSetup(this);
        // loginModal is read once here, and both Init and onSuccess work from this snapshot.
        loginModal = PrefSetup.getUserDetail();
        Init();
        Utility.setOnAlertClickListener(this);
        // The contact field stays disabled in both modes, because changeStatus only re-enables
        // name and email.
        email_edit.setEnabled(false);
        name_edit.setEnabled(false);
        contact_edit.setEnabled(false);
    }
    /**
     * When flag is 0, this enters edit mode: name and email become editable, the icon becomes a
     * done mark, and selectimage1 appears for picking an image. When flag is 1, it calls
     * SendImages instead, so edit mode ends only if an image has been picked.
     */
    public void changeStatus(View view) {
        if (flag == 0) {
            email_edit.setEnabled(true);
            name_edit.setEnabled(true);
            edit_profile.setImageResource(R.drawable.ic_done_black_24dp);
            flag = 1;
            selectimage1.setVisibility(View.VISIBLE);
            selectimage1.setEnabled(true);
        }else{
            SendImages();
        }
    }

    /**
     * With no picked image it only shows a toast, and edit mode stays on. Otherwise it leaves edit
     * mode first. Online, it starts SendImagesService with a two-element array: index 0 is the
     * Base64 image and index 1 is the user id read again from PrefSetup. Offline, it raises an
     * "up" alert, and edit mode is already off by then.
     */
    public void SendImages() {
        if(imageBase64.isEmpty()) {
            Utility.showCenterToast(ProfileDetailsActivity.this,"Please Select a Images first.");
        }else {
            selectimage1.setVisibility(View.GONE);
            selectimage1.setEnabled(false);
            edit_profile.setImageResource(android.R.drawable.ic_menu_edit);
            flag = 0;
            email_edit.setEnabled(false);
            name_edit.setEnabled(false);
            if (Utility.isNetworkAvailable()) {
                Utility.showProgressBar(ProfileDetailsActivity.this, true);
                String[] ss = new String[2];
                ss[0] = imageBase64;
                new PrefSetup(ProfileDetailsActivity.this);
                ss[1] = PrefSetup.getUserDetail().getUserId();
                SendImagesService sendImagesService = new SendImagesService(ProfileDetailsActivity.this, ProfileDetailsActivity.this, ss);
                sendImagesService.execute();
            } else {
                Utility.showMessage("Please Check Network");
                Log.e("hereO", "4");
                Utility.AlertError(ProfileDetailsActivity.this, "up", "No Internet Connection,\n    Please Check Internet.", false);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation runs on every finish, including the ones reached through
        // onBackPressed after a successful upload.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
    /**
     * Copies name, email and mobile number from loginModal into the fields and chooses how to show
     * the stored image. Any value containing "http" is loaded by Picasso as a URL, with
     * placeholder and error drawables. Any other value is decoded as Base64 image data.
     */
    public void Init(){

        Name = loginModal.getUsername();
        Email = loginModal.getEmailid();
        Contact = loginModal.getMobileNo();

        name_edit.setText(Name);
        email_edit.setText(Email);
        contact_edit.setText(Contact);

        try {
            if (loginModal.getUserImage().contains("http")) {
                Picasso.with(ProfileDetailsActivity.this).load(
                        loginModal.getUserImage()).
                        placeholder(R.drawable.home2).
                        error(R.drawable.bghome).
                        into(selectimage);
            } else {
                byte[] imageAsBytes1 = Base64.decode(loginModal.getUserImage().getBytes(), Base64.DEFAULT);
                selectimage.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes1, 0, imageAsBytes1.length));
            }
        }catch (Exception e){
            // Reached, for example, when the stored image string is null or is not valid Base64;
            // the avatar then falls back to the default user drawable.
            e.printStackTrace();
            selectimage.setImageResource(R.drawable.user);
        }
        // onClick compares only against back, so back is the one view routed to it from code.
        back.setOnClickListener(this);

        name_edit.setEnabled(false);
        email_edit.setEnabled(false);
        contact_edit.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if(v == back){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and keeps the screen open, and the picked image
        // stays in imageBase64 for a later save. In view mode it finishes the activity.
        if (flag ==1){
            selectimage1.setVisibility(View.GONE);
            selectimage1.setEnabled(false);
            edit_profile.setImageResource(android.R.drawable.ic_menu_edit);
            flag =0;
            email_edit.setEnabled(false);
            name_edit.setEnabled(false);
        }else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is static, so its value outlives this activity. While it is set, the preview
        // is reloaded from it on every resume, which also happens after returning from a picker.
        if (AppConstant.CAMERA_IMAGE_FILE !=null){

            Picasso.with(ProfileDetailsActivity.this)
                    .load(Uri.fromFile(AppConstant.CAMERA_IMAGE_FILE))
                    .placeholder(R.drawable.home2)
                    .error(R.drawable.bghome)
                    .into(selectimage);
        }

    }

    /**
     * Checks permissions again each time, before GeneralFunctions.displayImagePicker opens the
     * picker for this activity.
     */
    public void selectImage(View view) {
        PermissionModule permissionModule = new PermissionModule(this);
        permissionModule.checkPermissions();
        GeneralFunctions.displayImagePicker(this);
    }

    /**
     * Builds a translucent dialog with no title and three rows: camera capture, gallery and
     * cancel. Each row dismisses the dialog.
     */
    public void dialog_image_selection() {
        dialog = new Dialog(ProfileDetailsActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_selection);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(wlp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout takepicture = (RelativeLayout) dialog
                .findViewById(R.id.takepicture);
        RelativeLayout chooosefromgallery = (RelativeLayout) dialog
                .findViewById(R.id.chooselibrary);
        RelativeLayout cancelrltv = (RelativeLayout) dialog
                .findViewById(R.id.cancelrltv);
        takepicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The millisecond timestamp keeps the names of successive captures apart.
                file = new File(Environment.getExternalStorageDirectory(),
                        "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                fileUri = Uri.fromFile(file);
                try {
                    // EXTRA_OUTPUT asks the camera app to write the full image to fileUri. If
                    // startActivityForResult throws, for instance because no camera app exists,
                    // the error is only logged and the dialog still closes.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intent.putExtra("return-data", true);
                    ProfileDetailsActivity.this.startActivityForResult(intent, PICK_FROM_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

    /**
     * Wraps an ACTION_GET_CONTENT request for any image type in a chooser titled "Complete action
     * using", with PICK_FROM_FILE as the request code.
     */
    private void executeGalleryIntent() {
        Intent intent = new Intent();

        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"),
                PICK_FROM_FILE);

    }

    /**
     * Compresses the bitmap to PNG in memory and returns it as Base64. PNG is lossless, so the
     * quality value 100 has no effect, and Base64.DEFAULT wraps the output into lines. A null
     * bitmap throws a NullPointerException, which the callers in onActivityResult catch.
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
     * Returns the file path stored in the MediaStore DATA column of the first row for the given
     * content URI, or null when the query returns no cursor. managedQuery ties the cursor's
     * lifetime to this activity, so the cursor is not closed here.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {

            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;

    }

    /**
     * Handles request codes 101 (camera) and 102 (gallery), not the PICK_ constants used by the
     * dialog. Any result other than RESULT_OK clears the shared image file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than the two cases below are ignored, even on RESULT_OK.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                // camera capture
                case AppConstant.CAMERA_PICTURE_REQ_CODE:
                    try {
                        // If the file cannot be decoded, convertBitmap returns null and
                        // encodeTobase64 throws. imageBase64 then keeps its previous value, while
                        // Picasso below still tries the file and shows the error drawable if that
                        // fails.
                        bitmap = convertBitmap(AppConstant.CAMERA_IMAGE_FILE);
                        image1 = encodeTobase64(bitmap);
                        imageBase64 = image1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Picasso.with(ProfileDetailsActivity.this)
                            .load(Uri.fromFile(AppConstant.CAMERA_IMAGE_FILE))
                            .placeholder(R.drawable.home2)
                            .error(R.drawable.bghome)
                            .into(selectimage);
                    break;
                // gallery pick
                case AppConstant.GALLERY_PICTURE_REQ_CODE:
                    // Resolves the picked content URI to a file path through the DATA column. A
                    // missing cursor, an empty result, a missing column or a null path ends the
                    // case, and neither the preview nor imageBase64 changes.
                    if (data !=null){
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };

                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        if (cursor == null) break;
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.getCount() == 0 || columnIndex < 0 || cursor.getString(columnIndex) == null) { cursor.close(); break; }
                        // The gallery path goes into the same static field as camera captures, so
                        // onResume previews it as well.
                        AppConstant.CAMERA_IMAGE_FILE = new File(cursor.getString(columnIndex));
                        cursor.close();
                        try {
                            bitmap = convertBitmap(AppConstant.CAMERA_IMAGE_FILE);
                            image1 = encodeTobase64(bitmap);
                            imageBase64 = image1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Picasso.with(ProfileDetailsActivity.this)
                                .load(Uri.fromFile(AppConstant.CAMERA_IMAGE_FILE))
                                .placeholder(R.drawable.home2)
                                .error(R.drawable.bghome)
                                .into(selectimage);
                    }
                    break;
            }
        }else {
            AppConstant.CAMERA_IMAGE_FILE = null;
        }
    }

    /**
     * Decodes the file through its descriptor, with dithering off and a 32 KiB temporary buffer.
     * It returns null when the file cannot be opened or decoded, and any stream it opened is
     * closed in the finally block.
     */
    public static Bitmap convertBitmap(File path) {
        Bitmap bitmap = null;
        BitmapFactory.Options ourOptions = new BitmapFactory.Options();
        ourOptions.inDither = false; /* Disable Dithering mode */
        ourOptions.inPurgeable = true; /* Tell to gc that whether it needs free memory, the Bitmap can be cleared */
        ourOptions.inInputShareable = true; /* Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future */
        ourOptions.inTempStorage = new byte[32 * 1024];

        FileInputStream fs = null;
        try {
            fs = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if(fs != null)
            {
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, ourOptions);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally{
            if(fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Unlike encodeTobase64, this reads the file at path directly and re-encodes it as JPEG at
     * quality 100 before converting it to Base64.
     */
    private String encodeImage(String path)
    {
        File imagefile = new File(path);
        FileInputStream fis = null;
        try{
            fis = new FileInputStream(imagefile);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }

    /**
     * For the "up" tag, expects a JSON array whose first object has StatusCode and, when that is
     * "200", photopath. On success it builds a new user from the loginModal snapshot with only the
     * image replaced by photopath, saves it through PrefSetup, and calls onBackPressed. SendImages
     * already set flag to 0, so that call finishes the screen. Any other status, and any parse
     * error, raise an "up" alert instead.
     */
    @Override
    public void onSuccess(String tag, String response) {
        try {
            if (tag.equalsIgnoreCase("up")) {
                Log.e("MRESP", "" + response);
                JSONObject mainObj = new JSONArray(response.toString()).getJSONObject(0);
                String statusCode = mainObj.getString("StatusCode");
                if (statusCode.equalsIgnoreCase("200")) {
                    Utility.showCenterToast(ProfileDetailsActivity.this, "Image Updated Succesfully");
                    UserBeans userBean = new UserBeans();
                    userBean.setUserImage(mainObj.getString("photopath"));
                    userBean.setUserId(loginModal.getUserId());
                    userBean.setEmailid(loginModal.getEmailid());
                    userBean.setFullName(loginModal.getFullName());
                    userBean.setMobileNo(loginModal.getMobileNo());
                    userBean.setUsername(loginModal.getUsername());
                    userBean.setUPassword(loginModal.getUPassword());
                    userBean.setUsertype(loginModal.getUsertype());
                    new PrefSetup(ProfileDetailsActivity.this).setUserDetail(userBean);
                    onBackPressed();
                } else {
                    Utility.AlertError(ProfileDetailsActivity.this, "up", "Something went wrong,\n    Please Check Internet.", false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Utility.AlertError(ProfileDetailsActivity.this, "up", "Something went wrong,\n    Please Check Internet.", false);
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

    }
}
