/*
 * Starts camera capture into a new file on external storage and formats server timestamps for
 * display. displayImagePicker asks for any missing permissions, gets a file from setUpImageFile
 * and keeps it in AppConstant.CAMERA_IMAGE_FILE for whichever code handles the camera result.
 * formatDate gives a short age for a timestamp from today and a calendar date for any other day.
 */
package solsalix.ezyhomes.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GeneralFunctions {

    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    public static void displayImagePicker(Activity activity) {
        // The permission request is asynchronous, so the camera intent is launched without waiting
        // for the user's answer.
        new PermissionModule(activity).checkPermissions();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            AppConstant.CAMERA_IMAGE_FILE = setUpImageFile(AppConstant.LOCAL_STORAGE_BASE_PATH_FOR_USER_PHOTOS);
            // If no file is available, the camera is not launched; if an IOException is thrown
            // instead, the intent still starts, but without EXTRA_OUTPUT.
            if (AppConstant.CAMERA_IMAGE_FILE == null) {
                return;
            }
            // The authority must match a FileProvider whose paths cover the photo directory,
            // otherwise getUriForFile throws IllegalArgumentException.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity.getApplicationContext(), "solsalix.provider",
                            AppConstant.CAMERA_IMAGE_FILE));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        activity.startActivityForResult(takePictureIntent, AppConstant.CAMERA_PICTURE_REQ_CODE);
    }

    public static File setUpImageFile(String mDefaultProfileImageDirPath) throws IOException {
        // External sdcard location
        File mediaStorageDir = null;
        boolean isSDPresent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (isSDPresent) {
            mediaStorageDir = new File(mDefaultProfileImageDirPath);
            // create the storage directory if it does not exist
            if (!mediaStorageDir.mkdirs()) {
                if (!mediaStorageDir.exists()) {
                    return null;
                }
            }

            // Produces a unique name of the form IMG_<millis>_<random digits>.jpg.
            return File.createTempFile(JPEG_FILE_PREFIX + System.currentTimeMillis() + "_", JPEG_FILE_SUFFIX,
                    mediaStorageDir);
        }
        return null;
    }

    public static String formatDate(String d, boolean includeTime) {
        String formattedDate = "";

        try {
            SimpleDateFormat printFormat;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The Z in the pattern is matched only as literal text, so the time zone is set to UTC
            // explicitly.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = new Date(String.valueOf(sdf.parse(d)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // isToday uses the device time zone. For example, at 15:30 a timestamp of 15:05 falls
            // within the last hour and gives "25 m", while one of 09:10 gives "6 h", because
            // integer division drops the remaining 20 minutes.
            if (DateUtils.isToday(date.getTime())) {
                //same day
                Calendar currentTime = Calendar.getInstance();
                // One hour back marks the cut-off between minutes and hours; each branch then adds
                // the hour again so the difference is measured from now.
                currentTime.add(Calendar.HOUR_OF_DAY, -1);
                if (date.after(currentTime.getTime())) {
                    currentTime.add(Calendar.HOUR_OF_DAY, 1);
                    long diff = currentTime.getTimeInMillis() - date.getTime();
                    long diffMinutes = diff / (60 * 1000);

                    formattedDate = String.format(Locale.getDefault(), "%d m", (int) diffMinutes);
                } else {
                    currentTime.add(Calendar.HOUR_OF_DAY, 1);
                    long diff = currentTime.getTimeInMillis() - date.getTime();
                    long diffHOur = diff / (60 * 60 * 1000);

                    formattedDate = String.format(Locale.getDefault(), "%d h", (int) diffHOur);
                }

            } else {
                if (includeTime) {
                    printFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                    formattedDate = printFormat.format(date);
                } else {
                    printFormat = new SimpleDateFormat("dd MMM yyyy");
                    formattedDate = printFormat.format(date);
                }

            }
        } catch (Exception ex) {
        }

        return formattedDate;
    }
}
