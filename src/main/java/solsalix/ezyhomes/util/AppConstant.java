/*
 * Holds app-wide constants, along with two mutable static fields that carry state from one call to
 * a later one.
 */
package solsalix.ezyhomes.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class AppConstant {

    public static final String PREF_FILE = "event_App_Pref";
    public static final String APP_NAME = "EventApp";
    public static final String ERROR_REPORT_EMAIL = "crash-reports@mail.example";
    public static final String ERROR_REPORT_TITLE = "Crash Report EventApp (Report to Developer)";
    /**
     * Computed once, when the class loads, from the external storage root;
     * GeneralFunctions.setUpImageFile creates this directory before it writes camera images.
     */
    public static final String LOCAL_STORAGE_BASE_PATH_FOR_USER_PHOTOS = Environment.getExternalStorageDirectory() + "/EzyHomes/";
    public static final String NETWORK_ERROR = "Please Check Network";
    public static final String RECEIVE_Notification = "RECEIVE_Notification";
    public static final String TAG_API_CODE = "apicode";
    public static final String TAG_MOBILE_NO = "mobileno";
    public static final String TAG_USERTYPE = "usertype";
    public static final String TAG_USERNAME = "userName";
    public static final String TAG_FULL_NAME = "Fullname";
    public static final String TAG_EMAIL_ID = "emailid";
    public static final String TAG_PASSWORD = "password";
    /**
     * Request code used by GeneralFunctions.displayImagePicker; it must differ from the gallery
     * code so that the two results can be told apart.
     */
    public static final int CAMERA_PICTURE_REQ_CODE = 101;
    public static final int GALLERY_PICTURE_REQ_CODE = 102;
    public static ArrayList SLOT_LIST = null;
    /**
     * Set by displayImagePicker to the file the camera is asked to write into, or to null when no
     * file could be created.
     */
    public static File CAMERA_IMAGE_FILE = null;

}
