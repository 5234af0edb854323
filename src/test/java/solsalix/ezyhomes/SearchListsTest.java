/*
 * Robolectric tests that drive the search form, the project list screens, property details,
 * favourites and property alerts against the service that CmdFactory calls. Each test creates its
 * users and projects through those same commands, then starts screens with the Intents the app
 * itself would send. It waits for asynchronous replies before asserting on views, toasts, dialogs
 * and the next started Intent. Some tests feed empty or failing replies straight into a screen's
 * onSuccess to reach its retry alerts. The shared helpers post projects, fill the search form,
 * read list rows and query the service's own project lists.
 */
package solsalix.ezyhomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solsalix.ezyhomes.activity.EnquiryFormActivity;
import solsalix.ezyhomes.activity.FavoriteActivity;
import solsalix.ezyhomes.activity.ManageMyPostActivity;
import solsalix.ezyhomes.activity.PropertyAlertsActivity;
import solsalix.ezyhomes.activity.PropertyDeailsActivity;
import solsalix.ezyhomes.activity.ResidentalSearchActivity;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.fragments.FragmentFilter;
import solsalix.ezyhomes.fragments.FragmentMap;
import solsalix.ezyhomes.listener.OnPalceSelectListener;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/** Search, the project lists, property details, favourites and property alerts. */
public class SearchListsTest extends AppTestCase {

    @Test
    public void searchListsTheMatchingProjects() throws Exception {
        // Five projects differ from Lake View in one way each: bedrooms (Hill Top), sub-type
        // (Green Villa), price (Grand Towers) or locality (Palm Court), so the result list
        // isolates the search filters.
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        postProject(owner, "Lake View", "Indiranagar", "1", "1", "1", "2", "4000000");
        postProject(owner, "Hill Top", "Indiranagar", "1", "1", "1", "3", "4000000");
        postProject(owner, "Green Villa", "Indiranagar", "1", "1", "3", "2", "4000000");
        postProject(owner, "Grand Towers", "Indiranagar", "1", "1", "1", "2", "8000000");
        postProject(owner, "Palm Court", "Koramangala", "1", "1", "1", "2", "4000000");
        Activity search = start(ResidentalSearchActivity.class, null);
        // The price bar is dragged, so the expected MaxAmount extra is whatever the form shows
        // after the drag, not a fixed number.
        String maxAmount = fillSearch(search, 1, 1, "Indiranagar", R.id.two, "Apartment", true);
        click(search, R.id.search);
        Intent results = waitForResults(search);

        // Expected extras in key order: results type "5", zone "1", category "1", sub-type "1",
        // "2" bedrooms from the second radio button, state and city position 1, the fixed minimum
        // "1000" and the dragged maximum.
        assertEquals(Arrays.asList("5", "1", "1", "1", "2", "1", "1", "1000", maxAmount),
                extras(results, "type", "PropertyZone", "PropertyCategory", "PropertySubCategory", "BHK", "State",
                        "City", "MinAmount", "MaxAmount"));
        ManageMyPostActivity list = start(ManageMyPostActivity.class, results);
        assertEquals("Search Result", text(list, R.id.header));
        assertEquals(View.VISIBLE, list.findViewById(R.id.imgAdd).getVisibility());
        // Only Lake View should survive: Grand Towers at 8000000 is expected to fall above the
        // halved budget.
        assertEquals(Arrays.asList("Lake View"), rowTexts(list, R.id.name));
    }

    @Test
    public void searchChecksTheFormAndAlertsWhenNothingIsFound() throws Exception {
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        Activity search = start(ResidentalSearchActivity.class, null);
        // The state spinner must hold more than its first entry before a search is tried, or the
        // state check could pass for the wrong reason.
        waitFor(() -> ((Spinner) search.findViewById(R.id.spinerState)).getCount() > 1);
        click(search, R.id.search);
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());
        // Each pass fills one more field, so each click should stop at the next check: state, then
        // city, then the empty locality.
        fillSearch(search, 1, 0, "", R.id.one, null, false);
        click(search, R.id.search);
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        fillSearch(search, 1, 1, "", R.id.one, null, false);
        click(search, R.id.search);
        assertEquals("Field required", ((AutoCompleteTextView) search.findViewById(R.id.local)).getError().toString());

