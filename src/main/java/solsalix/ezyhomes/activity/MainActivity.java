/*
 * Home screen behind a left navigation drawer. It shows the saved user's name and number, a banner
 * slider, an auto-swiping image pager and a horizontal list of services. Loading is chained:
 * onCreate calls loadSlider, its "slider" response goes to setSlider, and setSlider's finally
 * block calls loadServices. The "servicesMain" response then fills mListServices and rebinds the
 * RecyclerView. Failures show alerts whose submit action returns through onSubmit with the same
 * tag to repeat the matching request. Most drawer handlers start another activity, passing a type
 * extra, and then toggle the drawer through open_mannually.
 */
package solsalix.ezyhomes.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.ItemImageAdapter;
import solsalix.ezyhomes.adapter.ServicesAdapter;
import solsalix.ezyhomes.apiCall.GetServicesWebService;
import solsalix.ezyhomes.apiCall.GetSkiderImagesWebService;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.ui.Animations.DescriptionAnimation;
import solsalix.ezyhomes.ui.SliderLayout;
import solsalix.ezyhomes.ui.SliderTypes.BaseSliderView;
import solsalix.ezyhomes.ui.SliderTypes.TextSliderView;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class MainActivity extends FragmentActivity implements View.OnClickListener, ServicesAdapter.ItemClickListener,IWebResponse,OnAlertClickListener {
    @BindView(R.id.slider)
    public SliderLayout sliderLayout;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout main_drawer_layout;
    @BindView(R.id.left_drawer_layout)
    LinearLayout left_drawer_layout;
    ActionBarDrawerToggle mtoggle;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.menu_name)
    TextView menu_name;
    @BindView(R.id.menu_number)
    TextView menu_number;
    @BindView(R.id.architect)
    ImageView architect;
    @BindView(R.id.builder)
    ImageView builder;
    @BindView(R.id.propertydealer)
    ImageView propertydealer;
    @BindView(R.id.loanprovider)
    ImageView loanprovider;
    @BindView(R.id.writefeedback)
    LinearLayout writefeedback;
    @BindView(R.id.moreImage)
    ImageView moreImage;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    ViewPager viewPager;
    Timer swipeTimer;
    /**
     * These are static, so they are shared by every instance of this activity for the life of the
     * process. The auto-swipe Runnable in init reads both and advances currentPage.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    @BindView(R.id.services)
    RecyclerView services;
    @BindView(R.id.postnew)
    LinearLayout postnew;
    @BindView(R.id.myservice)
    LinearLayout myservice;
    @BindView(R.id.postnewproperty)
    TextView postnewproperty;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.otherservice)
    LinearLayout otherservice;

    /**
     * Builds the drawer toggle with the bell drawable and the app name as both open and close
     * descriptions. The overridden callbacks only delegate to super.
     */
    private DrawerLayout.DrawerListener setUpDrawerToggle(){
        mtoggle=new ActionBarDrawerToggle(this,main_drawer_layout,R.drawable.ic_action_bell,R.string.app_name,R.string.app_name)
        {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        return  mtoggle;
    }


    /**
     * Opens the left drawer if it is closed, otherwise closes it. Handlers called from inside the
     * open drawer therefore close it.
     */
    public void open_mannually(){
        if(!(main_drawer_layout.isDrawerOpen(left_drawer_layout)))
        {
            main_drawer_layout.openDrawer(Gravity.LEFT);
        }
        else {
            main_drawer_layout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Three initial image addresses that init copies into ImagesArray, so the pager has pages
     * before any server response. NUM_PAGES is set from this length, 3.
     */
    String images[] = {
            "http://property-app.example/images/slider1.jpg",
            "http://property-app.example/images/slider1.jpg",
            "http://property-app.example/images/slider1.jpg",
    };
    /**
     * Backs the ViewPager adapter; init fills it and setSlider clears and refills it from the
     * server list.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * 0 means the user info section is collapsed with the down arrow shown, 1 means expanded with
     * the up arrow; userInfo flips it.
     */
    int flag=0;

    String userResponse="";
    int sliderInt=0;
    /**
     * Filled by the "servicesMain" response and shared with the services adapter and
     * AddOtherServiceActivity.
     */
    ArrayList<SubPropertyBean> mListServices=new ArrayList<>();
    @BindView(R.id.profile)
    LinearLayout profile;
    PrefSetup prefSetup;UserBeans userBeans;
    ProgressDialog progressDialog;
    String userType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefSetup=new PrefSetup(this);
        new PrefSetup(this);
        // Reads the user details that LoginActivity stored. The user type taken from them decides
        // what checkuserType shows.
        userBeans=PrefSetup.getUserDetail();
        userType=userBeans.getUsertype();
        PermissionModule pm=new PermissionModule(this);
        pm.checkPermissions();
        // ButterKnife.bind must run before setUpDrawerToggle, init, checkuserType and the slider
        // setup, since all of them use bound views.
        ButterKnife.bind(this);
        setUpDrawerToggle();
        init();
        checkuserType();
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Stack);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 4000 ms.
        sliderLayout.setDuration(4000);
        menu_name.setText(userBeans.getUsername());
        menu_number.setText(userBeans.getMobileNo());
        architect.setOnClickListener(this);
        propertydealer.setOnClickListener(this);
        loanprovider.setOnClickListener(this);
        builder.setOnClickListener(this);
        menu.setOnClickListener(this);

        LinearLayoutManager horizontalLayoutManagaer=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        services.setItemAnimator(new DefaultItemAnimator());
        services.setHasFixedSize(true);
        services.setLayoutManager(horizontalLayoutManagaer);
        // The adapter starts with the still-empty mListServices; onSuccess replaces it once
        // services arrive.
        ServicesAdapter mAdapter = new ServicesAdapter(this,mListServices,this);
        services.setAdapter(mAdapter);

        // Starts the loading chain; services are requested only after the slider response has been
        // handled.
        loadSlider();
    }

    /**
     * Parses each object's imgpath into both ImagesArray, which is cleared first, and a
     * TextSliderView added to sliderLayout. It then attaches the indicator and gives the pager a
     * new adapter. A two-object response, for example, leaves two pager images. The finally block
     * makes loadServices run whether parsing succeeds or throws.
     */
    private void setSlider(String response){
        sliderLayout.setVisibility(View.GONE);
        try {
            JSONArray jArray=new JSONArray(response);
            ImagesArray.clear();
            // The loop counter is the sliderInt field rather than a local variable.
            for (sliderInt = 0; sliderInt < jArray.length(); sliderInt++) {
                JSONObject json_data = jArray.getJSONObject(sliderInt);
                ImagesArray.add(json_data.getString("imgpath"));
                TextSliderView textSliderView=new TextSliderView(MainActivity.this);
                textSliderView
                        .description("Banner")
                        .descriptionSize(10)
                        .image(json_data.getString("imgpath"))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderLayout.addSlider(textSliderView);
            }
            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
            final float density = getResources().getDisplayMetrics().density;
            // Converts 5 dp to pixels; at density 2.0 the radius is 10 px.
            indicator.setRadius(5 * density);
            viewPager.setAdapter(new ItemImageAdapter(this, ImagesArray, 1));
        }
        catch (JSONException e) {
            e.printStackTrace();
            sliderLayout.setVisibility(View.GONE);
        }
        finally {
            loadServices();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Each service icon opens FormProviderActivity through moveToFormProvider, with its
            // label string as the strName extra.
            case R.id.architect:
                moveToFormProvider("Architect Engineer");
                break;
            case R.id.propertydealer:
                moveToFormProvider("Propert Delaer");
                break;
            case R.id.builder:
                moveToFormProvider("Builder");
                break;
            case R.id.loanprovider:
                moveToFormProvider("Loan Provider");
                break;
            case R.id.menu:
                open_mannually();
                break;
        }
    }

    public void moveToAddOtherServices(View view){
        // Passes whatever services have been loaded so far; before the services response the list
        // is empty.
        startActivity(new Intent(this,AddOtherServiceActivity.class).putExtra("mListServices",mListServices));
        open_mannually();
    }
    public void userInfo(View view){
        if(flag==0)
        {
            linearLayout.setVisibility(View.VISIBLE);
            moreImage.setImageResource(R.drawable.up);
            flag=1;
        }
        else {
            linearLayout.setVisibility(View.GONE);
            moreImage.setImageResource(R.drawable.down);
            flag=0;
        }

    }
    public void moveToLogout(View view){
        open_mannually();
        // Clearing the preferences first means the login screen starts with no saved user; finish
        // then closes this screen.
        prefSetup.clearPrefSetup();
        startActivity(new Intent(this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
    public void moveToFormProvider(String name){
        open_mannually();
        Intent ob=new Intent(this,FormProviderActivity.class);
        ob.putExtra("strName",name);
        startActivity(ob);
    }
    public void moveToMyAgents(View view){
        open_mannually();
        Intent ob=new Intent(this,ClientsAgentsActivity.class);
        // ClientsAgentsActivity tells its two lists apart by this type extra: "0" here, "1" in
        // moveToMyClients.
        ob.putExtra("type","0");
        startActivity(ob);
    }
    public void moveToMyClients(View view){
        open_mannually();
        Intent ob=new Intent(this,ClientsAgentsActivity.class);
        ob.putExtra("type","1");
        startActivity(ob);
    }
    public void moveToAlerts(View view){
        open_mannually();
        startActivity(new Intent(this,PropertyAlertsActivity.class));
    }
    public void moveToRecentPost(View view){
        open_mannually();
        // ManageMyPostActivity receives a type code per entry: "11" here, "0" for manage, "1" for
        // all, "9" for DB posts and "4" for favourites.
        startActivity(new Intent(this,ManageMyPostActivity.class).putExtra("type","11"));
    }
    public void moveToManagePost(View view){
        open_mannually();
        startActivity(new Intent(this,ManageMyPostActivity.class).putExtra("type","0"));
    }
    public void moveToAllPost(View view){
        open_mannually();
        startActivity(new Intent(this,ManageMyPostActivity.class).putExtra("type","1"));
    }
    public void moveToAboutUs(View view){
        open_mannually();
        // OthersActivity gets type "1" from this handler and "2" from moveToAboutDeveloper.
        startActivity(new Intent(this, OthersActivity.class).putExtra("type","1"));
    }
    public void moveToAboutDeveloper(View view){
        open_mannually();
        startActivity(new Intent(this,OthersActivity.class).putExtra("type","2"));
    }

    public void moveToClientResponse(View view){
        open_mannually();
        startActivity(new Intent(this,ViewClientResponseActivity.class));
    }
    public void moveToFeedback(View view){
        startActivity(new Intent(this, FeedBack_Activity.class));
        open_mannually();
    }
    public void moveToDBPosts(View view){
        startActivity(new Intent(this,ManageMyPostActivity.class).putExtra("type","9"));
        open_mannually();
    }
    public void moveToProfile(View view){
        startActivity(new Intent(this,ProfileDetailsActivity.class));
        open_mannually();
    }

    public void moveToFavorities(View view){
        startActivity(new Intent(this,ManageMyPostActivity.class).putExtra("type","4"));
        open_mannually();
    }

    public void moveToSearch(View view){
        startActivity(new Intent(this,ResidentalSearchActivity.class));
        // Unlike open_mannually, this only closes the drawer and never opens it.
        if((main_drawer_layout.isDrawerOpen(left_drawer_layout)))
            main_drawer_layout.closeDrawer(Gravity.LEFT);
    }
    public void moveToPostProperty(View view){
        startActivity(new Intent(this,PostPropertyActivity.class));
        open_mannually();
    }

    public void moveToMyServices(View view){
        // Reads the user id through a fresh PrefSetup and sends it with type "1" to
        // ServicesActivity.
        startActivity(new Intent(this,ServicesActivity.class).putExtra("id",new PrefSetup(this).getUserDetail().getUserId()).putExtra("type","1"));
        open_mannually();
    }
    public void moveToChangePassword(View view){
        startActivity(new Intent(this,ChangePasswordActivity.class));
        open_mannually();
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition (R.anim.slide_from_left,R.anim.slide_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its task no longer posts page changes after the activity is
        // destroyed.
        swipeTimer.cancel();
    }

    /**
     * Seeds ImagesArray from images, gives the pager its first adapter, sets NUM_PAGES and starts
     * the auto-swipe timer.
     */
    private void init() {
        for(int i=0;i<images.length;i++)
            ImagesArray.add(images[i]);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ItemImageAdapter(this, ImagesArray, 1));

        final float density = getResources().getDisplayMetrics().density;
        NUM_PAGES =images.length;

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Wraps currentPage to 0 once it reaches NUM_PAGES, then shows that page and
        // post-increments. With NUM_PAGES 3 the pager shows pages 0, 1, 2, 0 and so on.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // The first tick comes after 3000 ms, then every 5000 ms. The TimerTask runs on the
        // timer's thread, so it posts Update to the Handler created in onCreate instead of
        // changing the pager itself.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 5000);
    }

    public void checkuserType(){

            Log.d("visible",userType.toString());

            // The other-services section is made visible for every user type.
            otherservice.setVisibility(View.VISIBLE);
            Log.d("visible2",userType.toString());
        // The profile section is shown only for user types "9", "5" and "4", compared ignoring
        // case; any other type hides it.
        if(userType.equalsIgnoreCase("9")||userType.equalsIgnoreCase("5")||userType.equalsIgnoreCase("4"))
        {
            Log.d("visible3",userType.toString());
            profile.setVisibility(View.VISIBLE);
        }
        else{
            Log.d("visible4",userType.toString());
            profile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickItems(int position) {

    }


    public void loadSlider() {
        if (Utility.isNetworkAvailable()) {
            // This progress indicator is hidden in onFail or after the "servicesMain" response,
            // not after the slider response.
            Utility.showProgressBar(this, true);
            GetSkiderImagesWebService getSkiderImagesWebService = new GetSkiderImagesWebService(this, this);
            getSkiderImagesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // The "slider" tag makes the alert's submit action call loadSlider again through
            // onSubmit.
            Utility.AlertError(this, "slider", "No Internet Connection,\n    Please Check Internet.", false);



        }
    }

    public void loadServices(){
        if (Utility.isNetworkAvailable()) {
            // No progress indicator is shown here; the one from loadSlider is still up.
            GetServicesWebService getServicesWebService=new GetServicesWebService(this,  this, "servicesMain");
            getServicesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(this, "servicesMain", "No Internet Connection,\n    Please Check Internet.", false);

        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
        // The alert always carries "servicesMain", so its retry runs loadServices whichever
        // request failed.
        Utility.AlertError(this, "servicesMain", "     Server not Responding,\n    Please try again later.", false);
    }

    @Override
    public void onSuccess(String tag, String response) {
        // A slider response goes to setSlider; exceptions other than JSONException are caught here
        // and hide the slider.
        if (tag.equalsIgnoreCase("slider")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    setSlider(response);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        }
        else if(tag.equalsIgnoreCase("servicesMain")){
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                // Each object's Id, serviceType and IconPath become a SubPropertyBean appended to
                // mListServices; the list is not cleared first.
                JSONArray jArray = new JSONArray(response.toString());

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);

                        SubPropertyBean sp=new SubPropertyBean();
                        sp.setId(json_data.getString("Id"));
                        sp.setName(json_data.getString("serviceType"));
                        sp.setIcon(json_data.getString("IconPath"));

                        mListServices.add(sp);
                    }
                    // A new adapter is bound only when there is at least one service. An empty
                    // list shows a "servicesMain" alert whose retry calls loadServices.
                    if (mListServices.size() > 0) {
                        services.setAdapter(new ServicesAdapter(this, mListServices,this));
                    }
                    else {
                        Utility.AlertError(this, "servicesMain", "     Server not Responding,\n    Please try again later.", false);
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            try{
            // Hides the progress left over from loadSlider. The try keeps a failure to dismiss it
            // from ending this callback.
            Utility.hideProgress();
            }catch (Exception e){ e.printStackTrace();}

        }
    }

    @Override
    public void onCancel(String from) {

    }

    @Override
    public void onSubmit(String from) {
        // Dispatches an alert's submit action by its tag to the matching request.
        if(from.equalsIgnoreCase("servicesMain"))
            loadServices();
        else if(from.equalsIgnoreCase("slider"))
            loadSlider();
    }

    public void shareIt(View view)
    {
        // Builds a plain-text share with a subject and the app listing link as text, offered
        // through a chooser titled "Share Via".
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the share target as its own document
        // task.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey Friend, Use this Awesome App to find properties for RENT or SELL/BUY");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=solsalix.ezyhomes");
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

}
