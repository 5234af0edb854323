/*
 * Shows one property's details. onCreate reads the "image", "name" and "projectId" extras and
 * starts two web calls: one fetches the image list and one fetches the detail record. Both report
 * back to onSuccess or onFail under the tags "projectImages" and "projectDetail". onSuccess fills
 * the text views from the first object of the returned JSON array, decides whether to show the map
 * fragment, and calls init to switch between a single header picture and an auto-scrolling pager.
 * When offline, each load opens an alert: submitting it reruns the load for that tag, and
 * cancelling it closes the screen. The like icon flips at once in makeLike and flips back in
 * onSuccess when the status call reports failure.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.PagerImagesAdapter;
import solsalix.ezyhomes.apiCall.GetChangeStatusWebService;
import solsalix.ezyhomes.apiCall.GetProjectDetailWebService;
import solsalix.ezyhomes.apiCall.GetProjectImagesWebService;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.fragments.FragmentMap;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * Passes itself to every web service as the response listener, and to the offline alerts as the
 * click listener.
 */
public class PropertyDeailsActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener {
    @BindView(R.id.textCity)
    TextView textCity;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.mapL)
    LinearLayout mapL;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.sendmessage)
    ImageView sendmessage;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.textmessage)
    TextView textmessage;
    @BindView(R.id.txtPostedBy)
    TextView txtPostedBy;
    @BindView(R.id.txtBalcony)
    TextView txtBalcony;
    @BindView(R.id.txtBathroom)
    TextView txtBathroom;
    @BindView(R.id.txtApartment)
    TextView txtApartment;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.textOwnership)
    TextView textOwnership;
    @BindView(R.id.txtSocity)
    TextView txtSocity;
    @BindView(R.id.txtbuiltArea)
    TextView txtbuiltArea;
    @BindView(R.id.textFloorNo)
    TextView textFloorNo;
    @BindView(R.id.textTotalFloor)
    TextView textTotalFloor;
    @BindView(R.id.textPropertyAge)
    TextView textPropertyAge;
    @BindView(R.id.txtPoojaRoom)
    TextView txtPoojaRoom;
    @BindView(R.id.txtStudyRoom)
    TextView txtStudyRoom;
    @BindView(R.id.txtServentRoom)
    TextView txtServentRoom;
    @BindView(R.id.txtParking)
    TextView txtParking;
    @BindView(R.id.txtOtherRoom)
    TextView txtOtherRoom;
    @BindView(R.id.OtherL)
    LinearLayout OtherL;
    @BindView(R.id.txtOtherRoomDesc)
    TextView txtOtherRoomDesc;
    @BindView(R.id.textPublish)
    TextView textPublish;
    @BindView(R.id.content_frame)
    FrameLayout frameLayout;
    /**
     * Both coordinates stay empty until a detail reply carries a latitude and a longitude that are
     * each at least 5 characters long; getDirection parses them.
     */
    String longitude = "";
    String latitude = "";
    /**
     * Holds "1" or "0"; makeLike toggles it before the server replies, and onSuccess may set it
     * back.
     */
    String isLike = "0";
    String varProjectName = "";
    /**
     * MobileNo and varProjectName come from the detail reply and stay empty until it parses; the
     * enquiry buttons forward them.
     */
    String MobileNo = "";
    String detailsResponse = "";

    /**
     * Holds the "ImagePath" of each projectImages element and is handed to the pager adapter;
     * entries are only ever appended.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Static, so every instance of this activity shares the pager position and page count. Update
     * wraps currentPage to 0 once it reaches NUM_PAGES.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Null until init first finds images.
     */
    Timer swipeTimer;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Toolbar toolbar;
    String projectId = "";
    String name = "";
    /**
     * The "image" extra fills the header until the image list arrives, and again whenever init
     * runs with no images.
     */
    String image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_deails);
        // Binding has to follow setContentView, because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.anim_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra returns null for an absent extra, and these values are used without a
        // check in the title, Picasso and the web calls.
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");

        projectId = getIntent().getStringExtra("projectId");
        getSupportActionBar().setTitle(name);
        textmessage = (TextView) findViewById(R.id.textmessage);
        sendmessage = (ImageView) findViewById(R.id.sendmessage);
        ImageView ivImage = (ImageView) findViewById(R.id.header);

        // init runs before the loads so the header shows the "image" extra, or the placeholder,
        // while both requests are pending.
        init();
        loadProjectImages();
        loadProjectDetail();
    }

    /**
     * Sends the stored user id, the project id and projectStatus: "1" to like, "2" to unlike, as
     * makeLike chooses. The final branch of onSuccess handles the reply.
     */
    public void changeStatus(String projectStatus) {
        if (Utility.isNetworkAvailable() == true) {
            PrefSetup prefSetup = new PrefSetup(PropertyDeailsActivity.this);
            String userId = PrefSetup.getUserDetail().getUserId();
            GetChangeStatusWebService getWsObj = new GetChangeStatusWebService(PropertyDeailsActivity.this, userId, projectId, projectStatus, this);
            getWsObj.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // onSubmit has no branch for "change", so submitting this alert runs nothing further,
            // and the toggle made by makeLike stays.
            Utility.AlertError(PropertyDeailsActivity.this, "change", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Updates the icon before the server answers. For example, with isLike "0" it sends "1", sets
     * isLike to "1" and shows the filled heart; onSuccess restores "0" if the reply is not a 200.
     */
    public void makeLike(View view) {
        if (isLike.equalsIgnoreCase("1")) {
            changeStatus("2");
            isLike = "0";
            imgLike.setImageResource(R.drawable.unliked_white);
        } else {
            changeStatus("1");

            isLike = "1";
            imgLike.setImageResource(R.drawable.ic_action_heart);
        }
    }

    @Override
    public void onClick(View view) {


    }

    /**
     * With no images yet, the header shows the "image" extra through Picasso. Once images exist, a
     * pager auto-advances. Each call that finds images cancels the Timer an earlier call started
     * before starting its own, so one timer advances the pager; onDestroy cancels the last one.
     */
    private void init() {
        if (ImagesArray.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
            viewPager.setAdapter(new PagerImagesAdapter(PropertyDeailsActivity.this, ImagesArray));
            float density = getResources().getDisplayMetrics().density;

            // Drives the wrap-around in Update. With 3 images the pages shown are 0, 1, 2, 0 and
            // so on.
            NUM_PAGES = ImagesArray.size();

            // Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    // Post-increment shows the current page and then moves on. The first tick
                    // after a fresh start re-selects page 0.
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };
            if (swipeTimer != null) swipeTimer.cancel();
            swipeTimer = new Timer();
            // First tick after 3000 ms, then every 5000 ms, until the timer is cancelled.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 3000, 5000);
        } else {
            viewPager.setVisibility(View.GONE);
            Picasso.with(this).load(image)
                    .placeholder(R.drawable.home2)
                    .error(R.drawable.bghome)
                    .into(header);
            header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No loading panel is shown for this call. A reply appends paths and re-runs init.
     */
    public void loadProjectImages() {
        if (Utility.isNetworkAvailable() == true) {
            GetProjectImagesWebService getWsObj = new GetProjectImagesWebService(PropertyDeailsActivity.this, PropertyDeailsActivity.this, "projectImages", projectId);
            getWsObj.execute();

        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(PropertyDeailsActivity.this, "projectImages", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    public void loadProjectDetail() {
        if (Utility.isNetworkAvailable() == true) {
            // The loading panel is hidden only when a detail reply parses; onFail, a parse failure
            // and this offline branch all leave it visible.
            loading.setVisibility(View.VISIBLE);
            GetProjectDetailWebService getWsObj = new GetProjectDetailWebService(PropertyDeailsActivity.this, PropertyDeailsActivity.this, "projectDetail", projectId);
            getWsObj.execute();

        } else {
            loading.setVisibility(View.VISIBLE);
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(PropertyDeailsActivity.this, "projectDetail", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
    }

    @Override
    public void onSuccess(String tag, String response) {
        if (tag.equalsIgnoreCase("projectImages")) {
            Utility.hideProgress();
            // A null reply is ignored for both load tags.
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Expects an array of objects, each with "ImagePath". A missing key throws
                    // part way through, so earlier paths stay in ImagesArray but init is skipped.
                    JSONArray jsonArray = new JSONArray(response.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectArray = jsonArray.getJSONObject(i);
                        ImagesArray.add(jsonObjectArray.getString("ImagePath"));
                    }
                    init();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (tag.equalsIgnoreCase("projectDetail")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    loading.setVisibility(View.GONE);
                    Utility.hideProgress();
                    // Only the first element is read; an empty array throws at getJSONObject(0)
                    // and lands in the catch.
                    JSONArray jsonArray = new JSONArray(response.toString());

                    JSONObject jsonProj = jsonArray.getJSONObject(0);

                    // getString throws on a missing key. The catch then leaves the fields already
                    // set in place and shows the loading panel again.
                    txtPrice.setText("Rs. " + jsonProj.getString("ProjectPrice"));
                    // With values A, B, C and D for BHK, SubTypename, Zone and Category this reads
                    // "A B for C" on one line and "(D)" on the next.
                    txtApartment.setText(jsonProj.getString("BHK") + " " + jsonProj.getString("SubTypename") + " for " + jsonProj.getString("Zone") + "\n" + "(" + jsonProj.getString("Category") + ")");
                    txtBathroom.setText(jsonProj.getString("Bathroom"));
                    txtBalcony.setText(jsonProj.getString("Balconies"));
                    txtPostedBy.setText(jsonProj.getString("Ownertype"));

                    textOwnership.setText(jsonProj.getString("Ownertype"));
                    txtSocity.setText(jsonProj.getString("projectName"));
                    txtbuiltArea.setText(jsonProj.getString("SqrFit") + " Sqr. ft.");
                    // A floor of "3" and a total of "10" display as "3 of 10".
                    textFloorNo.setText(jsonProj.getString("ProjectFloor") + " of " + jsonProj.getString("TotalFloor"));
                    textTotalFloor.setText(jsonProj.getString("TotalFloor"));
                    textPropertyAge.setText(jsonProj.getString("Noofyears"));
                    // These room flags match "true" ignoring case; any other value, such as "1",
                    // reads as "Not Available".
                    if (jsonProj.getString("PoojaRoom").equalsIgnoreCase("true")) {
                        txtPoojaRoom.setText("Available");
                    } else {
                        txtPoojaRoom.setText("Not Available");
                    }
                    if (jsonProj.getString("StudyRoom").equalsIgnoreCase("true")) {
                        txtStudyRoom.setText("Available");
                    } else {
                        txtStudyRoom.setText("Not Available");
                    }
                    if (jsonProj.getString("Serventroom").equalsIgnoreCase("true")) {
                        txtServentRoom.setText("Available");
                    } else {
                        txtServentRoom.setText("Not Available");
                    }
                    // Parking alone is matched against "Yes", not "true".
                    if (jsonProj.getString("IsParking").equalsIgnoreCase("Yes")) {
                        txtParking.setText("Available");
                    } else {
                        txtParking.setText("Not Available");
                    }
                    if (jsonProj.getString("Otherroom").equalsIgnoreCase("true")) {
                        txtOtherRoom.setText("Available");
                        // The description row is shown only when the other-room flag is "true".
                        OtherL.setVisibility(View.VISIBLE);
                        txtOtherRoomDesc.setText(jsonProj.getString("OtherDescription"));
                    } else {
                        OtherL.setVisibility(View.GONE);
                        txtOtherRoom.setText("Not Available");
                    }
                    if (jsonProj.getString("cityname") != null) {
                        textCity.setText(jsonProj.getString("cityname"));
                    } else {
                        textCity.setText("-");
                    }

                    textLocation.setText(jsonProj.getString("PropertyLocality"));
                    textPublish.setText(jsonProj.getString("PublishDate"));
                    // The title switches from the "name" extra to the projectName in the reply.
                    getSupportActionBar().setTitle(jsonProj.getString("projectName"));
                    MobileNo = jsonProj.getString("MobileNo");
                    varProjectName = jsonProj.getString("projectName");
                    // A coordinate shorter than 5 characters hides the map, and the check that
                    // follows keeps it hidden.
                    if (jsonProj.getString("PropertyLat").length() < 5) {
                        mapL.setVisibility(View.GONE);
                    } else {
                        if (jsonProj.getString("PropertyLong").length() < 5) {
                            mapL.setVisibility(View.GONE);
                        }
                    }
                    // Final decision: a latitude such as "12.9716" and a longitude such as
                    // "77.5946" are both 5 or more characters, so they are stored and the map is
                    // shown; a value like "0" hides it.
                    if (jsonProj.getString("PropertyLat").length() < 5) {
                        mapL.setVisibility(View.GONE);
                    } else if (jsonProj.getString("PropertyLong").length() < 5) {
                        mapL.setVisibility(View.GONE);
                    } else {
                        latitude = jsonProj.getString("PropertyLat");
                        longitude = jsonProj.getString("PropertyLong");
                        mapL.setVisibility(View.VISIBLE);
                        // The coordinates go to FragmentMap as strings under "lat" and "lan".
                        // replace() swaps out any map already in content_frame rather than
                        // stacking another one.
                        android.support.v4.app.Fragment fragment = new FragmentMap();
                        Bundle bndlanimation = new Bundle();

                        bndlanimation.putSerializable("lat", latitude);
                        bndlanimation.putSerializable("lan", longitude);
                        fragment.setArguments(bndlanimation);
                        if (fragment != null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
                        }
                    }
                    // Re-applies the header or pager state after the detail reply.
                    init();

                } catch (Exception e) {
                    e.printStackTrace();
                    loading.setVisibility(View.VISIBLE);
                    Utility.hideProgress();
                }
            }
        } else {
            //Unlike and Like
            try {
                // No null check is done on response here. A null reply throws, and the catch then runs
                // the rollback.
                JSONArray jsonArray = new JSONArray(response.toString());
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                // A "200" status keeps the toggle made by makeLike; any other code restores the
                // previous icon and isLike.
                if (jsonObject.getString("StatusCode").equalsIgnoreCase("200")) {
                } else {
                    // "Fav" means a like failed, so the state goes back to unliked; "unFav" means
                    // an unlike failed, so the state goes back to liked.
                    if (tag.equalsIgnoreCase("Fav")) {
                        isLike = "0";
                        imgLike.setImageResource(R.drawable.unliked_white);
                    } else if (tag.equalsIgnoreCase("unFav")) {
                        isLike = "1";
                        imgLike.setImageResource(R.drawable.ic_action_heart);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (tag.equalsIgnoreCase("Fav")) {
                    isLike = "0";
                    imgLike.setImageResource(R.drawable.unliked_white);
                } else if (tag.equalsIgnoreCase("unFav")) {
                    isLike = "1";
                    imgLike.setImageResource(R.drawable.ic_action_heart);
                }
            }
        }
    }

    @Override
    public void onCancel(String from) {
        // Cancelling any offline alert closes the screen.
        finish();
    }

    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("projectImages")) {
            loadProjectImages();
        } else if (from.equalsIgnoreCase("projectDetail")) {
            loadProjectDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the TimerTask, which would otherwise keep posting page changes to this
        // activity's pager after it is destroyed.
        if (swipeTimer != null) swipeTimer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate closes the screen.
            case android.R.id.home:
                finish();
                returnVal = true;
                break;

            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    /**
     * The three enquiry launchers differ only in varType: "0" here, "1" and "2" in the next two.
     */
    public void moveToNext(View v) {
        startActivity(new Intent(this, EnquiryFormActivity.class).putExtra("ProjectId", projectId)
                .putExtra("varMob", MobileNo)
                .putExtra("varType", "0")
                .putExtra("varProjectName", varProjectName)
                .putExtra("IsService", "1"));
    }

    public void moveToNext1(View v) {
        startActivity(new Intent(this, EnquiryFormActivity.class).putExtra("ProjectId", projectId)
                .putExtra("varMob", MobileNo)
                .putExtra("varType", "1")
                .putExtra("varProjectName", varProjectName)
                .putExtra("IsService", "1"));
    }

    public void moveToNext2(View v) {
        startActivity(new Intent(this, EnquiryFormActivity.class).putExtra("ProjectId", projectId)
                .putExtra("varMob", MobileNo)
                .putExtra("varType", "2")
                .putExtra("varProjectName", varProjectName)
                .putExtra("IsService", "1"));
    }

    public void getDirection(View v) {
        // Locale.ENGLISH keeps '.' as the decimal mark, and %f gives six decimals, so "12.97"
        // becomes "12.970000". parseDouble throws if latitude or longitude is still empty.
        String uri = String.format(Locale.ENGLISH, "geo:%f,%f", Double.parseDouble(latitude), Double.parseDouble(longitude));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        // The intent resolves only in the Google Maps app.
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }
}
