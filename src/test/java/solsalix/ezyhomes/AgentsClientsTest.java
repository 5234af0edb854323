/*
 * Robolectric tests of the agent and client screens: their lists, adding with a photo and a chosen
 * state and city, the detail dialogs, the enquiry screen, requests, and the order in which the
 * forms check their fields. Spinner lists, sub-types and rows load from the service
 * asynchronously. Each step that depends on them therefore waits for the data and then idles the
 * main looper before touching the views. Photos are supplied by answering the started camera or
 * gallery intent with receiveResult: either a small JPEG written where the camera intent asks for
 * it, or a file path served by a test ContentProvider. openList's type extra chooses the list, "0"
 * for agents and "1" for clients.
 */
package solsalix.ezyhomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import solsalix.ezyhomes.activity.AddAgentActivity;
import solsalix.ezyhomes.activity.AddClientActivity;
import solsalix.ezyhomes.activity.ClientsAgentsActivity;
import solsalix.ezyhomes.activity.MyClientActivity;
import solsalix.ezyhomes.activity.RequestClientActivity;
import solsalix.ezyhomes.activity.ServicesActivity;
import solsalix.ezyhomes.activity.ViewClientResponseActivity;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.rest.CmdFactory;

public class AgentsClientsTest extends AppTestCase {

