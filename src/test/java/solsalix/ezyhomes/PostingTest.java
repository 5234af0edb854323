/*
 * Robolectric tests for posting a property: the sell form (PostPropertyActivity with
 * FragmentSell), the photo screen SelectedPhotoTabActivity, the details screen
 * PostSellRentActivity, and FragmentRent hosted in a plain FragmentActivity. Each next screen is
 * built from the intent the previous one started, and what was posted is read back through
 * CmdFactory calls. Photos are shared through the static CommanPref.photos list, which the photo
 * screen fills and the tests check. Failure paths are driven by calling the fragments' onSuccess
 * and onFail callbacks directly and answering the alerts these show.
 */
package solsalix.ezyhomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import solsalix.ezyhomes.activity.MainActivity;
import solsalix.ezyhomes.activity.ManageMyPostActivity;
import solsalix.ezyhomes.activity.PostPropertyActivity;
import solsalix.ezyhomes.activity.PostSellRentActivity;
import solsalix.ezyhomes.activity.SelectedPhotoTabActivity;
import solsalix.ezyhomes.beans.MypostBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.fragments.FragmentRent;
import solsalix.ezyhomes.fragments.FragmentSell;
import solsalix.ezyhomes.fragments.PhotoFragment;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.PrefSetup;
import stubs.webservice.RealEstateService;

/** Posting a property: the sell form, its photos and details, and the rent form when hosted. */
public class PostingTest extends AppTestCase {

