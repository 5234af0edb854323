/*
 * Collects a rental listing and posts it with its photos: form fields, a residential or commercial
 * sub-type, and a map point under a fixed centre marker. Start-up loads the states and chains
 * residential then commercial sub-type loads, and every web reply returns to onSuccess or onFail
 * by tag, whose alerts retry through onSubmit. Each camera move stores the centre as
 * ProjectLat/ProjectLong and reverse-geocodes it into the address fields; a chosen locality
 * suggestion is geocoded back onto the map. Next validates and posts, then one AsyncLoadImage per
 * photo counts accepted uploads in CommanPref.uploaded and opens the project when all are in.
 */
package solsalix.ezyhomes.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.PostSellRentActivity;
import solsalix.ezyhomes.activity.SelectedPhotoTabActivity;
import solsalix.ezyhomes.adapter.SubPropertyAdapter;
import solsalix.ezyhomes.apiCall.GetCitiesWebService;
import solsalix.ezyhomes.apiCall.GetStatesWebService;
import solsalix.ezyhomes.apiCall.GetSubPropertyTypeWebService;
import solsalix.ezyhomes.apiCall.PostProjectWebService;
import solsalix.ezyhomes.beans.MyPhoto;
import solsalix.ezyhomes.beans.PlaceBean;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnPalceSelectListener;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.rest.PlaceJSONParser;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.FusedLocationService;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * The fragment is its own listener for map readiness, list-dialog picks, fused location fixes,
 * clicks, the location settings check, web service replies, alert buttons, sub-type taps and API
 * client connection events. So all of those callbacks share the fields below.
 */
