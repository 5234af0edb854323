/*
 * Robolectric tests of the account screens that drive the real activities against the service the
 * app's commands reach. Each test types into fields, clicks buttons, and then checks toasts, field
 * errors, alert messages, the user held in PrefSetup, and which activity each screen starts.
 * Screens that open one another are chained by building the next activity from the intent the
 * previous one sent, after checking that the intent names the expected class. The private helpers
 * bundle form filling and view lookups; typing, clicking, waiting and test-user setup are
 * inherited from AppTestCase.
 */
package solsalix.ezyhomes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import solsalix.ezyhomes.activity.ChangePasswordActivity;
import solsalix.ezyhomes.activity.ForgotPasswordActivity;
import solsalix.ezyhomes.activity.LoginActivity;
import solsalix.ezyhomes.activity.MainActivity;
import solsalix.ezyhomes.activity.ProfileDetailsActivity;
import solsalix.ezyhomes.activity.SignUpActivity;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.AppConstant;
import solsalix.ezyhomes.util.PrefSetup;

/** Accounts: log in, sign up, forgot and change password, log out, profile photo. */
public class AccountsTest extends AppTestCase {

    @Test
    public void signUpThenLogInOpensHomeWithTheUserInTheDrawer() throws Exception {
        // The launcher intent for the app's own package, so the test starts wherever the manifest
        // starts the app, and start() checks that this is the login screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivity login = (LoginActivity) start(launch, LoginActivity.class);
        click(login, R.id.signup);
        // nextStarted gives the intent the login screen sent, and start builds the sign-up
        // activity from it.
        SignUpActivity signUp = (SignUpActivity) start(nextStarted(login), SignUpActivity.class);
        Spinner spin = (Spinner) signUp.findViewById(R.id.spin);
        // The user-type rows arrive asynchronously; once there is more than one row, the list has
        // loaded.
        waitFor(() -> spin.getCount() > 1);
        assertEquals(6, spin.getCount());
        // This user type must not be offered at sign-up.
        assertEquals(-1, rowOf(spin, "Broker"));
        fillSignUp(signUp, "Asha Rao", "asha@mail.example", "9000000001", "secret1", "secret1");
        spin.setSelection(rowOf(spin, "Builder"));
        click(signUp, R.id.register);
        // A successful registration finishes the sign-up screen, which tells the test the toast is
        // ready to be read.
        waitFor(signUp::isFinishing);
        assertEquals("You are Registered Successfully", ShadowToast.getTextOfLatestToast());

        // The login activity from before sign-up is still alive and is reused to log in with the
        // new account.
        logIn(login, "9000000001", "secret1");
        Intent next = started(login, MainActivity.class);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserBeans stored = PrefSetup.getUserDetail();
        assertEquals("Asha Rao", stored.getFullName());
        assertEquals("asha@mail.example", stored.getEmailid());
        // User types are stored as numeric strings, and the Builder row chosen at sign-up is
        // stored as "4".
        assertEquals("4", stored.getUsertype());
        MainActivity main = (MainActivity) start(next, MainActivity.class);
        // The drawer header shows the stored user's name and number.
        assertEquals("Asha Rao", ((TextView) main.findViewById(R.id.menu_name)).getText().toString());
        assertEquals("9000000001", ((TextView) main.findViewById(R.id.menu_number)).getText().toString());
    }

