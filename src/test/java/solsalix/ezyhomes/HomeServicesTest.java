/*
 * Robolectric tests that drive the home screen, its drawer, the service lists and details, the
 * add-service form, the enquiry and feedback forms and the about pages through the app's own
 * activities. They check views, toasts, dialogs and started intents. All but the about-page test
 * first log a user in with the inherited loggedInUser. Each next screen is built from the intent
 * the previous one started, so screens chain as they do in the app. Some tests seed services
 * through CmdFactory web calls in addService and then read them back on screen. online(false)
 * makes a screen open offline, and press answers the alert it shows.
 */
package solsalix.ezyhomes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import solsalix.ezyhomes.activity.AddOtherServiceActivity;
import solsalix.ezyhomes.activity.EnquiryFormActivity;
import solsalix.ezyhomes.activity.FeedBack_Activity;
import solsalix.ezyhomes.activity.FormProviderActivity;
import solsalix.ezyhomes.activity.MainActivity;
import solsalix.ezyhomes.activity.OthersActivity;
import solsalix.ezyhomes.activity.SelectedPhotoTabActivity;
import solsalix.ezyhomes.activity.ServicesActivity;
import solsalix.ezyhomes.activity.ViewClientResponseActivity;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.fragments.PhotoFragment;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.PrefSetup;

/** Home screen and its drawer, service providers, adding a service, enquiries, feedback, about pages. */
public class HomeServicesTest extends AppTestCase {

