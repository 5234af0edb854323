package solsalix.ezyhomes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;
import stubs.webservice.RealEstateService;

/**
 * Base of the app's tests: the web service stand-in runs for the whole JVM and forgets what it
 * stored before each test; the app starts each test as a fresh process would (empty preferences and
 * shared photo list, no spinner left showing).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startService() throws Exception {
        RealEstateService.start();
    }

    @Before
    public void resetState() {
        RealEstateService.reset();
        Utility.hideProgress();
        CommanPref.photos.clear();
        CommanPref.uploaded = 0;
        // A device without a geocoder: the places stand-in then suggests nothing at once, where
        // Robolectric's framework geocoder would wait out its timeout on every typed locality.
        ShadowGeocoder.setIsPresent(false);
        new PrefSetup(RuntimeEnvironment.getApplication()).clearPrefSetup();
    }

    /** Runs the main looper until the condition holds (web calls run on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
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
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 5);
    }

    /** Waits until a dialog other than the progress spinner shows, and returns its message. */
    protected static Dialog waitForDialog() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    protected static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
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