        // Rent plus commercial with the Shop sub-type should find nothing yet, which raises the
        // "No Projects found." alert.
        click(search, R.id.rent);
        click(search, R.id.commercial);
        fillSearch(search, 1, 1, "Indiranagar", R.id.one, "Shop", false);
        click(search, R.id.search);
        Dialog none = waitForDialog();
        assertTrue(messageOf(none).startsWith("No Projects found."));
        // Retry searches again with the same filters: a rented shop posted meanwhile is found.
        postProject(owner, "Corner Shop", "Indiranagar", "1", "2", "6", "1", "30000");
        ((AlertDialog) none).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Corner Shop was posted with type "2" and sub-type "6"; postProject gives sub-types of 5
        // and up zone "2", hence the expected "2", "2", "6".
        assertEquals(Arrays.asList("2", "2", "6"),
                extras(waitForResults(search), "PropertyZone", "PropertyCategory", "PropertySubCategory"));
    }

    @Test
    public void retryOfTheStatesAlertLoadsTheStates() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        FragmentActivity search = start(ResidentalSearchActivity.class, null);
        Spinner states = (Spinner) search.findViewById(R.id.spinerState);
        waitFor(() -> states.getCount() > 1);
        // The states call answers with no states, as a failing service does.
        IWebResponse buy = (IWebResponse) search.getSupportFragmentManager().findFragmentById(R.id.searchFrame);
        // The fragment hosting the form is fed the empty reply directly, so the spinner is
        // expected to keep only one entry and show the alert.
        buy.onSuccess("states", "[]");
        assertEquals(1, states.getCount());
        Dialog alert = waitForDialog();
        assertTrue(messageOf(alert).startsWith("Unable to fetch States"));
        ((AlertDialog) alert).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the alert's positive button, the states are fetched again and the spinner is
        // expected to reach five entries.
        waitFor(() -> states.getCount() == 5);
    }

    @Test
    public void theDrawerListsShowTheirHeaderAndRows() throws Exception {
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        String lake = postProject(owner, "Lake View", "Indiranagar", "1", "1", "1", "2", "4000000");
        // With no price, Draft Plot gets only the base post, no details or images, and is expected
        // to show as Pending.
        postProject(owner, "Draft Plot", "Hebbal", "1", "1", "4", "1", null);
        // The dealer, logged in last, becomes the current user for the dealer, favourite and
        // recent-search lists below.
        UserBeans dealer = loggedInUser("Ravi Dealer", "9000000002", "secret2", "5");
        CmdFactory.getInstance().createAddAgentCmd(app(), "Asha Rao", "9000000001", "asha@mail.example", "MG Road",
                "Owner", "1", "1", "", dealer.getUserId());
        // These dealer calls set up the service state behind the lists: an agent record naming
        // Asha Rao, a status change on Lake View and a recorded search.
        CmdFactory.getInstance().createChangeStatuscmd(app(), dealer.getUserId(), lake, "1");
        CmdFactory.getInstance().createSearchPropertyCmd(app(), "Indiranagar", "1", "1", "1", "2",
                dealer.getUserId(), "1000", "9999999");

        List<String> lakeOnly = Arrays.asList("Lake View");
        List<String> both = Arrays.asList("Lake View", "Draft Plot");
        // openList checks the header for each type code and waits for the given number of rows
        // before they are read.
        assertEquals(lakeOnly, rowTexts(openList("4", "My Favorite Projects", 1), R.id.name));
        assertEquals(both, rowTexts(openList("9", "Your Dealer Projects", 2), R.id.name));
        assertEquals(lakeOnly, rowTexts(openList("11", "Your Recent Search", 1), R.id.name));
        // Switching the stored user to the owner makes "My Posts" list the owner's two projects.
        new PrefSetup(app()).setUserDetail(owner);
        ManageMyPostActivity mine = openList("0", "My Posts", 2);
        assertEquals(both, rowTexts(mine, R.id.name));
        // Status texts follow row order, matching Lake View then Draft Plot.
        assertEquals(Arrays.asList("Active", "Pending"), rowTexts(mine, R.id.status));
        assertEquals("BedRoom : 2", rowTexts(mine, R.id.feeet).get(0));
        ((ViewGroup) mine.findViewById(R.id.btnL)).getChildAt(0).performClick();
        // The first child of the bottom bar is expected to start a screen with type "1".
        assertEquals("1", nextStarted(mine).getStringExtra("type"));
        assertEquals(lakeOnly, rowTexts(openList("1", "All Projects", 1), R.id.name));
    }

    @Test
    public void anEmptyListAlertsAndItsCancelClosesTheScreen() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        // Zero rows makes openList skip the wait, since an empty list may never get a row count to
        // match.
        ManageMyPostActivity favourites = openList("4", "My Favorite Projects", 0);
        Dialog alert = waitForDialog();
        assertTrue(messageOf(alert).startsWith("There are No projects found"));
        ((AlertDialog) alert).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button of the empty-list alert is expected to finish the screen.
        waitFor(favourites::isFinishing);
    }

    @Test
    public void aTappedRowShowsThePropertyDetails() throws Exception {
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        String lake = postProject(owner, "Lake View", "Indiranagar", "1", "1", "1", "2", "4000000");
        ManageMyPostActivity all = openList("1", "All Projects", 1);
        row(all, 0).performClick();
        Intent open = nextStarted(all);
        // The tapped row passes its project id as the "projectId" extra, the same key used to open
        // details directly.
        assertEquals(lake, open.getStringExtra("projectId"));

        PropertyDeailsActivity details = start(PropertyDeailsActivity.class, open);
        // Both the loading view hidden and the pager shown mark that the details reply has been
        // applied.
        waitFor(() -> details.findViewById(R.id.loading).getVisibility() == View.GONE
                && details.findViewById(R.id.viewPager).getVisibility() == View.VISIBLE);
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.txtPrice, R.id.txtApartment, R.id.textCity, R.id.textLocation, R.id.txtPostedBy,
                R.id.txtbuiltArea, R.id.textFloorNo, R.id.txtPoojaRoom, R.id.txtStudyRoom, R.id.txtParking}) {
            shown.add(text(details, id));
        }
        // These texts come from the fixed values postProject sends, including the price "4000000"
        // and locality Indiranagar with city Bengaluru.
        assertEquals(Arrays.asList("Rs. 4000000", "2 Apartment for Sale\n(Residential)", "Bengaluru", "Indiranagar",
                "Owner", "1200 Sqr. ft.", "4 of 10", "Available", "Not Available", "Available"), shown);
        // postProject sends two images, front and hall, and the pager is expected to hold one page
        // for each.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());

        FragmentMap map = (FragmentMap) details.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> map.getView() != null);
        // A one-element array lets the map callback store the camera target where the waiting
        // lambda can read it.
        final LatLng[] camera = new LatLng[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.mapFrame))
                .getMapAsync(googleMap -> camera[0] = googleMap.getCameraPosition().target);
        // Latitude 0 means the camera has not yet moved to the project's position.
        waitFor(() -> camera[0] != null && camera[0].latitude != 0);
        // The camera target is expected to equal the coordinates postProject always posts.
        assertEquals(12.971599, camera[0].latitude, 1e-6);
        assertEquals(77.594566, camera[0].longitude, 1e-6);

        View root = details.getWindow().getDecorView();
        // The three enquiry controls are found by their label text, or through the parent of the
        // send-message view.
        View[] enquiries = {withText(root, details.getString(R.string.contact_details)), withText(root,
                details.getString(R.string.call)), (View) details.findViewById(R.id.sendmessage).getParent()};
        for (int i = 0; i < enquiries.length; i++) {
            enquiries[i].performClick();
            Intent enquiry = nextStarted(details);
            assertEquals(EnquiryFormActivity.class.getName(), enquiry.getComponent().getClassName());
            // varType carries the control's index: 0 for contact details, 1 for call, 2 for send
            // message.
            assertEquals(Arrays.asList(lake, "9000000001", String.valueOf(i), "Lake View"),
                    extras(enquiry, "ProjectId", "varMob", "varType", "varProjectName"));
        }
        withText(root, details.getString(R.string.get_directions)).performClick();
        // Directions are opened with a geo URI built from the same coordinates.
        assertEquals("geo:12.971599,77.594566", nextStarted(details).getData().toString());
    }

    @Test
    public void theHeartAddsAndRemovesFavourites() throws Exception {
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        String lake = postProject(owner, "Lake View", "Indiranagar", "1", "1", "1", "2", "4000000");
        String hill = postProject(owner, "Hill Top", "Indiranagar", "1", "1", "1", "3", "4000000");
        UserBeans buyer = loggedInUser("Vik Buyer", "9000000003", "secret3", "2");

        // The buyer has no projects of its own, so "All Projects" shows the owner's two posts.
        ManageMyPostActivity all = openList("1", "All Projects", 2);
        row(all, 0).findViewById(R.id.heart_button).performClick();
        row(all, 1).findViewById(R.id.heart_button).performClick();
        // The service's favourite list for type "4" is polled rather than the screen, since the
        // heart calls reply asynchronously.
        waitFor(() -> projects(buyer, "4").size() == 2);
        // Removing the first favourite leaves the second on screen, still marked: its heart removes it.
        ManageMyPostActivity favourites = openList("4", "My Favorite Projects", 2);
        row(favourites, 0).findViewById(R.id.heart_button).performClick();
        // After the first removal only Hill Top's id should remain in the service list.
        waitFor(() -> projects(buyer, "4").equals(Arrays.asList(hill)));
        assertEquals(Arrays.asList("Hill Top"), rowTexts(favourites, R.id.name));
        // row builds a fresh view for position 0, now Hill Top, so this heart acts on the
        // remaining favourite.
        row(favourites, 0).findViewById(R.id.heart_button).performClick();
        waitFor(() -> projects(buyer, "4").isEmpty());

        PropertyDeailsActivity details = start(PropertyDeailsActivity.class,
                new Intent(app(), PropertyDeailsActivity.class).putExtra("projectId", lake));
        // The clickable heart is the parent of the like image, not the image itself.
        View heart = (View) details.findViewById(R.id.imgLike).getParent();
        heart.performClick();
        waitFor(() -> projects(buyer, "4").equals(Arrays.asList(lake)));
        // A second click on the same heart is expected to undo the first.
        heart.performClick();
        waitFor(() -> projects(buyer, "4").isEmpty());
    }

    @Test
    public void anAlertSavedOnSearchResultsListsItsMatches() throws Exception {
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        postProject(owner, "Lake View", "Indiranagar", "1", "1", "1", "2", "4000000");
        postProject(owner, "Hill Top", "Indiranagar", "1", "1", "1", "3", "4000000");
        String palm = postProject(owner, "Palm Court", "Koramangala", "1", "1", "1", "2", "4000000");
        UserBeans buyer = loggedInUser("Vik Buyer", "9000000003", "secret3", "2");
        PropertyAlertsActivity alerts = start(PropertyAlertsActivity.class, null);
        waitFor(() -> alerts.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The buyer starts with no alerts, so the empty-data view is shown.
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.noData).getVisibility());

        Activity search = start(ResidentalSearchActivity.class, null);
        // The price bar is not dragged here, so the saved alert keeps the form's default budget.
        fillSearch(search, 1, 1, "Indiranagar", R.id.two, "Apartment", false);
        click(search, R.id.search);
        ManageMyPostActivity results = start(ManageMyPostActivity.class, waitForResults(search));
        click(results, R.id.imgAdd);
        // The alert dialog's OK button confirms the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        waitFor(() -> "Property Alert saved successfully for future.".equals(ShadowToast.getTextOfLatestToast()));

        PropertyAlertsActivity matches = start(PropertyAlertsActivity.class, null);
        RecyclerView rows = (RecyclerView) matches.findViewById(R.id.recyclerView);
        // Waiting for the view holder at position 1 ensures both rows are laid out before they are
        // read.
        waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        View palmRow = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Palm Court", ((TextView) palmRow.findViewById(R.id.txtProName)).getText().toString());
        palmRow.performClick();
        // Tapping an alert row opens details with that project's id.
        assertEquals(palm, nextStarted(matches).getStringExtra("projectId"));
        // The tap is logged: the service then counts it among the buyer's recent projects.
        waitFor(() -> projects(buyer, "11").contains(palm));
    }

    @Test
    public void theUnusedFavouriteScreensShowTheirLists() {
        FavoriteActivity favourites = start(FavoriteActivity.class, null);
        ListView list = (ListView) favourites.findViewById(R.id.listview);
        // FavoriteActivity needs no user or service data: it shows a fixed list of ten rows.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Jaipur A Sanchar NAger", rowTexts(favourites, R.id.name).get(0));
        assertEquals("Ajmer", rowTexts(favourites, R.id.area).get(0));
        assertEquals("Builder Binay", rowTexts(favourites, R.id.builder).get(0));
        FragmentFilter filter = FragmentFilter.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        favourites.getSupportFragmentManager().beginTransaction().add(android.R.id.content, filter).commitNow();
        assertEquals(10, ((ListView) filter.getView().findViewById(R.id.listview)).getAdapter().getCount());
    }

    // ---- helpers

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a list as the drawer does and waits for its rows (if any). */
    private static ManageMyPostActivity openList(String type, String header, int rows) {
        // The Intent carries only "type", the extra the drawer sends to pick which list is loaded.
        ManageMyPostActivity list = start(ManageMyPostActivity.class,
                new Intent(app(), ManageMyPostActivity.class).putExtra("type", type));
        assertEquals(header, text(list, R.id.header));
        ListView view = (ListView) list.findViewById(R.id.listview);
        // With rows of zero the condition holds at once; otherwise it waits for an adapter with
        // exactly that count.
        waitFor(() -> rows == 0 || view.getAdapter() != null && view.getAdapter().getCount() == rows);
        return list;
    }

    private static View row(Activity list, int position) {
        ListView view = (ListView) list.findViewById(R.id.listview);
        // Passing null as the convert view builds a new row each call, so clicks hit this new
        // view, not one on screen, though it is bound to the same item.
        return view.getAdapter().getView(position, null, view);
    }

    private static List<String> rowTexts(Activity list, int id) {
        List<String> texts = new ArrayList<>();
        // The adapter count is read on every pass, so rows added or removed while the loop runs
        // are followed.
        for (int i = 0; i < ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> extras(Intent intent, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            // A missing key yields null, which then shows up in the compared list instead of
            // throwing.
            values.add(intent.getStringExtra(key));
        }
        return values;
    }

    /** Fills the search form as a user does; dragPrice halves the budget. Returns the upper amount. */
    private static String fillSearch(Activity screen, int state, int city, String locality, int bedrooms,
                                     String subType, boolean dragPrice) {
        Spinner states = (Spinner) screen.findViewById(R.id.spinerState);
        waitFor(() -> states.getCount() > 1);
        // setSelection with no animation applies the choice at once; the city list loads in reply
        // to it.
        states.setSelection(state, false);
        Spinner cities = (Spinner) screen.findViewById(R.id.spinerCity);
        waitFor(() -> cities.getCount() > 1);
        // Without settling, a second city load could replace the list after the city is chosen.
        settle(); // a state choice may load the cities twice
        cities.setSelection(city, false);
        type(screen, R.id.local, locality);
        // bedrooms is the id of a radio-style view, clicked like any button.
        click(screen, bedrooms);
        RecyclerView types = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Both sub-type lists load behind the progress spinner, which keeps the user's taps off.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog()
                .isShowing()) && (subType == null || subTypeRow(types, subType) != null));
        if (subType != null) {
            // The click goes to the row's inner layout, the view that takes the pick.
            subTypeRow(types, subType).findViewById(R.id.layout).performClick();
        }
        if (dragPrice) {
            View bar = screen.findViewById(R.id.fundSeekbar);
            long now = SystemClock.uptimeMillis();
            // Dragging from the right edge to half the width moves the upper handle to the middle
            // of the range.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth(), 5, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 5, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        }
        // The returned amount drops the "Rs. " prefix so it can be compared to the MaxAmount
        // extra.
        return text(screen, R.id.maxValue).replace("Rs. ", "");
    }

    private static View subTypeRow(RecyclerView types, String name) {
        // A null adapter ends the loop before getItemCount is called.
        for (int i = 0; types.getAdapter() != null && i < types.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = types.findViewHolderForAdapterPosition(i);
            // Positions not yet laid out have no view holder and are skipped.
            View row = holder == null ? null : holder.itemView;
            if (row != null && name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Waits until the search screen finishes and returns the results screen it started. */
    private static Intent waitForResults(Activity search) {
        // A shown AlertDialog also stops the wait, so a no-results alert fails fast with the
        // message below instead of timing out.
        waitFor(() -> search.isFinishing()
                || ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("no results were found", search.isFinishing());
        Intent results = nextStarted(search);
        // The started screen must be the list screen; its Intent is returned for the test to
        // start.
        assertEquals(ManageMyPostActivity.class.getName(), results.getComponent().getClassName());
        return results;
    }

    /** The project ids of a list as the service answers it, for a type as ManageMyPostActivity sends it. */
    private static List<String> projects(UserBeans user, String type) {
        try {
            // The service reply is parsed as a JSON array of objects, each holding a "ProjectId".
            JSONArray rows = new JSONArray(CmdFactory.getInstance().createMyProjectscmd(app(), user.getUserId(), type));
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                ids.add(rows.getJSONObject(i).getString("ProjectId"));
            }
            return ids;
        } catch (Exception e) {
            // Any parse or call failure becomes an AssertionError, so callers need not declare
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * Posts a project through the calls FragmentSell and PostSellRentActivity send (with no price,
     * PostProject only). Sub-types 5 and up are commercial. Returns the project id.
     */
    private static String postProject(UserBeans user, String name, String locality, String city, String type,
                                      String subType, String bedrooms, String price) throws Exception {
        CmdFactory cmd = CmdFactory.getInstance();
        // The zone follows the sub-type: "6" gives "2", "1" to "4" give "1".
        String zone = Integer.parseInt(subType) >= 5 ? "2" : "1";
        // The new id is read from the first object of the post reply.
        String id = new JSONArray(cmd.createPostPropertyCmd(app(), name, locality + " Main Road", city,
                "12.971599", "77.594566", locality, zone, type, subType, user.getUserId(), "1", "1"))
                .getJSONObject(0).getString("ProjectId");
        if (price != null) {
            // The detail call sends a fixed set of values for every priced project, so each priced
            // project has the same details apart from its price and bedrooms.
            cmd.createPostPropertyDetailCmd(app(), id, price, "0", "1", "1", bedrooms, "2", "1", "1", "0", "0", "",
                    "10", "4", "3", "1", "1", "No", "1", "1", "", "", "", "1200", "0");
            // A blank 4 by 4 bitmap is enough to give each project two photos.
            String photo = Utility.BitMapToString(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            cmd.createSendImagesCmd(app(), "front", "1", photo, id);
            cmd.createSendImagesCmd(app(), "hall", "0", photo, id);
        }
        return id;
    }

    @Test
    public void theSampleListShowsItsTenRowsAgainAfterBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentFilter filter = FragmentFilter.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, filter).commitNow();
        // Replacing the filter with a back-stack entry destroys its view; popping rebuilds it, and
        // the list must fill again.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(10, ((ListView) filter.getView().findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aSubTypePickStaysMarkedAfterTheOtherZoneIsShown() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        Activity search = start(ResidentalSearchActivity.class, null);
        RecyclerView types = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitFor(() -> subTypeRow(types, "Villa") != null);
        // The click is made only after the commercial list has loaded, so that load cannot reset
        // the pick.
        settle(); // the commercial list loads after the residential one
        subTypeRow(types, "Villa").findViewById(R.id.layout).performClick();
        click(search, R.id.commercial);
        click(search, R.id.residental);
        // Idling the main looper applies any pending rebinding before the background is read.
        shadowOf(Looper.getMainLooper()).idle();
        View villa = subTypeRow(types, "Villa").findViewById(R.id.layout);
        // The pick is shown by the row's background being created from email_btnbackground.
        assertEquals(R.drawable.email_btnbackground, shadowOf(villa.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aStateChosenFromThePlaceListLoadsItsCities() throws Exception {
        loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        FragmentActivity search = start(ResidentalSearchActivity.class, null);
        Spinner cities = (Spinner) search.findViewById(R.id.spinerCity);
        waitFor(() -> ((Spinner) search.findViewById(R.id.spinerState)).getCount() > 1);
        settle();
        ((OnPalceSelectListener) search.getSupportFragmentManager().findFragmentById(R.id.searchFrame))
                .onItemClick("postPro", 1, "Maharashtra");
        settle();
        // The city spinner should then hold three entries, with Mumbai at position 1.
        assertEquals(3, cities.getCount());
        assertEquals("Mumbai", ((TextView) cities.getAdapter().getView(1, null, cities).findViewById(R.id.text))
                .getText().toString());
    }

    @Test
    public void aFailedAlertsReplyOffersARetry() throws Exception {
        loggedInUser("Vik Buyer", "9000000003", "secret3", "2");
        PropertyAlertsActivity alerts = start(PropertyAlertsActivity.class, null);
        waitFor(() -> alerts.findViewById(R.id.loading).getVisibility() == View.GONE);
        // Settling first lets the real alerts reply land before the empty one is fed.
        settle();
        // The alerts call answers nothing, as it does when the server cannot be reached.
        alerts.onSuccess("PA", "");
        ((AlertDialog) waitForDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry is expected to show the progress dialog while it reloads.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        settle();
        // The reload finds no alerts for this buyer, so the empty-data view is shown.
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void aProjectWithoutCoordinatesShowsNoMap() throws Exception {
        UserBeans owner = loggedInUser("Asha Rao", "9000000001", "secret1", "1");
        // Blank latitude and longitude are posted so the details reply has no coordinates.
        String plot = new JSONArray(CmdFactory.getInstance().createPostPropertyCmd(app(), "Plot Nine", "Indiranagar Main Road",
                "1", "", "", "Indiranagar", "1", "1", "1", owner.getUserId(), "1", "1")).getJSONObject(0).getString("ProjectId");
        PropertyDeailsActivity details = start(PropertyDeailsActivity.class,
                new Intent(app(), PropertyDeailsActivity.class).putExtra("projectId", plot));
        // The location text marks the details reply as applied.
        waitFor(() -> "Indiranagar".equals(text(details, R.id.textLocation)));
        settle();
        // Without coordinates the map section is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.mapL).getVisibility());
    }

    @Test
    public void aFailedAlertSaveOnSearchResultsRetriesTheSave() throws Exception {
        loggedInUser("Vik Buyer", "9000000003", "secret3", "2");
        // The extras stand in for a search result with an empty reply, enough to offer saving an
        // alert.
        ManageMyPostActivity results = start(ManageMyPostActivity.class, new Intent(app(), ManageMyPostActivity.class)
                .putExtra("type", "5").putExtra("response", "[]").putExtra("PropertyZone", "1").putExtra("BHK", "2"));
        // The save answers nothing, as it does when the server cannot be reached.
        results.onSuccess("pAlert", "");
        ((AlertDialog) waitForDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry repeats the save, this time against the service, and shows the success toast.
        waitFor(() -> "Property Alert saved successfully for future.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