public class FragmentRent extends Fragment implements GoogleMap.OnMapClickListener, OnPalceSelectListener, FusedLocationService.LocationGetCallbacks,
        View.OnClickListener, ResultCallback<com.google.android.gms.location.LocationSettingsResult>, IWebResponse, OnAlertClickListener,
        SubPropertyAdapter.ItemClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Location updates are asked for every 10000 ms, and the fastest rate is half of that, 10000 /
     * 2 = 5000 ms.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Request code passed to startResolutionForResult in onResult; onActivityResult matches the
     * same value to learn whether the user turned location on.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    @BindView(R.id.local)
    AutoCompleteTextView local;
    @BindView(R.id.society)
    EditText society;
    @BindView(R.id.hno)
    EditText hno;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.residental)
    Button residental;
    @BindView(R.id.commercial)
    Button commercial;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.text_no_of_photo)
    TextView text_no_of_photo;
    @BindView(R.id.img_no_photo)
    ImageView img_no_photo;
    @BindView(R.id.progress_dialog)
    RelativeLayout progress_dialog;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * The fixed image drawn over the map centre; the posted point is whatever map position lies
     * beneath it, and AnimateMarker spins it.
     */
    @BindView(R.id.marker)
    ImageView BlueMarker;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    Button previous;
    SupportMapFragment mapFragment;
    UserBeans userBeans;
    PrefSetup prefSetup;
    /**
     * Set from the ProjectId of a successful post reply and read by every AsyncLoadImage, so it
     * must hold the new id before the uploads start.
     */
    String projectid = "";
    /**
     * Filled from the states and cities replies; each reload clears its list first. statePos and
     * cityPos keep the last picked index, which is passed to the list dialog so it opens at that
     * entry.
     */
    ArrayList<PlaceBean> satelist = new ArrayList<>();
    ArrayList<PlaceBean> citylist = new ArrayList<>();
    int statePos = 0;
    int cityPos = 0;
    /**
     * Sub-types of the residential zone, filled by the first "sellSubP" reply; mListCommercial
     * holds the commercial ones from the chained second reply.
     */
    ArrayList<SubPropertyBean> mListResidentials;
    /**
     * Flag arrays parallel to the residential and commercial lists; entry 0 is 1 and the rest 0,
     * and they go to SubPropertyAdapter with their list.
     */
    int[] arr1, arr2;
    /**
     * Lat and long start as placeholder strings; every camera move of the map sets them to the
     * point under its centre marker, which is sent with the post. The zone fields start as "1",
     * meaning residential.
     */
    String ProjectState, ProjectCity, ProjectName, ProjectAddress, ProjectLocality, projectZoneId = "1", pZID = "1", ProjectLat = "12.121212", ProjectLong = "12.1212", SubPropertyTypeId = "", StateId, CityId, PostedBy;
    PlaceBean placeBean;
    /**
     * Google Play services client for the location API; built in onCreateView, connected in
     * onStart and onResume, and disconnected in onPause and onStop.
     */
    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    protected Location mCurrentLocation;
    /**
     * Becomes true in the result callback of requestLocationUpdates; onResume restarts updates
     * only when it is true and the client is already connected.
     */
    protected Boolean mRequestingLocationUpdates = false;
    /**
     * A new PlacesTask is made on each keystroke and overwrites this field, so earlier tasks keep
     * running unreferenced; the same goes for parserTask.
     */
    PlacesTask placesTask;
    ParserTask parserTask;
    LatLng geoPoint;
    private static final String LOG_TAG = "Google Places Autocomplete";
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    ArrayList<SubPropertyBean> mListCommercial;
    /**
     * The first pair holds the last fused location fix as text, the second pair the last camera
     * centre as text.
     */
    private String latitudeToServer, longitudeToServer, tolattoserver, tolongtoserver;
    private Context context;
    private Marker marker;
    private LatLng latlng;
    private static final int LOAD_QUESTION_SUCCESS = 2;
    private static final int REQUEST_RUNTIME_PERMISSION = 123;
    private FusedLocationService fusedLocationService;
    private GoogleMap map;
    private int reversecodeisrunning = 0;
    private double SelectedLat = 0.0, SelectedLng = 0.0;
    /**
     * Stay null until the first location fix or camera move; onLocationChanged fills them only
     * while globalVariableLat is null or 0, and each camera move sets latitude and longitude.
     */
    private Double globalVariableLat, globalVariableLong, globalVariableBearing;
    private float globalVariableSpeed;
    private double bearing = 0;
    /**
     * Factor from metres per second to kilometres per hour: a speed of 10 m/s times 3.6 is 36
     * km/h.
     */
    private final float metersSec_in_KMPH = 3.6f;
    private LatLng camaraLatLong;
    private static final int REQUEST_RUNTIME_MAP_PERMISSION = 1001;
    /**
     * onLocationReceived moves the camera only while isEdit and isMapIconClicked are both false.
     */
    boolean isMapIconClicked = false, isEdit = false, iswoedit = false, iscurrentlocation = false;
    private static final String API_KEY = "YOUR_API_KEY";

    public FragmentRent() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with no arguments; all set-up happens in onCreateView.
     */
    public static FragmentRent newInstance() {
        FragmentRent fragment = new FragmentRent();
        return fragment;
    }

    @Override
    public void onCancel(String from, int type) {

    }

    /**
     * Handles list-dialog picks tagged "postPro1", the tag onClick passes to Utility.AlertPlaces;
     * type 1 is a state pick and any other type a city pick. Picks with other tags are ignored.
     */
    @Override
    public void onItemClick(String from, int type, String name) {

        Log.e("MADAD", type + "\n" + from + "\n" + name);

        if (from.equalsIgnoreCase("postPro1")) {
            if (type == 1) {
                state.setText(name);
                // Names match case-insensitively and the loop does not stop at a hit, so duplicate
                // names would load cities once per match and keep the last index. With no match,
                // StateId and statePos keep their earlier values, yet the city label is still
                // reset.
                for (int i = 0; i < satelist.size(); i++) {
                    if (name.equalsIgnoreCase(satelist.get(i).getName())) {
                        statePos = i;
                        // The old state's cities are dropped before the new load, so a city tap
                        // before the reply arrives finds an empty list and loads again.
                        citylist.clear();
                        StateId = satelist.get(i).getId();
                        loadCities();
                    }
                }
                // Resetting the label makes the check in onClick, which looks for the word
                // "Select", refuse the form until a city of the new state is picked.
                city.setText("Select City");

            } else {
                city.setText(name);
                // A city pick only records CityId and cityPos; nothing is loaded.
                for (int i = 0; i < citylist.size(); i++) {
                    if (name.equalsIgnoreCase(citylist.get(i).getName())) {
                        cityPos = i;
                        CityId = citylist.get(i).getId();
                    }
                }
            }
        }
    }

    /**
     * The order matters: views are bound first, the user id is read for PostedBy, the location
     * request is built before the settings request that wraps it, and the residential sub-type
     * load starts the chain that also fetches commercial types.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rent, container, false);
        ButterKnife.bind(this, view);
        prefSetup = new PrefSetup(getActivity());
        // The logged-in user's id becomes PostedBy, which every post sends.
        userBeans = PrefSetup.getUserDetail();
        PostedBy = userBeans.getUserId();
        mListCommercial = new ArrayList<>();
        mListResidentials = new ArrayList<>();
        pbLoad.setVisibility(View.GONE);
        // Registers this fragment with Utility, so list-dialog picks arrive in onItemClick and
        // alert buttons in onSubmit or onCancel.
        Utility.setOnPalceSelectListener(this);
        Utility.setOnAlertClickListener(this);
        context = getActivity();
        PermissionModule permissionModule = new PermissionModule(getActivity());
        permissionModule.checkPermissions();
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        iscurrentlocation = true;
        fusedLocationService = new FusedLocationService(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // projectZoneId is "1" here, so this asks for residential types; onSuccess then asks for
        // commercial ones.
        loadSybPropertyTypes(projectZoneId);
        camera.setOnClickListener(this);
        next.setOnClickListener(this);
        residental.setOnClickListener(this);
        commercial.setOnClickListener(this);
        // The map fragment is a child of this fragment; getMapAsync leads to onMapReady, where the
        // camera listener is set.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapFragment.onCreate(savedInstanceState);
        mapFragment.onResume();
        // Suggestions may appear after a single typed character.
        local.setThreshold(1);
        state.setOnClickListener(this);
        city.setOnClickListener(this);

        // Every change, typed or set by getAddressFromLatLng after a camera move, starts its own
        // request; tasks are not cancelled, so whichever ParserTask finishes last sets the shown
        // suggestions.
        local.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                placesTask = new PlacesTask();
                placesTask.execute(s.toString());
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The picked suggestion map comes from ParserTask's SimpleAdapter; its "description" text
        // is geocoded by LoadLatLong, which then moves the map to it.
        local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String str = ((HashMap<String, String>) parent.getItemAtPosition(position)).get("description");
                try {
                    new LoadLatLong().execute(new String[]{str});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loadStates();
        return view;
    }

    /**
     * Asks for the states; the reply is handled in onSuccess under "states". Offline, the alert
     * carries "states2", which onSubmit maps back to this method.
     */
    public void loadStates() {
        if (Utility.isNetworkAvailable()) {
            GetStatesWebService getStatesWebService = new GetStatesWebService(getActivity(), this);
            getStatesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "states2",
                    "No Internet Connection,\n" +
                            "    Please Check Internet.", false);
        }
    }

    /**
     * Asks for the cities of the current StateId, showing a progress bar that onSuccess or onFail
     * hides. Offline, the alert tag "city2" lets onSubmit retry.
     */
    public void loadCities() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(), true);
            GetCitiesWebService getCitiesWebService = new GetCitiesWebService(getActivity(), StateId, this);
            getCitiesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "city2",
                    "No Internet Connection,\n" +
                            "    Please Check Internet.", false);
        }
    }

    /**
     * Sets both projectZoneId and pZID to "1", so the posted zone follows the visible tab; a new
     * adapter is built from the residential list and its flags each time.
     */
    public void showResidentials() {
        projectZoneId = "1";
        pZID = "1";
        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListResidentials, arr1, this));
        commercial.setBackgroundResource(R.drawable.tab_unselected);
        residental.setBackgroundResource(R.drawable.tab_selected);
    }

    /**
     * The commercial counterpart: both zone fields become "2". If the commercial reply has not
     * arrived yet, the list is empty and arr2 still null.
     */
    public void showCommercials() {
        pZID = "2";
        projectZoneId = "2";
        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListCommercial, arr2, this));
        commercial.setBackgroundResource(R.drawable.tab_selected);
        residental.setBackgroundResource(R.drawable.tab_unselected);
    }

    /**
     * State, city and camera are checked as separate ifs; next, residental and commercial form one
     * chain. A state or city tap with an empty list loads it instead of opening the picker.
     */
    @Override
    public void onClick(View view) {
        if (view == state) {
            if (satelist.size() > 0) {
                Utility.AlertPlaces(getActivity(), "postPro1", 1, statePos, satelist);

            } else {
                loadStates();
            }
        }
        if (view == city) {
            if (citylist.size() > 0) {
                Utility.AlertPlaces(getActivity(), "postPro1", 2, cityPos, citylist);
            } else {
                loadCities();
            }
        }
        if (view == camera) {
            // Stores the type "post" and passes it to the photo activity too; onResume later reads
            // CommanPref.photos for the count and thumbnail.
            new PrefSetup(getActivity()).setType("post");
            startActivity(new Intent(getActivity(), SelectedPhotoTabActivity.class).putExtra("type", "post"));
        }
        if (view == next) {
            // The checks run in form order and stop at the first failure: society, house number,
            // state, city, locality, then at least one photo. State and city count as unset while
            // their label still contains "Select".
            ProjectName = society.getText().toString();
            ProjectAddress = hno.getText().toString();
            ProjectState = state.getText().toString();
            ProjectCity = city.getText().toString();
            ProjectLocality = local.getText().toString();
            if (ProjectName.isEmpty()) {
                setErrors(society, "Field required");
            } else if (ProjectAddress.isEmpty()) {
                setErrors(hno, "Field required");
            } else if (ProjectState.contains("Select")) {
                Utility.showCenterToast(getActivity(), "Field required");
            } else if (ProjectCity.contains("Select")) {
                Utility.showCenterToast(getActivity(), "Field required");
            } else if (ProjectLocality.isEmpty()) {
                setErrors(local, "Field required");
            } else if (CommanPref.photos.size() == 0) {
                Utility.showCenterToast(getActivity(), "Select at least one Picture !");
            } else {
                postProperty();
            }
        } else if (view == residental) {
            showResidentials();
        } else if (view == commercial) {
            showCommercials();
        }
    }

    /**
     * Shows the message on the field and moves focus there, so the user lands on the first missing
     * entry.
     */
    public void setErrors(EditText editText, String message) {
        editText.setError(message);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    @Override
    public void onCancel(String from) {

    }

    /**
     * Retry callbacks from error dialogs are matched by tag.
     */
    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("sellSubP")) {
            loadSybPropertyTypes(projectZoneId);
        } else if (from.equalsIgnoreCase("postP")) {
            postProperty();
        } else if (from.equalsIgnoreCase("states2") || from.equalsIgnoreCase("state2")) {
            loadStates();
        } else if (from.equalsIgnoreCase("city2")) {
            loadCities();
        }
    }

    public void postProperty() {
        // With no sub-type tapped, the first entry of the selected zone is used. If that list is
        // empty, its load is offered again instead.
        if (SubPropertyTypeId.isEmpty()) {
            if ((projectZoneId.equalsIgnoreCase("1") ? mListResidentials : mListCommercial).isEmpty()) {
                Utility.AlertError(getActivity(), "sellSubP",
                        "Server not responding,\n" +
                                "    Please try again.", false);
                return;
            }
            if (projectZoneId.equalsIgnoreCase("1")) {
                SubPropertyTypeId = mListResidentials.get(0).getId();
            } else {
                SubPropertyTypeId = mListCommercial.get(0).getId();
            }
        }
        // ProjectLat and ProjectLong hold the last camera centre and pZID the visible tab; the
        // reply arrives in onSuccess under "postP", and an offline alert with "postP" retries this
        // method.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(), true);
            PostProjectWebService postProjectWebService = new PostProjectWebService(getActivity(), this, ProjectName,
                    ProjectAddress, CityId, ProjectLat, ProjectLong, ProjectLocality, pZID, "2", SubPropertyTypeId,
                    PostedBy, StateId, "-12");
            postProjectWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "postP",
                    "No Internet Connection,\n" +
                            "    Please Check Internet.", false);
        }
    }

    /**
     * Requests sub-types for zoneId under tag "sellSubP". The reply is filed by projectZoneId at
     * the time it arrives, not by the zoneId sent, which is why the chain in onSuccess changes
     * projectZoneId before calling again.
     */
    public void loadSybPropertyTypes(String zoneId) {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(), true);
            GetSubPropertyTypeWebService getSubPropertyTypeWebService = new GetSubPropertyTypeWebService(getActivity(), this, "sellSubP", "2", zoneId);
            getSubPropertyTypeWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "sellSubP",
                    "No Internet Connection,\n" +
                            "    Please Check Internet.", false);
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
        // The first argument is the failed request's tag; the alert takes the retry tag that
        // onSubmit knows for that request.
        Utility.AlertError(getActivity(), tag.equalsIgnoreCase("states") ? "states2"
                        : tag.equalsIgnoreCase("Cities") ? "city2" : tag,
                "     Server not Responding,\n" +
                        "    Please try again later.", false);

    }

    /**
     * Replies are routed by tag and every branch hides the progress bar first. For "sellSubP" and
     * "postP" a null response does nothing else, while the states and cities branches show an
     * alert.
     */
    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        if (tag.equalsIgnoreCase("sellSubP")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Each element needs "id", "SubcategoryName" and "Icon"; a missing key throws,
                    // and the catch below shows the overlay and a retry alert.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Only the flag array of the current zone is made anew, sized to this reply and
                    // filled; the other zone keeps its own. Entry 0 set to 1 marks the first
                    // sub-type as preselected in the adapter.
                    if (projectZoneId.equalsIgnoreCase("1")) {
                        arr1 = new int[jsonArray.length()];
                        mListResidentials.clear();
                    } else {
                        arr2 = new int[jsonArray.length()];
                        mListCommercial.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The zone is read on every row, so a tab switch while the reply is parsed
                        // would split rows across the two lists. The zone's list is cleared first,
                        // so a retry through "sellSubP" does not append duplicates.
                        if (projectZoneId.equalsIgnoreCase("1")) {
                            mListResidentials.add(new SubPropertyBean(jsonObject.getString("id"), jsonObject.getString("SubcategoryName"),
                                    jsonObject.getString("Icon")));
                            if (i == 0) {
                                arr1[i] = 1;
                            } else {
                                arr1[i] = 0;
                            }
                        } else {
                            mListCommercial.add(new SubPropertyBean(jsonObject.getString("id"), jsonObject.getString("SubcategoryName"),
                                    jsonObject.getString("Icon")));
                            if (i == 0) {
                                arr2[i] = 1;
                            } else {
                                arr2[i] = 0;
                            }
                        }
                    }
                    // Only the residential pass (zone "1") shows its list and then asks for the
                    // commercial types by setting projectZoneId to "2". The commercial reply does
                    // not recurse, so one call loads both lists. It then puts projectZoneId back at
                    // pZID, the zone of the tab shown.
                    if (projectZoneId.equalsIgnoreCase("1")) {
                        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListResidentials, arr1, this));
                        projectZoneId = "2";
                        loadSybPropertyTypes(projectZoneId);
                    } else {
                        projectZoneId = pZID;
                    }
                    // The overlay is hidden after each successful parse and shown again when a
                    // parse fails.
                    progress_dialog.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    progress_dialog.setVisibility(View.VISIBLE);
                    Utility.AlertError(getActivity(), "sellSubP",
                            "Server not responding,\n" +
                                    "    Please try again.", false);
                }
            }
        } else if (tag.equalsIgnoreCase("postP")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Only the first element is read. A StatusCode of "200" yields the new
                    // ProjectId; any other code shows that element's ProjectId text as the alert
                    // message, with "postP" to post again.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.getString("StatusCode").equalsIgnoreCase("200")) {
                        projectid = jsonObject.getString("ProjectId");
                        // One upload task starts per photo. All of them share projectid, which
                        // must be set before they run. The count starts again for each post, as a
                        // refused photo leaves it short.
                        CommanPref.uploaded = 0;
                        for (int i = 0; i < CommanPref.photos.size(); i++) {
                            new AsyncLoadImage(CommanPref.photos.get(i)).execute();
                        }
                    } else {
                        Utility.AlertError(getActivity(), "postP",
                                jsonObject.getString("ProjectId"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "postP",
                            "Server not responding,\n" +
                                    "    Please try again.", false);
                }
            }
        } else if (tag.equalsIgnoreCase("states")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Each element gives "stateid" and "statename". An empty array still ends in
                    // an alert, since an empty list could not be picked from.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    satelist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        placeBean = new PlaceBean();
                        placeBean.setId(jsonObject.getString("stateid"));
                        placeBean.setName(jsonObject.getString("statename"));
                        satelist.add(placeBean);
                    }
                    if (satelist.size() <= 0) {
                        Utility.AlertError(getActivity(), "state2",
                                "Unable to fetch States\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "state2",
                            "     Server not Responding,\n" +
                                    "    Please try again later.", false);
                }
            } else {
                Utility.AlertError(getActivity(), "state2",
                        "     Server not Responding,\n" +
                                "    Please try again later.", true);
            }
        } else if (tag.equalsIgnoreCase("Cities")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Same handling as states, with "cityid" and "cityname"; a parse failure and
                    // an empty array both offer "city2" to retry.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    citylist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        placeBean = new PlaceBean();
                        placeBean.setId(jsonObject.getString("cityid"));
                        placeBean.setName(jsonObject.getString("cityname"));
                        citylist.add(placeBean);
                    }
                    if (citylist.size() <= 0) {
                        Utility.AlertError(getActivity(), "city2",
                                "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "city2",
                            "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                }
            } else {
                Utility.AlertError(getActivity(), "city2",
                        "     Server not Responding,\n" +
                                "    Please try again later.", true);
            }
        }
    }

    /**
     * position indexes the list of the current projectZoneId, which after the load chain equals
     * pZID, the visible tab. The id stays until another item is tapped; switching tabs does not
     * reset it.
     */
    @Override
    public void onClickItems(int position) {
        if (projectZoneId.equalsIgnoreCase("1")) {
            SubPropertyTypeId = mListResidentials.get(position).getId();
        } else {
            SubPropertyTypeId = mListCommercial.get(position).getId();
        }
    }


    /**
     * Either fine or coarse permission lets set-up go ahead; with neither, the request's answer
     * arrives in onRequestPermissionsResult. onResume calls getMapAsync again, so this can run
     * several times, and each run sets the camera listener anew.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_RUNTIME_MAP_PERMISSION);

        } else {
            fusedLocationService = new FusedLocationService(getActivity(), this);
            setUpmap();
            map.setMyLocationEnabled(true);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.setMyLocationEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setZoomGesturesEnabled(true);
            map.getUiSettings().setRotateGesturesEnabled(true);
        }

    }

    /**
     * Reads the current permission state instead of grantResults. Unlike onMapReady, which goes
     * ahead with either permission, this path sets up the map only when fine and coarse are both
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RUNTIME_MAP_PERMISSION: {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    fusedLocationService = new FusedLocationService(getActivity(), this);
                    map.setMyLocationEnabled(true);
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    map.setMyLocationEnabled(true);
                    map.getUiSettings().setZoomControlsEnabled(true);
                    map.getUiSettings().setCompassEnabled(true);
                    map.getUiSettings().setMyLocationButtonEnabled(true);
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    setUpmap();

                }
            }
            return;
        }
    }

    /**
     * Builds the location settings request that asks for the location
     * settings dialog to always be shown.
     */
    protected void buildLocationSettingsRequest() {
        // mLocationRequest must already be built, which is why createLocationRequest runs just
        // before this in onCreateView.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    /* Sets up the Google API client with the location services API.
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this fragment for connect and failure callbacks and adds only the location
        // services API; building does not connect.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /* Launches dialog to ask user to allow access to location,
     * will only interact with user if location is off
     */
    protected void checkLocationSettings() {
        // When not connected it only starts a connection and checks nothing, so a caller must call
        // again once connected to see the dialog.
        if (mGoogleApiClient.isConnected()) {
            PendingResult<com.google.android.gms.location.LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
                    mLocationSettingsRequest);

            result.setResultCallback(this);
        } else {
            mGoogleApiClient.connect();
        }
    }

    /* Creates a high accuracy location request with the update intervals.
     */
    protected void createLocationRequest() {
        // Uses the two interval constants: updates about every 10 s, never faster than every 5 s,
        // at high accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


    }

    /**
     * Callback of FusedLocationService. The fix is always kept in latlng for later use, but the
     * camera moves to it at zoom 16 only once the map exists and neither flag is set; that move
     * also fires the camera listener, which stores the point for posting.
     */
    @Override
    public void onLocationReceived(double lat, double lng) {
        latlng = new LatLng(lat, lng);
        if (map != null && !isEdit && !isMapIconClicked) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
            getAddressFromLatLng(new LatLng(lat, lng));
        }
    }


    /**
     * On SUCCESS a fresh fused fix is preferred and the older latlng is the fallback; with
     * neither, the camera stays put. Updates start only if the client is connected at this moment.
     */
    @Override
    public void onResult(@NonNull com.google.android.gms.location.LocationSettingsResult result) {
        final com.google.android.gms.common.api.Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:

                Location loc = fusedLocationService.getLocation();
                if (loc != null) {
                    latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                }
                if (latlng != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
                    getAddressFromLatLng(latlng);
                }

                if (mGoogleApiClient.isConnected()) {
                    startLocationUpdates();
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    status.startResolutionForResult(
                            getActivity(),
                            REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                break;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Connects the client each time the fragment starts; onConnected is the callback.
     */
    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
        Log.e("on start is called", "on start is called");
    }

    /**
     * The map is re-requested only when online. The photo count and first thumbnail refresh here,
     * so photos chosen in the photo activity show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume is called", "onResume is called");
        if (Utility.isNetworkAvailable()) {
            mapFragment.getMapAsync(this);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        // onPause disconnects the client, so it connects again here.
        mGoogleApiClient.connect();
        // Restart location updates if they were requested before.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
        if (CommanPref.photos.size() > 0) {
            text_no_of_photo.setText(String.valueOf(CommanPref.photos.size()));
            img_no_photo.setImageBitmap(Utility.StringToBitMap(CommanPref.photos.get(0).getImage()));
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Either location permission is enough. This fragment is the LocationListener, so fixes arrive
     * in onLocationChanged; the flag is set in the result callback whatever the returned status,
     * and any exception only shows a toast.
     */
    protected void startLocationUpdates() {
        pbLoad.setVisibility(View.GONE);
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient,
                        mLocationRequest,
                        this
                ).setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status) {
                        mRequestingLocationUpdates = true;
                    }
                });
                pbLoad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast toast = Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
            pbLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps every fix as text, keeps the bearing only when the fix has one, and fills the global
     * values from the first fix alone.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        latitudeToServer = String.valueOf(mCurrentLocation.getLatitude());
        longitudeToServer = String.valueOf(mCurrentLocation.getLongitude());

        if (location.hasBearing()) {
            bearing = location.getBearing();
        }

        // Null or 0 means no value yet; once a fix or camera move sets the latitude, later fixes
        // do not change these. A speed of 5 m/s is stored as 5 * 3.6 = 18 km/h.
        if (globalVariableLat == null || globalVariableLat == 0) {
            globalVariableLat = mCurrentLocation.getLatitude();
            globalVariableLong = mCurrentLocation.getLongitude();
            globalVariableSpeed = mCurrentLocation.getSpeed() * metersSec_in_KMPH;
            globalVariableBearing = bearing;


        }
        Log.e("latitude on cahnged==", "" + latitudeToServer);
        Log.e("latitude on cahnged", "" + longitudeToServer);


        if (mCurrentLocation != null) {
            Log.e("called againg ", "called againg ");
            pbLoad.setVisibility(View.GONE);
            Log.e("close the dialog km", "close the dialog km");
            if (Utility.isNetworkAvailable()) {
                Log.e("address", "getting address of lat long");

                Double[] latlong = {Double.parseDouble(latitudeToServer), Double.parseDouble(longitudeToServer)};
                if (reversecodeisrunning == 0) {
                    reversecodeisrunning = 1;
                }
            } else {
                Toast.makeText(getActivity(), "Please Connect To Internet", Toast.LENGTH_SHORT).show();
            }
            Log.e("show dialog here", "show dialog here");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause is called", "on pause is called");
        // This disconnects as well as onStop, so updates stop whenever the fragment is paused;
        // onResume connects again.
        if (mGoogleApiClient.isConnected()) {
            super.onStop();
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Removes this fragment as listener; it needs the same client the updates were requested on.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Disconnecting ends any running location updates; onStart and onResume connect again.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("on stop is called", "on stop is called");
        mGoogleApiClient.disconnect();
    }


    /**
     * Only logs; location updates are started from onResult and onResume.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.e("indside connected", "indside connected");
        if (mCurrentLocation == null) {
        }
    }

    /**
     * For the settings dialog, RESULT_OK repeats the camera move of onResult's SUCCESS branch but
     * does not start updates. Request code 100 is accepted with no action for either result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        Location loc = fusedLocationService.getLocation();
                        if (loc != null) {
                            latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                        }

                        if (latlng != null) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
                            getAddressFromLatLng(latlng);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:


                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }

    }

    /**
     * This function is called when the map is clicked.
     *
     * @param point The point th map is clicked at.
     */
    @Override
    public void onMapClick(LatLng point) {
        // The camera move also fires the listener from setUpmap, which stores this point in
        // ProjectLat and ProjectLong.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        getAddressFromLatLng(point);
    }

    /**
     * Spins the centre marker twice, 0 to 720 degrees about the Y axis, in 500 ms.
     */
    public void AnimateMarker() {
        final ObjectAnimator flip = ObjectAnimator.ofFloat(BlueMarker,
                "rotationY", 0f, 720f);
        flip.setDuration(500);
        flip.start();
    }

    public void setUpmap() {

        // Fires on every camera change, user or code driven, and also sets globalVariableLat and
        // globalVariableLong, so later onLocationChanged calls no longer fill them.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (map != null) {
                    Log.e("location", cameraPosition.target.toString());
                    camaraLatLong = new LatLng(Double.valueOf(cameraPosition.target.latitude),
                            Double.valueOf(cameraPosition.target.longitude));
                    tolattoserver = String.valueOf(cameraPosition.target.latitude);
                    tolongtoserver = String.valueOf(cameraPosition.target.longitude);
                    // The point under the centre marker is the one posted with the property.
                    ProjectLat = tolattoserver;
                    ProjectLong = tolongtoserver;
                    globalVariableLat = cameraPosition.target.latitude;
                    globalVariableLong = cameraPosition.target.longitude;
                    Log.e("camera latlong", "" + camaraLatLong);
                    LatLng mLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    getAddressFromLatLng(mLatLng);

                }
            }
        });
    }

    /**
     * Asks the Geocoder for at most one address and takes its first line, writing it into both hno
     * and local and so replacing typed text. On any failure, such as no result making get(0) throw
     * or no geocoder service, the fields stay as they were and "" is returned.
     */
    private String getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(getActivity());
        String address = "";
        try {

            address = geocoder
                    .getFromLocation(latLng.latitude, latLng.longitude, 1).get(0).getAddressLine(0);
            Log.e("AADDERRE", address);
            // For logging only: "A, B, C, D" splits into 4 parts, and the last three logged are "
            // D", " C" and " B".
            String[] brokenString = address.split(",");
            if (brokenString.length >= 3) {
                Log.e("brokenString", brokenString[brokenString.length - 1]);
                Log.e("brokenString1", brokenString[brokenString.length - 2]);
                Log.e("brokenString2", brokenString[brokenString.length - 3]);
            }
            hno.setText(address);
            local.setText(address);

        } catch (Exception e) {
            e.printStackTrace();
            address = "";
        }
        return address;
    }

    //Inner Class: GooglePlaceAutoCompleteAdapter
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return String.valueOf(resultList.get(index));
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        resultList = autocomplete(constraint.toString());
                        // Assign the data to the FilterResults
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }

    /**
     * Returns a new empty list each call, so a filter pass built on it reports count 0 and
     * publishResults calls notifyDataSetInvalidated.
     */
    public static ArrayList autocomplete(String input) {
        return new ArrayList();
    }

    // fetches the geocode json for an address using the google api
    public static String getLocationInfo(String address) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String path = "http://maps.google.com/maps/api/geocode/json?address=" + address.replaceAll(" ", "%20") + "&sensor=false";
            HttpPost httppost = new HttpPost(path);
            HttpClient client = new DefaultHttpClient();
            HttpResponse response;
            stringBuilder = new StringBuilder();
            try {
                response = client.execute(httppost);
                HttpEntity entity = response.getEntity();
                InputStream stream = entity.getContent();
                int b;
                while ((b = stream.read()) != -1) {
                    stringBuilder.append((char) b);
                }
            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            }

        } catch (Exception ez) {
        }
        return stringBuilder.toString();
    }

    // reads the location of the first result of a geocode json response
    public LatLng getLatLong(JSONObject jsonObject) {
        double lat = 0;
        double lon = 0;
        LatLng geoPoint = null;
        try {
            lat = ((JSONArray) jsonObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lat");
            lon = ((JSONArray) jsonObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lng");
            geoPoint = new LatLng(lat, lon);
        } catch (JSONException ex) {
        }

        return geoPoint;
    }

    /**
     * Geocodes the picked locality off the main thread and moves the map to it at zoom 10.
     */
    class LoadLatLong extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utility.showProgressBar(getActivity(), true);
        }

        @Override
        protected String doInBackground(String... strings) {
            return getLocationInfo(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Utility.hideProgress();
            try {
                // An empty body cannot be parsed; the exception is caught and the map is left as
                // it was.
                JSONObject jsonObject = new JSONObject(s);
                geoPoint = getLatLong(jsonObject);
                if (geoPoint != null) {
                    // Clearing removes any earlier search marker before the new one is added; the
                    // camera move then fires the listener that stores the point for posting.
                    map.clear();
                    // mark the point and move the camera to it
                    map.addMarker(new MarkerOptions().position(geoPoint).title(""));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(geoPoint, 10));
                    mapFragment.onResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Lines are joined with no separator, and on any exception inside the try the caught error is
     * logged and "" is returned.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();
            br.close();

        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Builds the autocomplete URL from the typed text and hands the raw JSON to a new ParserTask.
     */
    private class PlacesTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... place) {
            // For storing data from web service
            String data = "";
            String key = "key=" + API_KEY;
            String input = "";
            try {
                // The text is URL-encoded as UTF-8, so "Baner Road" is sent as "Baner+Road".
                input = "input=" + URLEncoder.encode(place[0], "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // place type to be searched
            String types = "types=geocode";
            String sensor = "sensor=false";
            // Building the parameters to the web service
            String parameters = input + "&" + types + "&" + sensor + "&" + key;
            // Output format
            String output = "json";
            // Building the url to the web service
            String url = "https://maps.googleapis.com/maps/api/place/autocomplete/" + output + "?" + parameters;
            try {
                // Fetching the data from web service
                data = downloadUrl(url);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    /**
     * Parses the JSON with PlaceJSONParser into maps whose "description" entry is shown and later
     * read by the item click listener in onCreateView.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<HashMap<String, String>>> {
        JSONObject jObject;

        @Override
        protected List<HashMap<String, String>> doInBackground(String... jsonData) {
            List<HashMap<String, String>> places = null;
            PlaceJSONParser placeJsonParser = new PlaceJSONParser();
            try {
                jObject = new JSONObject(jsonData[0]);
                places = placeJsonParser.parse(jObject);
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            return places;
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> result) {
            // A failed parse yields null, which becomes an empty list so the adapter shows no
            // suggestions rather than keeping old ones.
            if (result == null) {
                result = new ArrayList<>();
            }
            String[] from = new String[]{"description"};
            int[] to = new int[]{android.R.id.text1};
            // Creating a SimpleAdapter for the AutoCompleteTextView
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), result, android.R.layout.simple_list_item_1, from, to);
            // Setting the adapter
            local.setAdapter(adapter);
        }

    }

    /**
     * Uploads one photo for the current projectid; several run at once and meet at
     * CommanPref.uploaded.
     */
    class AsyncLoadImage extends AsyncTask<String, Void, String> {
        boolean flag = false;
        MyPhoto myPhoto;

        AsyncLoadImage(MyPhoto myPhoto) {
            this.myPhoto = myPhoto;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utility.showProgressBar(getActivity(), false);

        }

        @Override
        protected String doInBackground(String... params) {
            Log.d("inside ", " do in back above");
            String res = "";
            try {
                String IsCoverimage;
                if (myPhoto.iscover()) {
                    IsCoverimage = "1";
                } else {
                    IsCoverimage = "0";
                }
                res = CmdFactory.getInstance().createSendImagesCmd(getActivity(), "" + myPhoto.getTag(), IsCoverimage,
                        myPhoto.getImage(), projectid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(String result) {
            // Each finished upload hides the shared progress bar, even while other photos are
            // still uploading.
            Utility.hideProgress();
            try {
                // A photo the server did not take is not counted: its alert offers the post again
                // and the photos stay chosen.
                if (result.isEmpty() || !new JSONArray(result).getJSONObject(0).getString("StatusCode").equals("200")) {
                    Utility.AlertError(getActivity(), "postP",
                            "Server not responding,\n" +
                                    "    Please try again.", false);
                    return;
                }
                // Once all photos are uploaded, open the posted project
                CommanPref.uploaded++;
                // Each upload the server took counts toward the shared total. When the count
                // reaches the number of photos, the counter and photo list reset and the project
                // screen opens once. With 3 photos, the third onPostExecute triggers it.
                if (CommanPref.uploaded == CommanPref.photos.size()) {
                    CommanPref.uploaded = 0;
                    CommanPref.photos.clear();
                    // The posted project's screen gets type "2" and the ProjectId, which is also
                    // stored in preferences.
                    Intent intent = new Intent(getActivity(), PostSellRentActivity.class);
                    intent.putExtra("type", "2");
                    prefSetup.setProjectId(projectid);
                    intent.putExtra("ProjectId", projectid);
                    getActivity().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