    @Test
    public void logInChecksItsFieldsAndRefusesAWrongPassword() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "2");
        // Clears the stored preferences so the login screen opens with no user signed in.
        new PrefSetup(RuntimeEnvironment.getApplication()).clearPrefSetup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The three local checks are an empty mobile, an empty password and a nine-digit mobile;
        // each puts an error on its own field, and none of them shows any dialog.
        logIn(login, "", "secret1");
        assertEquals("Field required.", error(login, R.id.email));
        logIn(login, "9000000001", "");
        assertEquals("Field required.", error(login, R.id.password));
        logIn(login, "900000000", "secret1");
        assertEquals("Invalid Mobile Number.", error(login, R.id.email));
        assertNull(ShadowDialog.getLatestDialog());

        // Only a well-formed attempt gets a reply from the service; the refusal comes as an alert
        // and leaves no user set, which PrefSetup reports as the id "-1".
        logIn(login, "9000000001", "secret2");
        assertEquals("Invalid Username or Password.", messageOf(waitForDialog()));
        assertFalse(login.isFinishing());
        assertEquals("-1", PrefSetup.getUserDetail().getUserId());
    }

    @Test
    public void signUpChecksTheFormAndRefusesATakenNumber() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Spinner spin = (Spinner) signUp.findViewById(R.id.spin);
        waitFor(() -> spin.getCount() > 1);
        // Each row holds one form and the toast it must raise, in the order the screen checks
        // them; each row breaks exactly one rule, and the last breaks none but leaves the
        // user-type spinner unselected.
        String[][] cases = {
                {"", "b@mail.example", "9000000002", "secret1", "secret1", "UserName required."},
                {"Bo", "b@mail", "9000000002", "secret1", "secret1", "Invalid Email"},
                {"Bo", "b@mail.example", "900000000", "secret1", "secret1", "Mobile should be minimum 10 digit"},
                {"Bo", "b@mail.example", "9000000002", "short", "short", "Password length should be minimum 6 letters or numbers."},
                {"Bo", "b@mail.example", "9000000002", "secret1", "secret2", "Password not matched"},
                {"Bo", "b@mail.example", "9000000002", "secret1", "secret1", "User Type required."},
        };
        // The same activity is reused throughout; fillSignUp overwrites all five fields each time.
        for (String[] c : cases) {
            fillSignUp(signUp, c[0], c[1], c[2], c[3], c[4]);
            click(signUp, R.id.register);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // Shows that none of the rejected forms created the account: a login with that number is
        // not answered with status "200".
        assertNotEquals("200", statusOfLogin("9000000002", "secret1"));

        // A valid form whose number is already taken, so the refusal has to come from the service.
        fillSignUp(signUp, "Bo", "b@mail.example", "9000000001", "secret1", "secret1");
        spin.setSelection(rowOf(spin, "Owner"));
        click(signUp, R.id.register);
        Dialog refused = waitForDialog();
        assertEquals("This mobile number is already registered.", messageOf(refused));
        // Retry sends the sign-up again and gets the same answer in a new alert.
        ((AlertDialog) refused).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a new alert that is not the earlier one and is not the spinner the retry shows
        // while its request runs.
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertEquals("This mobile number is already registered.", messageOf(ShadowDialog.getLatestDialog()));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownNumbersAndEmails() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link starts its own screen, built here from the intent it sent.
        click(login, R.id.forget);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) start(nextStarted(login), ForgotPasswordActivity.class);
        type(forgot, R.id.email, "9000000009");
        click(forgot, R.id.submit);
        Dialog unknown = waitForDialog();
        assertEquals("Please Enter Correct Mobile Number.", messageOf(unknown));
        // Dismissed so that the next attempt's alert is the one read.
        unknown.dismiss();

        // Entering an email address gets the same success message as a known mobile number.
        type(forgot, R.id.email, "asha.rao@mail.example");
        click(forgot, R.id.submit);
        Dialog byEmail = waitForDialog();
        assertEquals("Password has sent at your registered mobile number", messageOf(byEmail));
        byEmail.dismiss();

        type(forgot, R.id.email, "9000000001");
        click(forgot, R.id.submit);
        Dialog sent = waitForDialog();
        assertEquals("Password has sent at your registered mobile number", messageOf(sent));
        ((AlertDialog) sent).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(forgot::isFinishing);
    }

    @Test
    public void changePasswordFromTheDrawer() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer entry is found by its label text.
        withText(main, R.string.change_password).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) start(nextStarted(main), ChangePasswordActivity.class);
        // An old password that does not match the stored one is flagged on its own field, and the
        // screen stays open.
        fillChange(change, "secret9", "newpass1", "newpass1");
        assertEquals("Old Password is invalid.", error(change, R.id.current));
        fillChange(change, "secret1", "newpass1", "newpass2");
        assertEquals("Password not matched.", error(change, R.id.confirm_pass));
        assertFalse(change.isFinishing());

        // A valid change finishes the screen and updates the stored password, and after that the
        // service accepts only the new password.
        fillChange(change, "secret1", "newpass1", "newpass1");
        waitFor(change::isFinishing);
        assertEquals("newpass1", PrefSetup.getUserDetail().getUPassword());
        assertEquals("200", statusOfLogin("9000000001", "newpass1"));
        assertNotEquals("200", statusOfLogin("9000000001", "secret1"));
    }

    @Test
    public void logOutClearsTheUserAndReturnsToLogIn() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        withText(main, R.string.log_out).performClick();
        // Logging out starts the login screen and finishes the home screen, so back does not
        // return there; the stored user reads as id "-1".
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("-1", PrefSetup.getUserDetail().getUserId());
    }

    @Test
    public void profilePhotoIsUploadedAndServed() throws Exception {
        // A type "2" user is set up first to show that their drawer has no My Profile entry; the
        // type "9" user set up next does have it.
        loggedInUser("Ravi Kumar", "9000000002", "secret1", "2");
        MainActivity buyer = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(inOpenDrawer(withText(buyer, R.string.my_profile)));

        UserBeans user = loggedInUser("Asha Rao", "9000000001", "secret1", "9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = withText(main, R.string.my_profile);
        assertTrue(inOpenDrawer(entry));
        entry.performClick();
        ProfileDetailsActivity profile = (ProfileDetailsActivity) start(nextStarted(main), ProfileDetailsActivity.class);
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.name_edit)).getText().toString());
        assertEquals("9000000001", ((TextView) profile.findViewById(R.id.contact_edit)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The parent of the edit icon is the view that toggles edit mode, so both clicks go to it.
        View edit = (View) profile.findViewById(R.id.edit_profile).getParent();
        edit.performClick();
        // With no storage to hold a photo the camera is not opened, and the screen stays.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(profile, R.id.selectimage1);
        assertFalse(profile.isFinishing());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(profile, R.id.selectimage1);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The photo is written to the file the app expects the camera to fill, because the result
        // below carries no data.
        try (FileOutputStream out = new FileOutputStream(AppConstant.CAMERA_IMAGE_FILE)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands RESULT_OK back to the screen as if the camera had returned, with a null data
        // intent.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // The second click leaves edit mode and saves, which uploads the photo and finishes the
        // screen.
        edit.performClick();
        waitFor(profile::isFinishing);

        // The stored image becomes a URL on the service's host, and the user id stays the same.
        String image = PrefSetup.getUserDetail().getUserImage();
        assertTrue(image, image.startsWith("http://property-app.example"));
        assertEquals(user.getUserId(), PrefSetup.getUserDetail().getUserId());
        Bitmap served;
        // Downloading the served file and finding it 40 by 30 shows that the upload was this
        // photo.
        try (InputStream in = new URL(image).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(40, served.getWidth());
        assertEquals(30, served.getHeight());
    }

    /**
     * Checks that the intent names the expected activity before building it, so a wrong navigation
     * fails here with a clear message instead of as a cast error.
     */
    private static Activity start(Intent intent, Class<? extends Activity> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Types both fields, empty strings included, and taps login; callers check the result
     * afterwards.
     */
    private static void logIn(Activity login, String mobile, String password) {
        type(login, R.id.email, mobile);
        type(login, R.id.password, password);
        click(login, R.id.login);
    }

    private static void fillSignUp(Activity a, String name, String email, String mobile, String pass, String confirm) {
        type(a, R.id.username, name);
        type(a, R.id.email, email);
        type(a, R.id.mobile, mobile);
        type(a, R.id.password, pass);
        type(a, R.id.conpassword, confirm);
    }

    /**
     * Fills the three fields and submits at once; callers then check the field errors or whether
     * the screen finished.
     */
    private static void fillChange(Activity a, String old, String pass, String confirm) {
        type(a, R.id.current, old);
        type(a, R.id.new_password, pass);
        type(a, R.id.confirm_pass, confirm);
        click(a, R.id.c_password);
    }

    /** The spinner row showing this text, or -1. */
    private static int rowOf(Spinner spin, String text) {
        // Each row is rendered through the spinner's adapter and read as a TextView; the first
        // exact match wins.
        for (int i = 0; i < spin.getCount(); i++) {
            if (((TextView) spin.getAdapter().getView(i, null, spin)).getText().toString().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fails with the label as its message when no view shows that text, so callers always get a
     * non-null view.
     */
    private static View withText(Activity a, int stringId) {
        View found = withText(a.getWindow().getDecorView(), a.getString(stringId));
        assertNotNull(a.getString(stringId), found);
        return found;
    }

    /** Whether the view shows once the drawer is open (Robolectric does not run its slide). */
    private static boolean inOpenDrawer(View view) {
        // Walks up from the view to the drawer layout, which is not itself checked; a hidden
        // ancestor means the entry would not show. The view has to sit inside the drawer layout.
        for (View v = view; v.getId() != R.id.left_drawer_layout; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static String statusOfLogin(String mobile, String password) throws Exception {
        // Sends a login straight through the command factory, without any screen, and reads
        // StatusCode from the first object of the JSON array reply; "200" is the value the tests
        // treat as accepted.
        String reply = CmdFactory.getInstance().createLoginCmd(RuntimeEnvironment.getApplication(), password, mobile);
        return new JSONArray(reply).getJSONObject(0).getString("StatusCode");
    }

    @Test
    public void profilePhotoCanBeChosenAgainAfterLeavingEditMode() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "9");
        ProfileDetailsActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View edit = (View) profile.findViewById(R.id.edit_profile).getParent();
        // Enters edit mode and then presses back, which must leave edit mode without closing the
        // screen.
        edit.performClick();
        profile.onBackPressed();
        assertFalse(profile.isFinishing());
        edit.performClick();
        // Empties the queue of intents started for result, so only an intent started by the tap
        // below can be read after it.
        while (shadowOf(profile).getNextStartedActivityForResult() != null) {
            // the permission requests made so far
        }
        // A finger's tap, which a disabled view ignores.
        View pick = profile.findViewById(R.id.selectimage1);
        // performClick would call the listener even on a disabled view, so it could not show that
        // edit mode enabled the picker again.
        long now = SystemClock.uptimeMillis();
        pick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view posts its click on ACTION_UP, so the main looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    }
}