    /**
     * Posts a villa for sale with two tagged photos and the price details, then reads the stored
     * project and its images back. It then finds the project in My posts, with its cover photo,
     * and in All Projects.
     */
    @Test
    public void postsAPropertyForSaleWithPhotosAndDetails() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "pw1", "1");
        // Location is granted so the form's map can work without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.postnew);
        ActivityController<PostPropertyActivity> form =
                Robolectric.buildActivity(PostPropertyActivity.class, started(main, PostPropertyActivity.class)).setup();
        PostPropertyActivity post = form.get();
        Spinner states = (Spinner) post.findViewById(R.id.spinerState);
        Spinner cities = (Spinner) post.findViewById(R.id.spinerCity);
        Spinner owners = (Spinner) post.findViewById(R.id.spinerOwnerShip);
        RecyclerView subTypes = (RecyclerView) post.findViewById(R.id.recyclerView);
        // Five states and four ownership types mean both spinner loads are done.
        waitFor(() -> states.getCount() == 5 && owners.getCount() == 4);
        settle();
        // Switching to commercial and back to residential must leave the first residential
        // sub-type highlighted.
        click(post, R.id.commercial);
        click(post, R.id.residental);
        assertTrue(chosen(post, 0));
        // Moves the sell fragment's map; its centre becomes the PropertyLat and PropertyLong
        // checked in the stored record.
        for (Fragment f : post.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSell) {
                moveMap(f, 12.2958, 76.6394);
            }
        }
        // State 1 has three city entries; city position 2 is stored as Mysuru.
        states.setSelection(1);
        waitFor(() -> cities.getCount() == 3);
        settle(); // a state choice may load the cities twice
        cities.setSelection(2);
        // Ownership position 2 is stored as Dealer.
        owners.setSelection(2);
        type(post, R.id.society, "Lake View");
        type(post, R.id.hno, "12 Lake Road");
        type(post, R.id.local, "Indiranagar");
        // Sub-type position 2 is stored as Villa.
        subTypes.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(post, R.id.camera);
        // Two photos are picked; the last, BEDROOM, is the cover, which is why My posts shows the
        // second image.
        pickPhotos(post, "HALL", "BEDROOM");
        // Resuming the form updates its photo count to 2.
        form.pause().resume();
        assertEquals("2", ((TextView) post.findViewById(R.id.text_no_of_photo)).getText().toString());

        click(post, R.id.next);
        Intent detailsIntent = started(post, PostSellRentActivity.class);
        // Type "1" marks a sale; the rent form sends "2".
        assertEquals("1", detailsIntent.getStringExtra("type"));
        PostSellRentActivity details = Robolectric.buildActivity(PostSellRentActivity.class, detailsIntent).setup().get();
        // The rent-type choice is hidden for a sale.
        assertEquals(View.GONE, details.findViewById(R.id.rentType).getVisibility());
        click(details, R.id.next);
        // Price is the first required field on the details screen.
        assertEquals("Field required", ((EditText) details.findViewById(R.id.price)).getError());
        type(details, R.id.price, "4500000");
        type(details, R.id.total_floor, "10");
        type(details, R.id.propert_floore, "3");
        type(details, R.id.totalArea, "1200");
        click(details, R.id.pooja);
        // Yes is chosen within the parking group only, since other groups may hold their own Yes.
        withText(details.findViewById(R.id.pro_parki), details.getString(R.string.yes)).performClick();
        click(details, R.id.next);
        Dialog done = waitForDialog();
        // The success text is matched as the app spells it.
        assertTrue(messageOf(done).startsWith("Your Property Psoted successfully"));
        // button1 is the dialog's positive button; it closes the details screen and starts the
        // home screen.
        done.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, started(details, MainActivity.class)).setup().get();

        // The details screen was given the new project's id.
        String projectId = detailsIntent.getStringExtra("ProjectId");
        JSONObject stored = new JSONArray(CmdFactory.getInstance().createProjectDetailCmd(home, projectId)).getJSONObject(0);
        // Checks that each choice made above reached the stored record.
        assertEquals("Lake View|4500000|Villa|Residential|Sale|Mysuru|Dealer|true|Yes|12.2958|76.6394",
                stored.getString("projectName") + "|" + stored.getString("ProjectPrice") + "|" + stored.getString("SubTypename")
                        + "|" + stored.getString("Category") + "|" + stored.getString("Zone") + "|" + stored.getString("cityname")
                        + "|" + stored.getString("Ownertype") + "|" + stored.getString("PoojaRoom")
                        + "|" + stored.getString("IsParking") + "|" + stored.getString("PropertyLat")
                        + "|" + stored.getString("PropertyLong"));
        JSONArray photos = new JSONArray(CmdFactory.getInstance().createProjectImagesCmd(home, projectId));
        assertEquals(2, photos.length());

        // My posts, then All posts from its button: the project with its cover photo (the second one).
        View postNew = home.findViewById(R.id.postnew);
        ViewGroup drawer = (ViewGroup) postNew.getParent();
        // The drawer view right after postnew opens My posts.
        drawer.getChildAt(drawer.indexOfChild(postNew) + 1).performClick();
        ManageMyPostActivity mine = Robolectric.buildActivity(ManageMyPostActivity.class,
                started(home, ManageMyPostActivity.class)).setup().get();
        MypostBean row = firstRow(mine);
        assertEquals("Lake View|Indiranagar|Active|1200", row.getProjectName() + "|" + row.getPropertyLocality()
                + "|" + row.getPublish() + "|" + row.getProjectArea());
        // The row's image must be the first one the server returns for the project, and it ends in
        // /2.jpg, the second photo, the one chosen as cover.
        assertEquals(photos.getJSONObject(0).getString("ImagePath"), row.getImage());
        assertTrue(row.getImage().endsWith("/2.jpg"));
        ((ViewGroup) mine.findViewById(R.id.btnL)).getChildAt(0).performClick();
        ManageMyPostActivity all = Robolectric.buildActivity(ManageMyPostActivity.class,
                started(mine, ManageMyPostActivity.class)).setup().get();
        assertEquals("All Projects", ((TextView) all.findViewById(R.id.header)).getText().toString());
        assertEquals(projectId, firstRow(all).getProjectId());
    }

    /**
     * Each press of next stops at the first missing input: society, house number, state, city,
     * ownership, locality, then at least one photo. When the checks fail, no project is posted.
     */
    @Test
    public void sellFormChecksEachFieldInTurnAndRequiresAPhoto() throws Exception {
        UserBeans user = loggedInUser("Asha Rao", "9000000001", "pw1", "1");
        PostPropertyActivity post = Robolectric.buildActivity(PostPropertyActivity.class).setup().get();
        Spinner states = (Spinner) post.findViewById(R.id.spinerState);
        Spinner cities = (Spinner) post.findViewById(R.id.spinerCity);
        Spinner owners = (Spinner) post.findViewById(R.id.spinerOwnerShip);
        waitFor(() -> states.getCount() == 5 && owners.getCount() == 4);
        settle();
        click(post, R.id.next);
        assertEquals("Field required", ((EditText) post.findViewById(R.id.society)).getError());
        type(post, R.id.society, "Lake View");
        click(post, R.id.next);
        assertEquals("Field required", ((EditText) post.findViewById(R.id.hno)).getError());
        type(post, R.id.hno, "12 Lake Road");
        click(post, R.id.next);
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());
        // State 3 has two city entries.
        states.setSelection(3);
        waitFor(() -> cities.getCount() == 2);
        settle();
        click(post, R.id.next);
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        cities.setSelection(1);
        click(post, R.id.next);
        assertEquals("Please Select OwnerShip Type", ShadowToast.getTextOfLatestToast());
        owners.setSelection(1);
        click(post, R.id.next);
        assertEquals("Field required", ((EditText) post.findViewById(R.id.local)).getError());
        type(post, R.id.local, "Connaught Place");
        click(post, R.id.next);
        assertEquals("Select at least one Picture !", ShadowToast.getTextOfLatestToast());
        settle();
        // Every submit was refused, so the user has no projects.
        assertEquals("[]", CmdFactory.getInstance().createMyProjectscmd(post, user.getUserId(), "0"));
    }

    /**
     * Puts three photos on the photo screen, and shows that next requires a tag on each photo and
     * one cover, that deleting a photo removes its tab, and that marking a second cover moves it.
     */
    @Test
    public void photoScreenInPostModeDemandsATagOnEachAndOneCover() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "pw1", "1");
        PostPropertyActivity post = Robolectric.buildActivity(PostPropertyActivity.class).setup().get();
        click(post, R.id.camera);
        ActivityController<SelectedPhotoTabActivity> controller =
                Robolectric.buildActivity(SelectedPhotoTabActivity.class, started(post, SelectedPhotoTabActivity.class)).setup();
        SelectedPhotoTabActivity photos = controller.get();
        // The first photo answers the picker request the screen started on opening; null makes
        // addPhoto press add for the next two.
        addPhoto(controller, started(photos, null), 0x3366cc);
        addPhoto(controller, null, 0xcc6633);
        addPhoto(controller, null, 0x33cc66);
        // The photo list in CommanPref holds all three photos.
        assertEquals(3, CommanPref.photos.size());
        // Only photos 0 and 1 get tags; photo 2 is left without one to trigger the tag check.
        tab(photos, 0, R.id.spiner_select_tag, Spinner.class).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        tab(photos, 1, R.id.spiner_select_tag, Spinner.class).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(photos, R.id.m_next);
        // Photos are counted from 1 in the message, so index 2 is "Photo no. 3".
        assertEquals("Select tag for Photo no. 3!", ShadowToast.getTextOfLatestToast());
        tab(photos, 2, R.id.delete, View.class).performClick();
        assertEquals(2, CommanPref.photos.size());
        // Deleting photo 2 also removes its tab.
        assertEquals(2, ((TabLayout) photos.findViewById(R.id.tabLayoutsp)).getTabCount());
        click(photos, R.id.m_next);
        assertEquals("Select a cover Photo!", ShadowToast.getTextOfLatestToast());
        // Without a cover, back leaves the screen open.
        photos.onBackPressed();
        assertFalse(photos.isFinishing());
        // Marking photo 0 and then photo 1 leaves only photo 1 as cover, so the screen keeps at
        // most one cover.
        tab(photos, 0, R.id.toggle_cover, View.class).performClick();
        tab(photos, 1, R.id.toggle_cover, View.class).performClick();
        // Tag position 1 is stored as Entrance and position 2 as HALL.
        assertEquals("false true Entrance HALL", CommanPref.photos.get(0).iscover() + " " + CommanPref.photos.get(1).iscover()
                + " " + CommanPref.photos.get(0).getTag() + " " + CommanPref.photos.get(1).getTag());
        click(photos, R.id.m_next);
        assertTrue(photos.isFinishing());
    }

    /**
     * Hosts the rent fragment alone, fills it in, picks a locality suggestion, moves the map,
     * picks states, cities and one photo, and posts. The test then checks the details intent, the
     * stored project and photo, and the user's project list.
     */
    @Test
    public void rentFormPostsItsProjectAndPhotosWhenHosted() throws Exception {
        UserBeans user = loggedInUser("Ravi Kumar", "9000000002", "pw2", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentRent rent = new FragmentRent();
        // commitNow attaches the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rent).commitNow();
        settle();
        click(host, R.id.commercial);
        click(host, R.id.residental);
        // The rent fragment shares the sell form's sub-type behaviour: back on residential, the
        // first type is highlighted.
        assertTrue(chosen(host, 0));
        // A suggestion picked from the locality list (rows as the places reply gives them; that service is not here).
        AutoCompleteTextView local = (AutoCompleteTextView) host.findViewById(R.id.local);
        HashMap<String, String> place = new HashMap<>();
        place.put("description", "Kothrud, Pune");
        ListView suggestions = new ListView(host);
        suggestions.setAdapter(new SimpleAdapter(host, Collections.singletonList(place), android.R.layout.simple_list_item_1,
                new String[]{"description"}, new int[]{android.R.id.text1}));
        // Calls the field's item listener as if row 0 of this list had been tapped.
        local.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        settle();
        // Moved after the suggestion is picked so this point is the one stored.
        moveMap(rent, 18.5074, 73.8077);
        type(host, R.id.society, "Palm Court");
        type(host, R.id.hno, "4 Palm Street");
        type(host, R.id.local, "Kothrud");
        // The rent form picks its state and city from list dialogs, not spinners.
        click(host, R.id.state);
        pickFromList("Maharashtra");
        settle();
        click(host, R.id.city);
        pickFromList("Pune");
        click(host, R.id.camera);
        pickPhotos(host, "KITCHEN");
        click(host, R.id.next);
        Intent details = started(host, PostSellRentActivity.class);
        // Type "2" marks a rental.
        assertEquals("2", details.getStringExtra("type"));

        String projectId = details.getStringExtra("ProjectId");
        assertEquals(projectId, new PrefSetup(host).getProjectId()); // where the details screen reads it
        JSONObject stored = new JSONArray(CmdFactory.getInstance().createProjectDetailCmd(host, projectId)).getJSONObject(0);
        // Sub-type position 0, chosen by default, is stored as Apartment.
        assertEquals("Palm Court|Rent|Pune|Apartment|18.5074|73.8077", stored.getString("projectName") + "|" + stored.getString("Zone")
                + "|" + stored.getString("cityname") + "|" + stored.getString("SubTypename") + "|" + stored.getString("PropertyLat")
                + "|" + stored.getString("PropertyLong"));
        assertEquals(1, new JSONArray(CmdFactory.getInstance().createProjectImagesCmd(host, projectId)).length());
        JSONArray mine = new JSONArray(CmdFactory.getInstance().createMyProjectscmd(host, user.getUserId(), "0"));
        // The new project is the first in the user's project list.
        assertEquals(projectId, mine.getJSONObject(0).getString("ProjectId"));
    }

    /**
     * Gives the sell form an empty states reply and then a failed states call. Each shows an alert
     * whose Retry reloads the five states.
     */
    @Test
    public void failedStatesReplyOffersARetryThatReloadsThem() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "pw1", "1");
        PostPropertyActivity post = Robolectric.buildActivity(PostPropertyActivity.class).setup().get();
        Spinner states = (Spinner) post.findViewById(R.id.spinerState);
        waitFor(() -> states.getCount() == 5);
        settle();
        // The states call answers an empty list, as a failing server would.
        for (Fragment f : post.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSell) {
                ((FragmentSell) f).onSuccess("states", "[]");
            }
        }
        assertEquals(1, states.getCount());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Unable to fetch States\n retry or try again later.", messageOf(alert));
        // Retry reloads the states.
        alert.findViewById(android.R.id.button1).performClick();
        waitFor(() -> states.getCount() == 5);
        settle();
        // A states call that fails outright: its alert's Retry loads them again too.
        SpinnerAdapter loaded = states.getAdapter();
        for (Fragment f : post.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSell) {
                ((FragmentSell) f).onFail("states", "");
            }
        }
        // The failure alert is shown after the call, so it is awaited before its Retry is pressed.
        waitForDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> states.getAdapter() != loaded && states.getCount() == 5);
    }

    // ---- helpers

    /** The gallery answers the photo screen's picker request (or a fresh one from its add button). */
    private static void addPhoto(ActivityController<SelectedPhotoTabActivity> controller, Intent request, int rgb)
            throws Exception {
        // A null request means the screen has no pending picker request, so the add button is
        // clicked to start one.
        SelectedPhotoTabActivity photos = controller.get();
        if (request == null) {
            click(photos, R.id.add_image);
            request = started(photos, null);
        }
        // The result carries a generated image whose colour is given by rgb.
        shadowOf(photos).receiveResult(request, Activity.RESULT_OK, new Intent().setData(imageFile(rgb)));
        // Pausing and resuming makes the screen take in the result, and idling runs the updates
        // this posts.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks one photo per tag on the photo screen the form opened; the last one is the cover. */
    private static void pickPhotos(Activity form, String... tags) throws Exception {
        ActivityController<SelectedPhotoTabActivity> controller =
                Robolectric.buildActivity(SelectedPhotoTabActivity.class, started(form, SelectedPhotoTabActivity.class)).setup();
        SelectedPhotoTabActivity photos = controller.get();
        // Colours differ per photo: 0x224466 times 1 and 2 give 0x224466 and 0x4488cc.
        for (int i = 0; i < tags.length; i++) {
            // Only the first photo answers the request the screen started when opened.
            addPhoto(controller, i == 0 ? started(photos, null) : null, 0x224466 * (i + 1));
        }
        for (int i = 0; i < tags.length; i++) {
            // Each tag is matched by text, so the test does not depend on where the tag sits in
            // the spinner.
            Spinner tag = tab(photos, i, R.id.spiner_select_tag, Spinner.class);
            for (int j = 0; j < tag.getCount(); j++) {
                if (tag.getItemAtPosition(j).equals(tags[i])) {
                    tag.setSelection(j);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        // The last photo becomes the cover, and next must close the screen.
        tab(photos, tags.length - 1, R.id.toggle_cover, View.class).performClick();
        click(photos, R.id.m_next);
        assertTrue(photos.isFinishing());
    }

    /** A view of the photo tab that shows photo number index. */
    private static <T extends View> T tab(SelectedPhotoTabActivity photos, int index, int id, Class<T> type) {
        ((ViewPager) photos.findViewById(R.id.pager_sp)).setCurrentItem(index, false);
        // Idling lets the pager create the fragment for the new page.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps fragments for nearby pages too, so the one whose param1 argument equals
        // the index is chosen, and only if it has a view.
        for (Fragment f : photos.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoFragment && f.getView() != null
                    && f.getArguments().getString("param1").equals(String.valueOf(index))) {
                return type.cast(f.getView().findViewById(id));
            }
        }
        // No matching fragment means the index is out of range or its page was not created.
        throw new AssertionError("no tab for photo " + index);
    }

    private static MypostBean firstRow(ManageMyPostActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Waits until the list holds exactly one post.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row view's tag is the MypostBean the adapter bound to it.
        return (MypostBean) list.getAdapter().getView(0, null, list).getTag();
    }

    /**
     * After the photo screen is recreated, the delete button of photo 1 must still remove it from
     * the shared list.
     */
    @Test
    public void deleteStillWorksOnThePhotoScreenAfterItIsRecreated() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "pw1", "1");
        PostPropertyActivity post = Robolectric.buildActivity(PostPropertyActivity.class).setup().get();
        click(post, R.id.camera);
        ActivityController<SelectedPhotoTabActivity> controller =
                Robolectric.buildActivity(SelectedPhotoTabActivity.class, started(post, SelectedPhotoTabActivity.class)).setup();
        addPhoto(controller, started(controller.get(), null), 0x3366cc);
        addPhoto(controller, null, 0xcc6633);
        controller.recreate(); // as when the device is turned
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting after recreation works on the photos kept in CommanPref.
        tab(controller.get(), 1, R.id.delete, View.class).performClick();
        // One of the two photos is left.
        assertEquals(1, CommanPref.photos.size());
    }

    /**
     * Opens the rent fragment offline and cancels its alerts. The test retries a failed states
     * call, then posts twice: first while the sub-types are still missing, then after the server
     * loses the project before its photo is sent. The photo must stay listed and the details
     * screen must not open.
     */
    @Test
    public void rentFormRetriesFailedLoadsAndKeepsPhotosTheServerRefused() throws Exception {
        loggedInUser("Ravi Kumar", "9000000002", "pw2", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentRent rent = new FragmentRent();
        // Offline while the fragment is attached, so its first loads fail and show alerts.
        online(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rent).commitNow();
        online(true);
        for (Dialog alert : ShadowDialog.getShownDialogs()) {
            if (alert.isShowing()) {
                alert.findViewById(android.R.id.button2).performClick(); // sub-types and states not loaded: Cancel
            }
        }
        // The states call failure is triggered directly; the alert's Retry loads the states now
        // that the network is back.
        rent.onFail("states", ""); // the states call fails; Retry loads them
        waitForDialog().findViewById(android.R.id.button1).performClick();
        settle();
        click(host, R.id.state);
        pickFromList("Maharashtra");
        settle();
        click(host, R.id.city);
        pickFromList("Pune");
        type(host, R.id.society, "Palm Court");
        type(host, R.id.hno, "4 Palm Street");
        type(host, R.id.local, "Kothrud");
        click(host, R.id.camera);
        pickPhotos(host, "KITCHEN");
        click(host, R.id.next);
        // The sub-types were never loaded, so next only shows the server alert.
        Dialog noTypes = waitForDialog();
        assertEquals("Server not responding,\n    Please try again.", messageOf(noTypes));
        // Retry here loads the missing sub-types, so the next post can proceed.
        noTypes.findViewById(android.R.id.button1).performClick();
        settle();
        // The project is posted, but the server has forgotten it when its photo arrives.
        click(host, R.id.next);
        // A task queued on AsyncTask.SERIAL_EXECUTOR runs only after the tasks already queued
        // there, so awaiting it means the post's call has finished.
        CountDownLatch posted = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(posted::countDown); // runs once the post's call is done
        posted.await();
        // Clears the server's data before the photo upload, so the upload refers to a project it
        // no longer has.
        RealEstateService.reset();
        Dialog refused = waitForDialog();
        assertEquals("Server not responding,\n    Please try again.", messageOf(refused));
        // The refused photo is still in the shared list.
        assertEquals(1, CommanPref.photos.size());
        // Drains every started intent; none may open the details screen.
        for (Intent intent = nextStarted(host); intent != null; intent = nextStarted(host)) {
            assertFalse(String.valueOf(intent.getComponent()).contains(PostSellRentActivity.class.getName()));
        }
    }

    /** Whether the form's sub-type at this position shows as the chosen one. */
    private static boolean chosen(Activity form, int position) {
        RecyclerView types = (RecyclerView) form.findViewById(R.id.recyclerView);
        // Idles 100 ms so the highlight has been applied before its background is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout);
        // The highlighted sub-type uses email_btnbackground as its background.
        return shadowOf(item.getBackground()).getCreatedFromResId() == R.drawable.email_btnbackground;
    }

    /** The user drags the form's map until this point is under its centre marker. */
    private static void moveMap(Fragment form, double lat, double lng) {
        ((SupportMapFragment) form.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(
                map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16)));
        // Settling lets the map callback run and the camera move finish, so the form reads the new
        // centre.
        settle();
    }
}
