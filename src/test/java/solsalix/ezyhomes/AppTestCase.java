package solsalix.ezyhomes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;
import stubs.webservice.RealEstateService;

/**
 * Base of the app's tests: the web service stand-in runs for the whole JVM (a test in another
 * sandbox takes it over) and forgets what it stored before each test; the app starts each test as a
 * fresh process would (empty preferences and shared photo list, no spinner left showing).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetState() throws Exception {
        // The service has to be running, or taken over from another sandbox, before reset can
        // clear its data.
        RealEstateService.start();
        RealEstateService.reset();
        // These statics outlive a single test in the same JVM, so they are cleared here.
        Utility.hideProgress();
        CommanPref.photos.clear();
        CommanPref.uploaded = 0;
        // A device without a geocoder: the places stand-in then suggests nothing at once, where
        // Robolectric's framework geocoder would wait out its timeout on every typed locality.
        ShadowGeocoder.setIsPresent(false);
        new PrefSetup(RuntimeEnvironment.getApplication()).clearPrefSetup();
    }

    private static NetworkInfo network;

    /** Takes the device's network away, or gives back the one it had. */
    protected static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is saved only when going offline, so online(true) brings back exactly that
        // one.
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /** Runs the main looper until the condition holds (web calls run on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // This is a wall-clock limit of 15 seconds. The condition is checked after each idle, so
        // one that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Robolectric's main looper runs nothing on its own, so results posted back from
            // background threads appear only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the web calls (AsyncTasks) are done and the main looper is idle, for 5 checks in a row. */
    protected static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The count sits in a one-element array because the lambda cannot assign a local. Any busy
        // check resets it to 0. Five quiet checks, with 20 ms sleeps between them, mean at least
        // 80 ms of quiet, so a task queued by a callback that just ran is still seen.
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 5);
    }

    /** Waits until a dialog other than the progress spinner shows, and returns its message. */
    protected static Dialog waitForDialog() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The progress spinner shown during web calls is skipped so it isn't taken for the
            // answer.
            return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    protected static String messageOf(Dialog dialog) {
        // This needs a dialog with the standard message view; any other dialog gives null and
        // fails here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start one of that class (null: any), skipping others such as permission requests. */
    protected static Intent started(Activity activity, Class<?> wanted) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each getNextStartedActivity call removes that intent, so intents skipped here are
            // gone for later checks. Once found, the result is kept across polls.
            while (found[0] == null) {
                Intent intent = nextStarted(activity);
                if (intent == null) {
                    return false;
                }
                // Intents without a component never match a named class.
                if (wanted == null || (intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(wanted.getName()))) {
                    found[0] = intent;
                }
            }
            return true;
        });
        return found[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error shown on a field, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The first view under root that shows this text, or null. */
    protected static View withText(View root, String text) {
        // The search is depth-first and matches the whole text exactly.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the named entry in the place list dialog (Utility.AlertPlaces) a form opened. */
    protected static void pickFromList(String name) {
        // The latest dialog must be a support AlertDialog, or the cast fails.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(name)) {
                // The position is also passed as the item id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the list");
    }

    /** A small real JPEG file of one colour, as the gallery hands it back. */
    protected static Uri imageFile(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            // Pixel i goes to column i % 8 and row i / 8: pixel 9 is (1, 1).
            image.setRGB(i % 8, i / 8, rgb);
        }
        File file = File.createTempFile("photo", ".jpg");
        // The file is deleted only when the JVM exits, so the Uri stays readable for the whole
        // test.
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return Uri.fromFile(file);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers a user through the app's own web calls, logs in and stores it as the app does. */
    protected static UserBeans loggedInUser(String name, String mobile, String password, String userType)
            throws Exception {
        CmdFactory.getInstance().createRegisterCmd(RuntimeEnvironment.getApplication(), name, password,
                name.toLowerCase().replace(' ', '.') + "@mail.example", mobile, userType);
        String reply = CmdFactory.getInstance().createLoginCmd(RuntimeEnvironment.getApplication(), password, mobile);
        // The login reply is a JSON array whose first row is the user. A missing key throws
        // JSONException and fails the test.
        org.json.JSONObject row = new JSONArray(reply).getJSONObject(0);
        UserBeans user = new UserBeans();
        user.setUserId(row.getString("UserId"));
        user.setEmailid(row.getString("emailid"));
        user.setFullName(row.getString("FullName"));
        user.setMobileNo(row.getString("MobileNo"));
        user.setUPassword(row.getString("UPassword"));
        user.setUsername(row.getString("FullName"));
        user.setUsertype(row.getString("usertypeID"));
        user.setUserImage("");
        new PrefSetup(RuntimeEnvironment.getApplication()).setUserDetail(user);
        return user;
    }
}