    /**
     * Waits for the six service types, checks the banner pager and its indicator, opens the
     * drawer, and shows then hides the profile section by tapping the user's name twice. It then
     * taps each of the 17 drawer entries in order and records what each one starts.
     */
    @Test
    public void homeShowsBannersAndServiceTypesAndItsDrawerStartsEveryScreen() throws Exception {
        // The full name given here is the drawer label that the profile taps below look for.
        UserBeans user = loggedInUser("Asha Rao", "9000000001", "secret1", "4");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView types = (RecyclerView) home.findViewById(R.id.services);
        // The type list fills after setup, so this polls until the adapter reports six items
        // instead of reading the count at once.
        waitFor(() -> types.getAdapter().getItemCount() == 6);
        assertEquals("Architect Engineer", text(types.getChildAt(0), R.id.name));
        // The banners (640 wide) replace the pager's own pictures, which do not load.
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Only the first page's image is awaited; the width check on the next line needs its
        // drawable to be set.
        waitFor(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.itemImage)).getDrawable() != null);
        // An intrinsic width of 640 tells the banner images apart from whatever the pager showed
        // before they arrived.
        assertEquals(640, ((ImageView) pager.getChildAt(0).findViewById(R.id.itemImage)).getDrawable().getIntrinsicWidth());
        ((CirclePageIndicator) home.findViewById(R.id.indicator)).setCurrentItem(2);
        // Moving the indicator to page 2 must move the pager it is bound to.
        assertEquals(2, pager.getCurrentItem());

        View drawer = home.findViewById(R.id.left_drawer_layout);
        // The menu button starts the drawer's slide, which only finishes while frames() below
        // draws the window; isDrawerOpen would stay false without that.
        click(home, R.id.menu);
        frames(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.main_drawer_layout)).isDrawerOpen(drawer));
        // The first tap on the name shows linearLayout and the second hides it, so the two asserts
        // check a toggle and not a one-way change.
        tap(drawer, user.getFullName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout).getVisibility());
        tap(drawer, user.getFullName());
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout).getVisibility());

        // The order here is the order of the expected list below; adding or moving an entry means
        // changing both.
        int[] entries = {R.string.search_property, R.string.post_property, R.string.my_posts, R.string.all_projects,
                R.string.my_favourites, R.string.dealer_projects, R.string.recent_searches, R.string.property_alerts,
                R.string.my_agents, R.string.my_clients, R.string.client_responses, R.string.my_services,
                R.string.add_other_service, R.string.write_feedback, R.string.about_us, R.string.about_developer,
                R.string.share_app};
        ArrayList<String> started = new ArrayList<>();
        // Kept outside the loop so that after it ends it holds the last intent, the share chooser
        // checked below.
        Intent intent = null;
        // Each tap must start exactly one intent, because nextStarted is read once per entry.
        for (int entry : entries) {
            tap(drawer, home.getString(entry));
            intent = nextStarted(home);
            // An intent with no component (the chooser) is recorded by its action. Otherwise the
            // short class name is shortened, for example ".activity.ManageMyPostActivity" with
            // extra type "4" becomes "ManageMyPost 4".
            started.add(intent.getComponent() == null ? intent.getAction()
                    : intent.getComponent().getShortClassName().replace(".activity.", "").replace("Activity", "")
                    + (intent.hasExtra("type") ? " " + intent.getStringExtra("type") : ""));
        }
        // The same screen appears with different type extras: five ManageMyPost lists, two
        // ClientsAgents lists and two Others pages. My Services is ServicesActivity with type "1".
        assertEquals("[ResidentalSearch, PostProperty, ManageMyPost 0, ManageMyPost 1, ManageMyPost 4, ManageMyPost 9, "
                + "ManageMyPost 11, PropertyAlerts, ClientsAgents 0, ClientsAgents 1, ViewClientResponse, Services 1, "
                + "AddOtherService, FeedBack_, Others 1, Others 2, " + Intent.ACTION_CHOOSER + "]", started.toString());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        // The shared text must end with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=solsalix.ezyhomes"));
    }

    /**
     * Seeds three services owned by one user, two of them under type "3", then switches to a
     * second user and browses them. The test checks the provider list, the details of one provider
     * with its photos and full-size dialog, its enquiry intent, and a second provider's details
     * after going back.
     */
    @Test
    public void serviceTypeListsItsProvidersAndATapShowsOneWithItsImages() throws Exception {
        UserBeans owner = loggedInUser("Ravi Kumar", "9000000002", "secret2", "4");
        // The last argument is the photo count: 1, 2 and 0 here, so the two details views can be
        // told apart by their page count.
        addService(owner, "Nair Homes", "3", "Villas", 1);
        String builders = addService(owner, "Kumar Builders", "3", "Homes built to order", 2);
        addService(owner, "Kumar Designs", "5", "Interiors", 0);
        // A second login before any screen is built makes the screens run as this user and not as
        // the owner.
        loggedInUser("Meena Iyer", "9000000003", "secret3", "2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView types = (RecyclerView) home.findViewById(R.id.services);
        waitFor(() -> types.getAdapter().getItemCount() == 6);
        // The third type row; the list that opens holds exactly the two services added with type
        // "3", with Nair Homes at row 0 and Kumar Builders at row 1.
        types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout).performClick();

        // The intent the type row started is passed on, so the screen gets the extras chosen by
        // MainActivity.
        ServicesActivity screen = Robolectric.buildActivity(ServicesActivity.class, nextStarted(home)).setup().get();
        assertEquals("All Services", text(screen, R.id.header));
        // Two rows: the type-"5" service must not be listed.
        RecyclerView list = listed(screen, 2);
        assertEquals("Kumar Builders", text(list.getChildAt(1), R.id.txtOrgName));
        // Tapping a row turns the screen's outer pager to page 1, the details page.
        list.getChildAt(1).findViewById(R.id.mainLayout).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // A second of main-looper time lets delayed work run before the image pager is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager images = (ViewPager) screen.findViewById(R.id.viewPager);
        waitFor(() -> images.getAdapter() != null);
        // Two pages, one for each photo sent for this service in addService.
        assertEquals(2, images.getAdapter().getCount());
        // Each field is shown with a ": " prefix. The state and city codes "1" and "2" sent by
        // addService come back as Karnataka and Mysuru, and the empty website is shown as "-".
        assertEquals(": Kumar Builders|: Karnataka|: Mysuru|: Homes built to order|: 9811111111|: -",
                text(screen, R.id.OrgName) + "|" + text(screen, R.id.statename) + "|" + text(screen, R.id.cityname)
                        + "|" + text(screen, R.id.ServiceDetails) + "|" + text(screen, R.id.ContactNo)
                        + "|" + text(screen, R.id.website));
        // Tapping a photo opens a dialog whose own pager holds the same two photos.
        images.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals(2, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pager)).getAdapter().getCount());

        // The message icon starts the enquiry form with the service id and IsService "2", which
        // marks the enquiry as one about a service.
        click(screen, R.id.imgMsg);
        Intent enquiry = nextStarted(screen);
        assertEquals(EnquiryFormActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals(builders + " 2", enquiry.getStringExtra("ProjectId") + " " + enquiry.getStringExtra("IsService"));

        // Back to the list, then another provider: its own texts and only its own photo.
        screen.onBackPressed();
        // Back from details shows the list again; row 0 is the service with one photo and no
        // website.
        list.getChildAt(0).findViewById(R.id.mainLayout).performClick();
        // The old adapter is kept so the wait below can tell when the details page has loaded new
        // photos; without it the stale count of 2 would be read.
        PagerAdapter previous = images.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> images.getAdapter() != previous);
        assertEquals(1, images.getAdapter().getCount());
        // Only these two fields are checked to show that the texts changed along with the photos.
        assertEquals(": Nair Homes|: Villas", text(screen, R.id.OrgName) + "|" + text(screen, R.id.ServiceDetails));
    }

    /**
     * Adds a service through the form opened from the drawer. The test walks through each
     * required-field check, adds one cover photo, submits, and then finds the service both under
     * its type and under My Services.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths: the photo count must fit its row
    public void addedServiceShowsUnderItsTypeAndUnderMyServices() throws Exception {
        // This user is later the owner of the service in My Services.
        loggedInUser("Sunil Das", "9000000004", "secret4", "5");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.services)).getAdapter().getItemCount() == 6);
        tap(home.findViewById(R.id.left_drawer_layout), home.getString(R.string.add_other_service));
        ActivityController<AddOtherServiceActivity> controller =
                Robolectric.buildActivity(AddOtherServiceActivity.class, nextStarted(home)).setup();
        AddOtherServiceActivity form = controller.get();
        // Lets the form's first loads finish before the checks, so the state list is there when it
        // is opened.
        settle();

        // The checks, in turn: type, name, address, state, city, locality, details, contact, e-mail.
        click(form, R.id.addservice);
        // The type spinner is checked before any text field, so this toast comes with every field
        // still empty.
        assertEquals("Please Select a Service first", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spinnerServiceType)).setSelection(6);
        // Each call submits, expects "Required Field" on that field, clears the error and fills
        // it, so the next submit moves on to the next field. null is passed for fields that are
        // picked and not typed.
        missing(form, R.id.organis_edit, "Das Movers");
        missing(form, R.id.addres_edit, "12 Ring Road");
        missing(form, R.id.state_edit, null);
        // The state is picked from the list dialog that a click on the field opens.
        click(form, R.id.state_edit);
        pickFromList("Maharashtra");
        // Picking a state loads its cities; settling first makes the city list hold Pune.
        settle();
        missing(form, R.id.city_edit, null);
        click(form, R.id.city_edit);
        pickFromList("Pune");
        missing(form, R.id.local, null);
        // Set as a picked suggestion is: the stand-in's place search waits long on Robolectric's Geocoder.
        ((AutoCompleteTextView) form.findViewById(R.id.local)).setText("Kothrud", false);
        missing(form, R.id.ser_detail_edit, "Home shifting");
        missing(form, R.id.contact_edit, "9822222222");
        missing(form, R.id.email_edit, "movers@mail.example");

        // The add-photos label is tapped by its text, so tap climbs to whichever view holds the
        // click listener.
        tap(form.findViewById(android.R.id.content), form.getString(R.string.add_photos));
        ActivityController<SelectedPhotoTabActivity> photos =
                Robolectric.buildActivity(SelectedPhotoTabActivity.class, nextStarted(form)).setup();
        // Answers the picker request that the photo screen started on opening with one image file.
        shadowOf(photos.get()).receiveResult(nextStarted(photos.get()), Activity.RESULT_OK, new Intent().setData(imageFile(0)));
        // Pausing and resuming lets the photo screen take in the result it just received.
        photos.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        photos.get().onBackPressed(); // no cover yet: back keeps the screen
        assertFalse(photos.get().isFinishing());
        // Leaving the photo screen needs a cover photo, so back only shows this toast.
        assertEquals("Select a cover Photo!", ShadowToast.getTextOfLatestToast());
        // Only one PhotoFragment exists here, so this marks the single photo as the cover.
        for (Fragment f : photos.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoFragment) {
                f.getView().findViewById(R.id.toggle_cover).performClick();
            }
        }
        // With a cover chosen, next closes the photo screen.
        click(photos.get(), R.id.m_next);
        assertTrue(photos.get().isFinishing());
        // Resuming the form makes it show the photo count set by the photo screen.
        controller.pause().resume();
        assertEquals("1", text(form, R.id.text_no_of_photo));
        TextView count = (TextView) form.findViewById(R.id.text_no_of_photo);
        // Compares the text's measured width with the room left inside the view's padding; NATIVE
        // graphics makes this a real measurement.
        assertTrue("photo count cut off", count.getWidth() - count.getTotalPaddingLeft() - count.getTotalPaddingRight()
                >= count.getPaint().measureText("1"));

        click(form, R.id.addservice);
        // The reply comes back after the click, so this polls for a showing AlertDialog with the
        // success message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Service Added successfully".equals(messageOf(ShadowDialog.getLatestDialog())));
        // OK on the success alert closes the form.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        // The new service is looked up by id "1", and exactly one image must be stored for it.
        assertEquals(1, new JSONArray(CmdFactory.getInstance().createServiceImagesCmd(form, "1")).length());

        // Type "0" lists all services of type id "6", the one chosen at spinner position 6; type
        // "1", as the drawer sends for My Services, lists the user's own.
        ServicesActivity ofType = Robolectric.buildActivity(ServicesActivity.class,
                new Intent().putExtra("id", "6").putExtra("type", "0")).setup().get();
        assertEquals("Das Movers", text(listed(ofType, 1).getChildAt(0), R.id.txtOrgName));
        tap(home.findViewById(R.id.left_drawer_layout), home.getString(R.string.my_services));
        ServicesActivity mine = Robolectric.buildActivity(ServicesActivity.class, nextStarted(home)).setup().get();
        assertEquals("My Services", text(mine, R.id.header));
        assertEquals("Das Movers", text(listed(mine, 1).getChildAt(0), R.id.txtOrgName));
    }

    /**
     * Opens the add-service form offline twice. Retry on the first alert after going online loads
     * the states, and Cancel on the second alert closes the form.
     */
    @Test
    public void addServiceStatesAlertRetriesOrClosesTheScreen() throws Exception {
        loggedInUser("Sunil Das", "9000000004", "secret4", "5");
        ArrayList<SubPropertyBean> types = new ArrayList<>();
        types.add(new SubPropertyBean("1", "Architect Engineer", ""));
        // The form takes its service types from this extra, here a single type.
        Intent intent = new Intent().putExtra("mListServices", types);

        // Connectivity is turned off before setup, so the form's first load finds no network and
        // shows the alert.
        online(false);
        AddOtherServiceActivity form = Robolectric.buildActivity(AddOtherServiceActivity.class, intent).setup().get();
        assertTrue(messageOf(ShadowDialog.getLatestDialog()).startsWith("No Internet Connection"));
        online(true);
        // The positive button is Retry; the network is already back, so the reload succeeds.
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        click(form, R.id.state_edit);
        // Four entries in the state dialog show that the retry loaded the states.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());

        online(false);
        AddOtherServiceActivity second = Robolectric.buildActivity(AddOtherServiceActivity.class, intent).setup().get();
        // The negative button on the no-network alert closes the screen instead of retrying.
        press(DialogInterface.BUTTON_NEGATIVE);
        online(true);
        assertTrue(second.isFinishing());
    }

    /**
     * Opens the builder screen from the home icon, chooses enquiry from its call dialog, and sends
     * the enquiry offline. Retry after the network is back sends it and closes the form.
     */
    @Test
    public void professionalIconOpensItsFormAndTheEnquiryIsSent() throws Exception {
        loggedInUser("Meena Iyer", "9000000003", "secret3", "2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(home, R.id.builder);
        FormProviderActivity provider = Robolectric.buildActivity(FormProviderActivity.class, nextStarted(home)).setup().get();
        // The builder icon opens the provider form titled "Builder".
        assertEquals("Builder", text(provider, R.id.name));
        click(provider, R.id.call);
        // The call button opens a dialog; its enquiry option starts the enquiry form.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_enquiry).performClick();
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class, nextStarted(provider)).setup().get();
        assertFalse(form.isFinishing());
        // The name field starts filled with the logged-in user's full name.
        assertEquals("Meena Iyer", text(form, R.id.editTextName));
        // Sent offline: the alert's Retry sends it once the network is back.
        online(false);
        // The terms box is ticked so the only thing that stops the submit is the missing network.
        click(form, R.id.checkBox);
        click(form, R.id.btnSubmit);
        assertTrue(messageOf(ShadowDialog.getLatestDialog()).startsWith("No Internet Connection"));
        online(true);
        // Retry resends the enquiry, and the form closes with the success toast once the send
        // completes.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        assertEquals("Your Inquiry Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the enquiry form's required fields and terms box for a service enquiry, sends it, and
     * then, logged in as the owner, finds the query in the client responses.
     */
    @Test
    public void serviceEnquiryChecksItsFormAndReachesTheOwnersResponses() throws Exception {
        UserBeans owner = loggedInUser("Ravi Kumar", "9000000002", "secret2", "4");
        // No photos are needed for an enquiry, so 0 is passed.
        String service = addService(owner, "Kumar Builders", "3", "Homes built to order", 0);
        loggedInUser("Meena Iyer", "9000000003", "secret3", "2");
        // The extras the service's message icon hands over (FragmentServiceDetails).
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class, new Intent()
                .putExtra("ProjectId", service).putExtra("varMob", "9811111111").putExtra("varType", "2")
                .putExtra("varProjectName", "Homes built to order").putExtra("IsService", "2")).setup().get();
        // The project name shown comes from the varProjectName extra.
        assertEquals("Homes built to order", text(form, R.id.projectNameText));
        int[] fields = {R.id.editTextName, R.id.editTextEmail, R.id.editTextMobile, R.id.msg};
        String[] values = {"Meena I", "meena@mail.example", "9000000003", "Need a two storey house"};
        String[] errors = {"Name Required.", "Email Required.", "Mobile Required.", "Inquiry Detail required."};
        // Each submit stops at the first empty field. Clearing one field at a time, with the
        // others filled, checks each field's own message in the order name, e-mail, mobile,
        // message.
        for (int i = 0; i < fields.length; i++) {
            // The name starts filled from the login, so it is cleared first to get its error.
            type(form, fields[i], "");
            click(form, R.id.btnSubmit);
            assertEquals(errors[i], error(form, fields[i]));
            type(form, fields[i], values[i]);
        }
        // With every field filled, the terms checkbox is the last check.
        click(form, R.id.btnSubmit);
        assertEquals("Please confirm that you agree with terms and conditions.", ShadowToast.getTextOfLatestToast());
        click(form, R.id.checkBox);
        click(form, R.id.btnSubmit);
        waitFor(form::isFinishing);

        // Stores the owner as the current user, so the responses screen lists the queries the
        // owner has received.
        new PrefSetup(form).setUserDetail(owner);
        ViewClientResponseActivity responses = Robolectric.buildActivity(ViewClientResponseActivity.class).setup().get();
        RecyclerView queries = (RecyclerView) responses.findViewById(R.id.queriesRecycler);
        waitFor(() -> queries.getAdapter() != null && queries.getChildCount() == 1);
        // The row shows the message followed by "(Service) ", trailing space included, which marks
        // it as a service enquiry.
        assertEquals("Need a two storey house(Service) ", text(queries.getChildAt(0), R.id.product_name));
    }

    /**
     * The feedback form requires a description and then a category; with both set it sends and
     * closes with a thank-you toast.
     */
    @Test
    public void feedbackSendsTheChosenCategoryAfterItsChecks() throws Exception {
        loggedInUser("Kiran Rao", "9000000005", "secret5", "9");
        FeedBack_Activity form = Robolectric.buildActivity(FeedBack_Activity.class).setup().get();
        Spinner category = (Spinner) form.findViewById(R.id.spinfeedback);
        waitFor(() -> category.getAdapter() != null);
        // The spinner holds five entries once its categories have loaded.
        assertEquals(5, category.getCount());
        click(form, R.id.send);
        // The description is checked before the category.
        assertEquals("Required Field", error(form, R.id.feed_description));
        type(form, R.id.feed_description, "Works well");
        click(form, R.id.send);
        assertEquals("Please Select a Category first.", ShadowToast.getTextOfLatestToast());
        // The service knows categories 1 to 4 only, so the user's type (9) sent instead would be refused.
        category.setSelection(3);
        click(form, R.id.send);
        waitFor(form::isFinishing);
        assertEquals("Thanks for your Valuable Feedback.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Type "1" opens About Us and type "2" opens About Developer Team, each loading its own page.
     * A load error shows the error text that is otherwise hidden.
     */
    @Test
    public void aboutPagesShowTheirTitleAndPageOrTheErrorText() {
        OthersActivity about = Robolectric.buildActivity(OthersActivity.class, new Intent().putExtra("type", "1")).setup().get();
        WebView web = (WebView) about.findViewById(R.id.web);
        assertEquals("About Us", text(about, R.id.name));
        assertEquals("http://listings.example/aboutus.aspx", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, about.findViewById(R.id.txt).getVisibility());
        // Calls the page client's error callback directly; -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup failed", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, about.findViewById(R.id.txt).getVisibility());

        OthersActivity developer = Robolectric.buildActivity(OthersActivity.class, new Intent().putExtra("type", "2")).setup().get();
        assertEquals("About Developer Team", text(developer, R.id.name));
        assertEquals("http://listings.example/abdeveloper.aspx",
                shadowOf((WebView) developer.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** Adds a service in Karnataka / Mysuru, no website, through the app's web calls, with photos; returns its id. */
    private static String addService(UserBeans owner, String name, String type, String details, int photos)
            throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The call returns a JSON array as text, and the new id is read from its first object
        // under the key spelled "SericeListId". State "1" and city "2" are shown as Karnataka and
        // Mysuru, and the empty website is shown as "-".
        String id = new JSONArray(CmdFactory.getInstance().createAddOtherServiceCmd(ctx, owner.getUserId(), name,
                "1 Main Road", "1", "2", "Jayalakshmipuram", "12.31", "76.63", details, "9811111111",
                "office@mail.example", "", type)).getJSONObject(0).getString("SericeListId");
        for (int i = 0; i < photos; i++) {
            // The first photo is sent with "1", as the cover, and the rest with "0". The data
            // string ends in the index, so each photo differs.
            CmdFactory.getInstance().createSendOImagesCmd(ctx, i == 0 ? "1" : "0", "cGhvdG8" + i, id);
        }
        return id;
    }

    /**
     * Waits until the provider list has an adapter and exactly this many row views laid out, so
     * callers can read rows with getChildAt.
     */
    private static RecyclerView listed(ServicesActivity screen, int rows) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.queriesList);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    /** Taps the view showing this text, or the entry holding it. */
    private static void tap(View root, String label) {
        // Starts at the view showing the label and climbs to the nearest ancestor with a click
        // listener, because drawer rows often put the listener on the row and not on its text.
        View view = withText(root, label);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work the click posted, such as starting an activity or showing a view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen frame by frame so that animations (the drawer's slide) run. */
    private static void frames(Activity activity) {
        // Draws onto a bitmap the size of the decor view: 40 frames of 20 ms each give about 800
        // ms of animation time.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /**
     * Clicks a button on the most recent dialog, then idles so its handler's posted work has run
     * before the next assert.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submitting the service form marks this field and sends nothing; then the field is filled in. */
    private static void missing(AddOtherServiceActivity form, int id, String value) {
        // A submit with this field empty must mark only this field; earlier fields are already
        // filled.
        click(form, R.id.addservice);
        assertEquals("Required Field", error(form, id));
        ((TextView) form.findViewById(id)).setError(null);
        // null leaves the field empty; the caller then picks its value from a list or sets it
        // another way.
        if (value != null) {
            type(form, id, value);
        }
    }

    private static String text(View root, int id) {
        // Works for any TextView subclass, including EditText and AutoCompleteTextView, since only
        // getText is read.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fills every field of the add-service form and submits with no photos; the success alert
     * still appears and OK closes the form.
     */
    @Test
    public void serviceWithoutPhotosIsConfirmedAndTheFormCloses() throws Exception {
        loggedInUser("Sunil Das", "9000000004", "secret4", "5");
        ArrayList<SubPropertyBean> types = new ArrayList<>();
        // A single type is passed, so spinner position 1 selects it, as position 6 selected the
        // sixth of six types above.
        types.add(new SubPropertyBean("6", "Packers and Movers", ""));
        AddOtherServiceActivity form = Robolectric.buildActivity(AddOtherServiceActivity.class,
                new Intent().putExtra("mListServices", types)).setup().get();
        settle();
        ((Spinner) form.findViewById(R.id.spinnerServiceType)).setSelection(1);
        type(form, R.id.organis_edit, "Das Movers");
        type(form, R.id.addres_edit, "12 Ring Road");
        click(form, R.id.state_edit);
        pickFromList("Maharashtra");
        settle();
        click(form, R.id.city_edit);
        pickFromList("Pune");
        ((AutoCompleteTextView) form.findViewById(R.id.local)).setText("Kothrud", false);
        type(form, R.id.ser_detail_edit, "Home shifting");
        type(form, R.id.contact_edit, "9822222222");
        type(form, R.id.email_edit, "movers@mail.example");
        click(form, R.id.addservice);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Service Added successfully".equals(messageOf(ShadowDialog.getLatestDialog())));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    /**
     * The feedback form opens offline, so its categories are missing. A submit then asks for a
     * category, and the alert's Retry after going online loads the categories so the feedback can
     * be sent.
     */
    @Test
    public void feedbackOfflineAsksForACategoryAndItsRetryLoadsThem() throws Exception {
        loggedInUser("Kiran Rao", "9000000005", "secret5", "9");
        online(false);
        FeedBack_Activity form = Robolectric.buildActivity(FeedBack_Activity.class).setup().get();
        assertTrue(messageOf(ShadowDialog.getLatestDialog()).startsWith("No Internet Connection"));
        online(true);
        type(form, R.id.feed_description, "Works well");
        // A mixed-case e-mail with a hyphenated, multi-part domain must pass the form's checks,
        // since the submit later succeeds.
        type(form, R.id.email_feed, "Kiran.Rao@Mail-2.example.co.in");
        click(form, R.id.send);
        // With no categories loaded, the category check is the first one that fails.
        assertEquals("Please Select a Category first.", ShadowToast.getTextOfLatestToast());
        // The no-network alert stays open behind the toast; its Retry loads the categories.
        press(DialogInterface.BUTTON_POSITIVE);
        Spinner category = (Spinner) form.findViewById(R.id.spinfeedback);
        waitFor(() -> category.getAdapter() != null);
        // Position 3 matches the category chosen in the other feedback test.
        category.setSelection(3);
        click(form, R.id.send);
        waitFor(form::isFinishing);
    }
}