    @Test
    public void emptyAgentAndClientListsShowNoData() throws Exception {
        loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        ClientsAgentsActivity agents = openList("0");
        assertEquals("My Agents", text(agents, R.id.name));
        // openList has already waited for loading to end, so the no-data view showing means the
        // reply had no rows.
        assertEquals(View.VISIBLE, agents.findViewById(R.id.noData).getVisibility());
        ClientsAgentsActivity clients = openList("1");
        assertEquals("My Clients", text(clients, R.id.name));
        assertEquals(View.VISIBLE, clients.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void addedAgentShowsInMyAgentsWithItsDetails() throws Exception {
        loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        ClientsAgentsActivity list = openList("0");
        // The add button starts the agent form, which is built here from that intent.
        click(list, R.id.btnAdd);
        AddAgentActivity form = Robolectric.buildActivity(AddAgentActivity.class, nextStarted(list)).setup().get();
        takePhoto(form);
        // The state comes before the city, because choosing a state loads that state's cities,
        // which pick then waits for.
        pick(form, R.id.spinerState, "Maharashtra");
        pick(form, R.id.spinerCity, "Pune");
        type(form, R.id.editTextName, "Sunil Patil");
        type(form, R.id.editTextMobile, "9811122233");
        type(form, R.id.editTextEmail, "sunil@mail.example");
        type(form, R.id.editTextAddress, "4 FC Road");
        type(form, R.id.editTextOccu, "Broker");
        // The submit control is found by its label among clickable text views.
        clickText(form, form.getString(R.string.add_agent));
        waitFor(form::isFinishing);
        // The toast is read only after the form has finished, which is when it has been shown.
        assertEquals("Agent added Succesfully", ShadowToast.getTextOfLatestToast());

        // A freshly opened list reloads from the service, and the new agent must be its first row.
        Dialog details = openRow(openList("0"), "Sunil Patil");
        assertEquals("Agent Detail", field(details, R.id.name));
        assertEquals("9811122233", field(details, R.id.editMobile));
        assertEquals("sunil@mail.example", field(details, R.id.editEmail));
        assertEquals("Broker", field(details, R.id.editOccu));
        assertEquals("Maharashtra", field(details, R.id.editState));
        assertEquals("Pune", field(details, R.id.editCity));
        // The agent's dialog hides the section that only clients have.
        assertEquals(View.GONE, details.findViewById(R.id.clientLayout).getVisibility());
    }

    @Test
    public void addedClientShowsInMyClientsWithItsSearch() throws Exception {
        loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        ClientsAgentsActivity list = openList("1");
        click(list, R.id.btnAdd);
        AddClientActivity form = Robolectric.buildActivity(AddClientActivity.class, nextStarted(list)).setup().get();
        RecyclerView subTypes = (RecyclerView) form.findViewById(R.id.recyclerView);
        // The sub-type list fills asynchronously; any row showing means the residential types have
        // arrived.
        waitFor(() -> subTypes.getAdapter() != null && subTypes.getAdapter().getItemCount() > 0);
        settle(); // the commercial sub-types are loaded after the residential ones
        takePhoto(form);
        pick(form, R.id.spinerState, "Karnataka");
        pick(form, R.id.spinerCity, "Mysuru");
        pick(form, R.id.spinerPState, "Tamil Nadu");
        pick(form, R.id.spinerPCity, "Chennai");
        type(form, R.id.editTextName, "Anita Das");
        type(form, R.id.editTextMobile, "9822233344");
        type(form, R.id.editTextEmail, "anita@mail.example");
        type(form, R.id.editTextAddress, "7 MG Road");
        type(form, R.id.editTextOccu, "Doctor");
        type(form, R.id.editTextOther, "Near a school");
        click(form, R.id.rent);
        // The residential tab is the one shown; its second sub-type is tapped.
        subTypes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        // The three-bedroom choice, which the detail dialog shows as "3 BHK".
        click(form, R.id.three);
        View bar = form.findViewById(R.id.fundSeekbar);
        // Drags from the bar's last pixel to its middle, moving the upper thumb down, so the
        // maximum text must no longer read 9999999.
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 2);
        // The label carries a "Rs. " prefix; stripping it leaves the number the detail dialog
        // shows.
        String max = text(form, R.id.maxValue).replace("Rs. ", "");
        assertNotEquals("9999999", max);
        click(form, R.id.cbUC);
        clickText(form, form.getString(R.string.add_client));
        waitFor(form::isFinishing);
        assertEquals("Client added Succesfully", ShadowToast.getTextOfLatestToast());

        Dialog details = openRow(openList("1"), "Anita Das");
        assertEquals("Client Detail", field(details, R.id.name));
        assertEquals("Karnataka", field(details, R.id.editState));
        assertEquals("Mysuru", field(details, R.id.editCity));
        assertEquals("7 MG Road", field(details, R.id.editAdd));
        assertEquals("Tamil Nadu", field(details, R.id.editPState));
        assertEquals("Chennai", field(details, R.id.editPCity));
        // The lower thumb was never touched and gives 1000; the upper one must match the number
        // read from the label.
        assertEquals("1000", field(details, R.id.editMiA));
        assertEquals(max, field(details, R.id.editMaA));
        assertEquals("Rent", field(details, R.id.editPT));
        assertEquals("Residential", field(details, R.id.editPZ));
        // The second residential sub-type, the one tapped above, is Independent House.
        assertEquals("Independent House", field(details, R.id.editSC));
        assertEquals("3 BHK", field(details, R.id.editP));
        assertEquals("No", field(details, R.id.editRM));
        assertEquals("Near a school", field(details, R.id.editOT));
    }

    @Test
    public void queriesOnOwnProjectsAndServicesOpenTheirDetail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The sender is set up first; the second loggedInUser leaves the owner as the current
        // user, whose queries the screen lists.
        loggedInUser("Ravi Kumar", "9000000012", "pw12", "2");
        UserBeans owner = loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        // One enquiry on a project and one on a service, both owned by the current user.
        enquiries(app, owner.getUserId());
        ViewClientResponseActivity screen = Robolectric.buildActivity(ViewClientResponseActivity.class).setup().get();
        RecyclerView queries = (RecyclerView) screen.findViewById(R.id.queriesRecycler);
        // Exactly two rows, one for each enquiry, with the project's labelled (Property) and the
        // service's (Service).
        waitFor(() -> queries.getAdapter() != null && queries.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Is it still free?(Property) ", ((TextView) queries.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        assertEquals("Need a quote(Service) ", ((TextView) queries.getChildAt(1).findViewById(R.id.product_name)).getText().toString());

        // Tapping a query switches the pager to its detail page; idling for a second lets the
        // delayed page change run.
        queries.getChildAt(0).findViewById(R.id.product_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Sender Name : Ravi Kumar", text(screen, R.id.UserName));
        assertEquals("Sender Email : ravi@mail.example", text(screen, R.id.EmailId));
        assertEquals("Sender Mobile No : 9000000012", text(screen, R.id.MobileNo));
        assertEquals("Sender Type : Dealer", text(screen, R.id.IsDealer));
        assertEquals("Details : Is it still free?(Property) ", text(screen, R.id.Details));
    }

    @Test
    public void agentFormChecksEachFieldInTurnAndReportsARefusal() throws Exception {
        // The checks run in a fixed order: photo, name, mobile, address, occupation, state, then
        // city. Each step supplies one value and expects the next check to fail.
        AddAgentActivity form = Robolectric.buildActivity(AddAgentActivity.class).setup().get();
        String add = form.getString(R.string.add_agent);
        clickText(form, add);
        assertEquals("Please Select a Images first.", ShadowToast.getTextOfLatestToast());
        takePhoto(form);
        clickText(form, add);
        assertEquals("Agent Name required.", error(form, R.id.editTextName));
        type(form, R.id.editTextName, "Sunil Patil");
        clickText(form, add);
        assertEquals("Mobile Number required.", error(form, R.id.editTextMobile));
        // Nine digits is rejected as invalid; the ten digits typed next pass.
        type(form, R.id.editTextMobile, "981112223");
        clickText(form, add);
        assertEquals("Invalid Mobile Number.", error(form, R.id.editTextMobile));
        type(form, R.id.editTextMobile, "9811122233");
        clickText(form, add);
        assertEquals("Address required.", error(form, R.id.editTextAddress));
        type(form, R.id.editTextAddress, "4 FC Road");
        clickText(form, add);
        assertEquals("Occupation required.", error(form, R.id.editTextOccu));
        type(form, R.id.editTextOccu, "Broker");
        clickText(form, add);
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.spinerState, "Delhi");
        clickText(form, add);
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        // Nobody is logged in, so the service refuses the agent.
        pick(form, R.id.spinerCity, "New Delhi");
        clickText(form, add);
        // The refusal comes as the connection alert, and the form stays open.
        assertEquals("Something went wrong,\n    Please Check Internet.", messageOf(waitForDialog()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void clientFormAlsoNeedsTheSearchedStateAndCity() throws Exception {
        loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        AddClientActivity form = Robolectric.buildActivity(AddClientActivity.class).setup().get();
        RecyclerView subTypes = (RecyclerView) form.findViewById(R.id.recyclerView);
        waitFor(() -> subTypes.getAdapter() != null && subTypes.getAdapter().getItemCount() > 0);
        settle(); // the commercial sub-types are loaded after the residential ones
        // State and city are picked first, so the failures left to test are the photo, the mobile
        // and the property location.
        pick(form, R.id.spinerState, "Karnataka");
        pick(form, R.id.spinerCity, "Mysuru");
        String add = form.getString(R.string.add_client);
        type(form, R.id.editTextName, "Anita Das");
        clickText(form, add);
        // The photo check fires even though the name is filled in.
        assertEquals("Please Select a Images first.", ShadowToast.getTextOfLatestToast());
        takePhoto(form);
        // Eight digits fails the mobile check.
        type(form, R.id.editTextMobile, "98222333");
        type(form, R.id.editTextAddress, "7 MG Road");
        type(form, R.id.editTextOccu, "Doctor");
        clickText(form, add);
        assertEquals("Invalid Mobile Number.", error(form, R.id.editTextMobile));
        type(form, R.id.editTextMobile, "9822233344");
        clickText(form, add);
        assertEquals("Please Select Property State", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.spinerPState, "Tamil Nadu");
        clickText(form, add);
        assertEquals("Please Select Property City", ShadowToast.getTextOfLatestToast());
        // The client list for these arguments is still empty, so none of the refused submits added
        // a client.
        assertEquals("[]", CmdFactory.getInstance().createClientsAgentsCmd(form, "1", "1"));
    }

    @Test
    public void myClientScreenHandlesItsOwnReply() throws Exception {
        UserBeans user = loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        MyClientActivity screen = Robolectric.buildActivity(MyClientActivity.class).setup().get();
        // The screen's first load ends in the states alert, which offers a retry.
        Dialog alert = waitForDialog();
        assertEquals("Unable to fetch States\n retry or try again later.", messageOf(alert));
        // Adds a service for this user before the retry, so the reloaded screen has one to show.
        CmdFactory.getInstance().createAddOtherServiceCmd(screen, user.getUserId(), "Iyer Interiors", "3 Park St", "1", "1",
                "Indiranagar", "12.97", "77.64", "Interiors", "9000000011", "meera@mail.example", "", "5");
        ((AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner the retry shows while its request runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // No other dialog followed the spinner, so the retry's reply was handled without raising a
        // new alert.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals("All Service", text(screen, R.id.name));
    }

    @Test
    public void requestClientSendsThePlotRequestOfItsType() throws Exception {
        loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        // requestType "1" gives the map request header; "2" gives the construction one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestClientActivity.class).putExtra("requestType", "1");
        RequestClientActivity screen = Robolectric.buildActivity(RequestClientActivity.class, intent).setup().get();
        assertEquals("Request for Map", text(screen, R.id.header));
        String submit = screen.getString(R.string.submit);
        // Plot size is checked before the detail text.
        clickText(screen, submit);
        assertEquals("Plot Size Required.", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editTextSize, "30x40");
        clickText(screen, submit);
        assertEquals("Request Detail Required.", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editTextDetail, "Two floors");
        clickText(screen, submit);
        waitFor(screen::isFinishing);
        assertEquals("Request Sent Successfully", ShadowToast.getTextOfLatestToast());
        // The same intent with type "2" changes only the header.
        intent.putExtra("requestType", "2");
        assertEquals("Request for Construction",
                text(Robolectric.buildActivity(RequestClientActivity.class, intent).setup().get(), R.id.header));
    }

    /** Posts a project and a service of the owner and one enquiry on each, as the screens send them. */
    private static void enquiries(Context app, String ownerId) throws Exception {
        CmdFactory cmd = CmdFactory.getInstance();
        // ProjectId is read from the first object of the JSON array reply, and the first enquiry
        // is sent against it.
        String project = new JSONArray(cmd.createPostPropertyCmd(app, "Lake View", "12 Lake Rd", "1", "12.97", "77.64",
                "Indiranagar", "1", "1", "1", ownerId, "1", "1")).getJSONObject(0).getString("ProjectId");
        cmd.createSendEnquiryCmd(app, project, "1", "1", "Is it still free?", "ravi@mail.example", "9000000012", "Ravi Kumar", "1");
        // The service id is read from the reply's SericeListId field, and the second enquiry is
        // sent against it.
        String service = new JSONArray(cmd.createAddOtherServiceCmd(app, ownerId, "Iyer Interiors", "3 Park St", "1", "1",
                "Indiranagar", "12.97", "77.64", "Interiors", "9000000011", "meera@mail.example", "", "5"))
                .getJSONObject(0).getString("SericeListId");
        cmd.createSendEnquiryCmd(app, service, "0", "1", "Need a quote", "ravi@mail.example", "9000000012", "Ravi Kumar", "2");
    }

    private static ClientsAgentsActivity openList(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientsAgentsActivity.class).putExtra("type", type);
        ClientsAgentsActivity list = Robolectric.buildActivity(ClientsAgentsActivity.class, intent).setup().get();
        // Waits until the loading view is gone, then idles the looper so the rows are laid out
        // before callers read its children.
        waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static Dialog openRow(ClientsAgentsActivity list, String name) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Only the first row is checked and opened, so callers rely on their entry coming first.
        View row = rows.getChildAt(0);
        assertEquals(name, ((TextView) row.findViewById(R.id.txtOrgName)).getText().toString());
        row.findViewById(R.id.mainLayout).performClick();
        // The detail dialog that the row click opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the photo chooser, takes the camera option and answers as the camera does: the photo in EXTRA_OUTPUT. */
    private static void takePhoto(Activity form) throws Exception {
        clickText(form, form.getString(R.string.choose_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.takepicture).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told where to write through EXTRA_OUTPUT; the test creates the folder and
        // writes the JPEG there itself, since no camera app runs.
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent, as a camera that saved its picture to EXTRA_OUTPUT returns.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Waits for the spinner's list from the web service, then chooses the named entry. */
    private static void pick(Activity activity, int id, String name) {
        Spinner spinner = (Spinner) activity.findViewById(id);
        // Row 0 does not count as found, so the wait ends only once the named entry is past the
        // first row.
        waitFor(() -> position(spinner, name) > 0);
        settle(); // a choice in the spinner before may load this list twice
        // The position is looked up again in case the reload rebuilt the list.
        spinner.setSelection(position(spinner, name));
        // Idles so that any list depending on this choice, such as cities after a state, starts
        // loading.
        settle();
    }

    private static int position(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            // Reads the label from each row's R.id.text child, not from the row view itself.
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static void drag(View view, float from, float to) {
        // One down, one move and one up, all with the same timestamp and at the view's vertical
        // centre; the single move jumps straight to the target.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, y, 0));
    }

    private static void clickText(Activity activity, String label) {
        // performClick throws a NullPointerException when no clickable text view has the label;
        // the idle afterwards runs any work the click posted.
        View view = find(activity.getWindow().getDecorView(), label);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        // Only text views with a click listener match, so a plain label with the same text is
        // skipped; the search is depth-first and the first match wins.
        if (view instanceof TextView && view.hasOnClickListeners() && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String field(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryPhotosAttachToTheAgentAndClientForms() throws Exception {
        Gallery gallery = new Gallery();
        // Registers the provider under the authority the picked Uri uses, so the screen's query on
        // that Uri reaches it.
        ShadowContentResolver.registerProviderInternal("gallery.example", gallery);
        Uri picked = Uri.parse("content://gallery.example/images/1");
        AddAgentActivity agent = Robolectric.buildActivity(AddAgentActivity.class).setup().get();
        // A gallery that does not tell the file's path: the photo is refused and the form stays.
        fromGallery(agent, picked);
        assertEquals("Unable to load photo, please try again.", ShadowToast.getTextOfLatestToast());
        // With a path set, the provider answers with a real image file.
        gallery.path = imageFile(0x3366CC).getPath();
        fromGallery(agent, picked);
        clickText(agent, agent.getString(R.string.add_agent));
        // Reaching the name check shows that the photo check passed, so the gallery photo was
        // accepted.
        assertEquals("Agent Name required.", error(agent, R.id.editTextName));

        AddClientActivity client = Robolectric.buildActivity(AddClientActivity.class).setup().get();
        settle();
        fromGallery(client, picked);
        clickText(client, client.getString(R.string.add_client));
        // The client form shows this same message on its name field.
        assertEquals("Agent Name required.", error(client, R.id.editTextName));
    }

    @Test
    public void agentFormRetriesTheStatesAfterAnEmptyList() {
        AddAgentActivity form = Robolectric.buildActivity(AddAgentActivity.class).setup().get();
        settle();
        // Feeds an empty states reply straight into the form's callback under the "states" tag, as
        // if the service had returned no states.
        form.onSuccess("states", "[]");
        Dialog alert = waitForDialog();
        assertEquals("Unable to fetch States\n retry or try again later.", messageOf(alert));
        ((AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Finding the state after the retry shows that the list was loaded again.
        pick(form, R.id.spinerState, "Delhi");
    }

    @Test
    public void clientFormKeepsEachTabsSubTypeFlagsAndChecksOffline() throws Exception {
        AddClientActivity form = Robolectric.buildActivity(AddClientActivity.class).setup().get();
        RecyclerView subTypes = (RecyclerView) form.findViewById(R.id.recyclerView);
        waitFor(() -> subTypes.getAdapter() != null && subTypes.getAdapter().getItemCount() > 0);
        settle();
        // Switching to the other tab and back must keep the residential sub-types' flags, shown by
        // the first one's background drawable.
        click(form, R.id.commercial);
        click(form, R.id.residental);
        shadowOf(Looper.getMainLooper()).idle();
        View first = subTypes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout);
        assertEquals(R.drawable.email_btnbackground, shadowOf(first.getBackground()).getCreatedFromResId());

        // Offline the sub-types do not load; a submit still answers with the form's checks, and
        // once online the alert's retry loads them.
        online(false);
        AddClientActivity offline = Robolectric.buildActivity(AddClientActivity.class).setup().get();
        // The alert raised by the failed load, kept so that Retry can be pressed once back online.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        clickText(offline, offline.getString(R.string.add_client));
        assertEquals("Please Select a Images first.", ShadowToast.getTextOfLatestToast());
        online(true);
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        RecyclerView offlineTypes = (RecyclerView) offline.findViewById(R.id.recyclerView);
        // After the retry, the sub-type list holds four rows.
        waitFor(() -> offlineTypes.getAdapter().getItemCount() == 4);
    }

    @Test
    public void queriesOpenTheirDetailAfterRecreationAndKeepTheirSenderBesideMyServices() throws Exception {
        loggedInUser("Ravi Kumar", "9000000012", "pw12", "2");
        UserBeans owner = loggedInUser("Meera Iyer", "9000000011", "pw11", "9");
        Context app = RuntimeEnvironment.getApplication();
        enquiries(app, owner.getUserId());
        ActivityController<ViewClientResponseActivity> controller =
                Robolectric.buildActivity(ViewClientResponseActivity.class).setup();
        settle();
        // recreate rebuilds the activity as a rotation would; the new instance must still load its
        // queries and open their detail.
        ViewClientResponseActivity screen = controller.recreate().get();
        RecyclerView queries = (RecyclerView) screen.findViewById(R.id.queriesRecycler);
        waitFor(() -> queries.getAdapter() != null && queries.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        queries.getChildAt(0).findViewById(R.id.product_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Details : Is it still free?(Property) ", text(screen, R.id.Details));
        // My Services keeps its first service as the current one, beside the shown query.
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, new Intent(app, ServicesActivity.class)
                .putExtra("id", owner.getUserId()).putExtra("type", "1")).setup().get();
        RecyclerView list = (RecyclerView) services.findViewById(R.id.queriesList);
        // Waits until this owner's single service row is laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The query screen's detail still shows the enquiry's sender after the services screen has
        // loaded.
        assertEquals("Sender Email : ravi@mail.example", text(screen, R.id.EmailId));
    }

    /** Opens the photo chooser, takes the gallery option and answers as the gallery does: the picked Uri. */
    private static void fromGallery(Activity form, Uri picked) {
        clickText(form, form.getString(R.string.choose_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.chooselibrary).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picked Uri comes back in the result's data, as a gallery returns it.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** A gallery whose rows hold the picked photo's file path; with no path, rows without that column. */
    private static final class Gallery extends ContentProvider {
        String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection, selection and order are ignored; every query gets this one-row
            // cursor.
            MatrixCursor rows = new MatrixCursor(new String[]{path == null ? "_id" : MediaStore.Images.Media.DATA});
            rows.addRow(new Object[]{path == null ? 1 : path});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations change nothing and return empty results.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
