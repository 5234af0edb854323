/*
 * Collects the filters for a property search and sends them to a search web service. The filters
 * are sell or rent, residential or commercial zone, a sub-property type from a horizontal list, a
 * bedroom count, a price range, state, city and a locality typed with place autocompletion.
 * Creating the view starts the sub-property type loads (zone 1, then zone 2 chained from its
 * response) and the state load; picking a state later loads its cities. Every reply comes back
 * through onSuccess or onFail keyed by an apiMethod string, and each alert carries a retry tag
 * that onSubmit maps back to the request to repeat. String fields hold the current selection,
 * which postProperty reads; a non-empty result opens ManageMyPostActivity with those filters and
 * finishes the host activity. A GoogleApiClient, connected and disconnected with the fragment
 * lifecycle, supplies the autocomplete adapter.
 */
package solsalix.ezyhomes.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.PlaceArrayAdapter;
import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.ManageMyPostActivity;
import solsalix.ezyhomes.adapter.SubPropertyAdapter;
import solsalix.ezyhomes.adapter.UsertypeAdapter;
import solsalix.ezyhomes.apiCall.GetCitiesWebService;
import solsalix.ezyhomes.apiCall.GetStatesWebService;
import solsalix.ezyhomes.apiCall.GetSubPropertyTypeWebService;
import solsalix.ezyhomes.apiCall.SearchProjectWebService;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnPalceSelectListener;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * Acts as its own click listener, web response delegate, alert and place-select listener,
 * sub-property item listener and Google API connection callback, so every event it reacts to lands
 * in a method of this class.
 */
public class  FragmentBuy extends Fragment implements View.OnClickListener, IWebResponse, OnAlertClickListener, SubPropertyAdapter.ItemClickListener, OnPalceSelectListener,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    @BindView(R.id.sell)
    Button sell;
    @BindView(R.id.rent)
    Button rent;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.residental)
    Button residental;
    @BindView(R.id.commercial)
    Button commercial;
    @BindView(R.id.five)
    TextView five;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fundSeekbar)
    CrystalRangeSeekbar fundSeekbar;
    @BindView(R.id.minValue)
    TextView minValue;
    @BindView(R.id.maxValue)
    TextView maxValue;
    @BindView(R.id.progress_dialog)
    RelativeLayout progress_dialog;
    @BindView(R.id.spinerCity)
    Spinner spinerCity;
    @BindView(R.id.spinerState)
    Spinner spinerState;
    @BindView(R.id.local)
    AutoCompleteTextView local;
    /**
     * Not bound by ButterKnife; onCreateView looks it up by hand and attaches the click listener.
     */
    Button search;
    /**
     * Spinner positions, written when a state is chosen, when search is pressed and when a name
     * arrives through onItemClick.
     */
    int statePos = 0, cityPos = 0;
    /**
     * Flag arrays kept parallel to mListResidentials and mListCommercial and handed to
     * SubPropertyAdapter. onSuccess builds them with 1 at index 0 and 0 elsewhere; they stay null
     * until the matching response is parsed.
     */
    int[] arr1, arr2;
    /**
     * Sub-property types per zone, filled only by onSuccess, which appends to them without
     * clearing them first.
     */
    ArrayList<SubPropertyBean> mListCommercial;
    ArrayList<SubPropertyBean> mListResidentials;
    /**
     * StateId and CityId hold the id of the chosen spinner entry. The id "-12" marks the
     * placeholder, which means nothing has been chosen yet.
     */
    String StateId, CityId, ProjectCity, ProjectState, ProjectLocality;
    LatLng geoPoint;
    /**
     * Price bounds as plain numbers, set when search is pressed by stripping the "Rs. " label
     * prefix.
     */
    String minV = "", maxV = "";
    /**
     * Back the state and city spinners, so a spinner position indexes straight into these lists.
     * Each starts with a "-12" placeholder, and every successful load puts the placeholder back at
     * index 0 after the parsed entries.
     */
    ArrayList<UserTypeBeans> satelist = new ArrayList<UserTypeBeans>();
    ArrayList<UserTypeBeans> citylist = new ArrayList<UserTypeBeans>();

    /*google maps*/
    private static final String LOG_TAG = "MainActivity";
    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Client id that enableAutoManage registers the GoogleApiClient under in the host activity.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Bounds passed to PlaceArrayAdapter when the autocomplete adapter is built in onCreateView.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Tracks the status of the location updates request.
     */
    protected Boolean mRequestingLocationUpdates = false;
    /**
     * projecTypeId is "1" for sell and "2" for rent; bedroom is "1" through "4" or "4+".
     * projectZoneId ("1" residential, "2" commercial) does two jobs: while the chained load runs
     * it names the zone being fetched, and afterwards it names the zone used for item lookups.
     * pZID remembers the zone of the tab on screen so projectZoneId can return to it.
     */
    String projecTypeId = "1", projectZoneId = "1", pZID = "1", SubPropertyTypeId = "", bedroom = "1";
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    protected LocationRequest mLocationRequest;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Handles a tap on an autocomplete suggestion: takes the place id from the adapter item and
     * asks the Places Geo Data API for its details, which arrive later in
     * mUpdatePlaceDetailsCallback.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /*
             Retrieve the place ID of the selected item from the Adapter.
             The adapter stores each Place suggestion in a PlaceAutocomplete object from which we
             read the place ID.
              */
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);
            /*
             Issue a request to the Places Geo Data API to retrieve a Place object with additional
             details about the place.
              */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
        }
    };
    /**
     * Receives the place details; a failed status is logged and the method returns before anything
     * is read from the buffer.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                return;
            }
            // Get the Place object from the buffer.
            places.get(0);
            places.getAttributions();
        }
    };
    /**
     * Creates the fragment without an argument bundle, so every setting starts from the field
     * defaults.
     */
    public static FragmentBuy newInstance() {
        FragmentBuy fragment = new FragmentBuy();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        search = (Button) view.findViewById(R.id.search);
        search.setOnClickListener(this);
        // The annotated fields are null until this bind, so every line below that touches them
        // must come after it.
        ButterKnife.bind(this, view);
        mListCommercial = new ArrayList<SubPropertyBean>();
        mListResidentials = new ArrayList<SubPropertyBean>();
        // Registers this fragment with Utility as both its place-select listener and its
        // alert-click listener.
        Utility.setOnPalceSelectListener(this);
        Utility.setOnAlertClickListener(this);
        // Starts the permission check through PermissionModule; this method does not wait for its
        // result.
        PermissionModule permissionModule = new PermissionModule(getActivity());
        permissionModule.checkPermissions();
        // The client must exist before onStart, because onStart, onPause and onStop call it
        // without a null check. It is built once: a view created again keeps it, as the activity
        // already manages it under its id.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
        }
        buildLocationSettingsRequest();
        // Sets sell mode, which makes projecTypeId "1", before loadSybPropertyTypes sends that
        // value at the end of this method.
        setSell();
        // Initial labels use the same "Rs. " prefix that the search click strips, so an untouched
        // slider sends "1000" and "9999999".
        minValue.setText("Rs. 1000");
        maxValue.setText("Rs. 9999999");
        // Each slider move rewrites both labels, and the labels are the only place the chosen
        // range is kept. For example, a minimum of 25000 becomes "Rs. 25000" here and "25000" in
        // minV on search.
        fundSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // FragmentBuy.this is needed because the listener's parameters shadow the minValue
                // and maxValue fields.
                FragmentBuy.this.minValue.setText("Rs. " + minValue);
                FragmentBuy.this.maxValue.setText("Rs. " + maxValue);
            }
        });
        // Finds the same view that ButterKnife already bound to local.
        local = (AutoCompleteTextView) view
                .findViewById(R.id.local);
        // Suggestions start only once three characters have been typed.
        local.setThreshold(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        sell.setOnClickListener(this);
        rent.setOnClickListener(this);
        residental.setOnClickListener(this);
        commercial.setOnClickListener(this);
        five.setOnClickListener(this);
        four.setOnClickListener(this);
        three.setOnClickListener(this);
        two.setOnClickListener(this);
        one.setOnClickListener(this);
        local.setOnItemClickListener(mAutocompleteClickListener);
        /*google maps*/
        mPlaceArrayAdapter = new PlaceArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, null);
        local.setAdapter(mPlaceArrayAdapter);
        // Starts with zone "1"; the residential response then triggers the zone "2" load, so both
        // lists fill from this one call.
        loadSybPropertyTypes(projectZoneId);
        // Placeholders let the spinners show a prompt before any data arrives; their "-12" id is
        // what the state listener and the search check treat as no choice.
        citylist.add(new UserTypeBeans("-12", "Select City"));
        satelist.add(new UserTypeBeans("-12", "Select State"));
        spinerCity.setAdapter(new UsertypeAdapter(getActivity(), citylist));
        spinerState.setAdapter(new UsertypeAdapter(getActivity(), satelist));
        spinerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int i, long l) {
                // Choosing the placeholder does nothing, so no city request goes out without a
                // real state id.
                if (!(satelist.get(i).getId().equalsIgnoreCase("-12"))) {
                    StateId = satelist.get(i).getId();
                    // StateId is assigned on the line above because loadCities reads it.
                    loadCities();
                    statePos = i;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        // States are requested only after the state listener is attached.
        loadStates();
        return view;
    }

    /**
     * Requests the state list, answered in onSuccess under "states". No progress bar is shown
     * here, unlike the other loaders. When offline, the alert is tagged "states1", and onSubmit
     * answers that tag by calling this method again.
     */
    public void loadStates() {
        if (Utility.isNetworkAvailable()) {
            GetStatesWebService getStatesWebService = new GetStatesWebService(getActivity(), this);
            getStatesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
            Utility.AlertError(getActivity(), "states1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    public void loadCities() {
        // Loads the cities of StateId, which each caller sets first.
        if (Utility.isNetworkAvailable()) {
            // Shows the progress bar; onSuccess or onFail hides it.
            Utility.showProgressBar(getActivity(), true);
            GetCitiesWebService getCitiesWebService = new GetCitiesWebService(getActivity(), StateId, this);
            getCitiesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
            Utility.AlertError(getActivity(), "city1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Sets both projectZoneId and pZID to "1", so onClickItems and postProperty read the
     * residential list, then shows that list with its flags.
     */
    public void showResidentials() {
        projectZoneId = "1";
        pZID = "1";
        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListResidentials, arr1, this));
        commercial.setBackgroundResource(R.drawable.tab_unselected);
        residental.setBackgroundResource(R.drawable.tab_selected);
    }

    /**
     * Mirrors showResidentials for zone "2", the commercial list and arr2.
     */
    public void showCommercials() {
        pZID = "2";
        projectZoneId = "2";
        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListCommercial, arr2, this));
        commercial.setBackgroundResource(R.drawable.tab_selected);
        residental.setBackgroundResource(R.drawable.tab_unselected);
    }

    /**
     * Switches to sell mode. Only later requests read the new projecTypeId; lists that are already
     * loaded are kept.
     */
    public void setSell() {
        projecTypeId = "1";
        sell.setTextColor(getResources().getColor(R.color.white));
        rent.setTextColor(getResources().getColor(R.color.black));
        txt1.setVisibility(View.VISIBLE);
        txt2.setVisibility(View.GONE);
    }

    public void setRent() {
        projecTypeId = "2";
        sell.setTextColor(getResources().getColor(R.color.black));
        rent.setTextColor(getResources().getColor(R.color.white));
        txt2.setVisibility(View.VISIBLE);
        txt1.setVisibility(View.GONE);
    }

    /**
     * Requests the sub-property types tagged "sellSubP" and sends projecTypeId with zoneType.
     * onSuccess sorts the reply by projectZoneId, not by zoneType, so callers pass projectZoneId
     * to keep the two in step.
     */
    public void loadSybPropertyTypes(String zoneType) {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(), true);
            GetSubPropertyTypeWebService getSubPropertyTypeWebService = new GetSubPropertyTypeWebService(getActivity(), this, "sellSubP", projecTypeId, zoneType);
            getSubPropertyTypeWebService.execute();

        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
            Utility.AlertError(getActivity(), "sellSubP", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    @Override
    public void onFail(String apiMethod, String failReason) {
        // Hides the progress bar before the alert appears.
        Utility.hideProgress();
        // Every failure shows an alert with the retry tag that onSubmit knows for apiMethod, so
        // accepting it repeats the request that failed.
        Utility.AlertError(getActivity(), apiMethod.equalsIgnoreCase("states") ? "states1"
                : apiMethod.equalsIgnoreCase("Cities") ? "city1" : apiMethod, "     Server not Responding,\n    Please try again later.", false);

    }

    /**
     * Dispatches on apiMethod, ignoring case, to the "sellSubP", "states", "Cities" and "searchP"
     * branches; any other tag is dropped.
     */
    @Override
    public void onSuccess(String apiMethod, String response) {
        // Guarded with try because the progress bar may not be showing. Each branch below calls
        // hideProgress again.
        try {
            Utility.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apiMethod.equalsIgnoreCase("sellSubP")) {
            Utility.hideProgress();
            // A null "sellSubP" reply is skipped without any alert.
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Only the flag array of this response's zone is rebuilt, to its length. For
                    // example, 5 residential items give arr1 an int[5].
                    JSONArray areaArray = new JSONArray(response.toString());
                    if (projectZoneId.equalsIgnoreCase("1")) {
                        arr1 = new int[areaArray.length()];
                    } else {
                        arr2 = new int[areaArray.length()];
                    }
                    // Each element must have "id", "SubcategoryName" and "Icon". A missing key
                    // throws JSONException, which falls through to the catch below.
                    for (int i = 0; i < areaArray.length(); i++) {
                        JSONObject propertBean = areaArray.getJSONObject(i);
                        if (projectZoneId.equalsIgnoreCase("1")) {
                            mListResidentials.add(new SubPropertyBean(propertBean.getString("id"), propertBean.getString("SubcategoryName"),
                                    propertBean.getString("Icon")));
                            // Flags the first item as selected, which matches postProperty falling
                            // back to index 0 when nothing has been tapped.
                            if (i == 0) {
                                arr1[i] = 1;
                            } else {
                                arr1[i] = 0;
                            }
                        } else {
                            mListCommercial.add(new SubPropertyBean(propertBean.getString("id"), propertBean.getString("SubcategoryName"),
                                    propertBean.getString("Icon")));
                            if (i == 0) {
                                arr2[i] = 1;
                            } else {
                                arr2[i] = 0;
                            }
                        }
                    }
                    // Only after the residential response is the list shown and the commercial
                    // request chained. Once both have loaded, projectZoneId is back at pZID, the
                    // zone of the tab that is shown.
                    if (projectZoneId.equalsIgnoreCase("1")) {
                        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListResidentials, arr1, this));
                        projectZoneId = "2";
                        loadSybPropertyTypes(projectZoneId);
                    } else {
                        projectZoneId = pZID;
                    }
                    progress_dialog.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure leaves projectZoneId at the zone that failed. For example,
                    // if zone "1" fails, retrying through onSubmit reloads zone "1" and the chain
                    // to zone "2" carries on from there.
                    progress_dialog.setVisibility(View.VISIBLE);
                    Utility.AlertError(getActivity(), "sellSubP", "Server not responding,\n    Please try again.", false);
                }
            }
        } else if (apiMethod.equalsIgnoreCase("states")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray projectsJsonArray = new JSONArray(response.toString());
                    // The list is replaced rather than extended. For example, 3 states become 4
                    // entries with the placeholder first, so spinner position i still maps to
                    // satelist.get(i).
                    satelist.clear();
                    for (int i = 0; i < projectsJsonArray.length(); i++) {
                        JSONObject propertBean = projectsJsonArray.getJSONObject(i);
                        UserTypeBeans placeBean = new UserTypeBeans();
                        placeBean.setId(propertBean.getString("stateid"));
                        placeBean.setUserType(propertBean.getString("statename"));
                        satelist.add(placeBean);
                    }
                    if (satelist.size() > 0) {
                        satelist.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerState.setAdapter(new UsertypeAdapter(getActivity(), satelist));
                    } else {
                        satelist.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerState.setAdapter(new UsertypeAdapter(getActivity(), satelist));
                        Utility.AlertError(getActivity(), "state1", "Unable to fetch States\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "state1", "     Server not Responding,\n    Please try again later.", false);
                }
            } else {
                Utility.AlertError(getActivity(), "state1", "     Server not Responding,\n    Please try again later.", true);
            }
        } else if (apiMethod.equalsIgnoreCase("Cities")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray projectsJsonArray = new JSONArray(response.toString());
                    // Same rebuild as the state branch, using "cityid" and "cityname"; the "city1"
                    // alerts retry loadCities for the current StateId.
                    citylist.clear();
                    for (int i = 0; i < projectsJsonArray.length(); i++) {
                        JSONObject propertBean = projectsJsonArray.getJSONObject(i);
                        UserTypeBeans placeBean = new UserTypeBeans();
                        placeBean.setId(propertBean.getString("cityid"));
                        placeBean.setUserType(propertBean.getString("cityname"));
                        citylist.add(placeBean);
                    }
                    if (citylist.size() > 0) {
                        citylist.add(0, new UserTypeBeans("-12", "Select City"));
                        spinerCity.setAdapter(new UsertypeAdapter(getActivity(), citylist));
                    } else {
                        citylist.add(0, new UserTypeBeans("-12", "Select City"));
                        spinerCity.setAdapter(new UsertypeAdapter(getActivity(), citylist));
                        Utility.AlertError(getActivity(), "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                }
            } else {
                Utility.AlertError(getActivity(), "city1", "     Server not Responding,\n    Please try again later.", true);
            }
        } else if (apiMethod.equalsIgnoreCase("searchP")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Passes the raw response together with every filter to ManageMyPostActivity
                    // under type "5", then closes the host activity. An empty array instead raises
                    // a "searchP" alert, which onSubmit answers by calling postProperty again.
                    if (jsonArray.length() > 0) {
                        startActivity(new Intent(getActivity(), ManageMyPostActivity.class).putExtra("type", "5")
                                .putExtra("response", response.toString())
                                .putExtra("PropertyZone", projectZoneId)
                                .putExtra("PropertyCategory", projecTypeId)
                                .putExtra("PropertySubCategory", SubPropertyTypeId).putExtra("BHK", bedroom)
                                .putExtra("MinAmount", minV).putExtra("MaxAmount", maxV)
                                .putExtra("State", StateId).putExtra("City", CityId)
                        );
                        getActivity().finish();
                    } else {
                        Utility.AlertError(getActivity(), "searchP", "No Projects found.,\n    Please try again later.", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "searchP", "     Server not Responding,\n    Please try again later.", true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The five bedroom chips are tested with separate ifs: each one sets bedroom, highlights
        // itself and resets the other four. The view named five sets "4+" and four sets "4".
        if (view == five) {
            bedroom = "4+";
            five.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);

        }
        if (view == four) {
            bedroom = "4";
            four.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            five.setBackgroundResource(R.drawable.circuler_white);
        }
        if (view == three) {
            bedroom = "3";
            three.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            five.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);
        }
        if (view == two) {
            bedroom = "2";
            two.setBackgroundResource(R.drawable.circuler_app_theme);
            one.setBackgroundResource(R.drawable.circuler_white);
            five.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);
        }
        if (view == one) {
            bedroom = "1";
            one.setBackgroundResource(R.drawable.circuler_app_theme);
            five.setBackgroundResource(R.drawable.circuler_white);
            two.setBackgroundResource(R.drawable.circuler_white);
            three.setBackgroundResource(R.drawable.circuler_white);
            four.setBackgroundResource(R.drawable.circuler_white);
        }
        // The search check and the tab and mode buttons form their own else-if chain after the
        // chip checks.
        if (view == search) {
            statePos = spinerState.getSelectedItemPosition();
            cityPos = spinerCity.getSelectedItemPosition();
            // Reads ids and names at the spinners' positions; this works because satelist and
            // citylist are the lists behind the spinner adapters.
            StateId = satelist.get(spinerState.getSelectedItemPosition()).getId();
            CityId = citylist.get(spinerCity.getSelectedItemPosition()).getId();
            ProjectState = satelist.get(spinerState.getSelectedItemPosition()).getUserType();
            ProjectCity = citylist.get(spinerCity.getSelectedItemPosition()).getUserType();
            // Strips the label prefix, for example "Rs. 1000" becomes "1000".
            minV = minValue.getText().toString().replace("Rs. ", "");
            maxV = maxValue.getText().toString().replace("Rs. ", "");
            ProjectLocality = local.getText().toString();
            // Checks the state, then the city, then the locality, and reports only the first gap;
            // postProperty runs only when all three are filled.
            if (StateId.equalsIgnoreCase("-12")) {
                Utility.showCenterToast(getActivity(), "Please Select State");
            } else if (CityId.equalsIgnoreCase("-12")) {
                Utility.showCenterToast(getActivity(), "Please Select City");
            } else if (ProjectLocality.isEmpty()) {
                local.setError("Field required");
                // Moves focus to the locality field so the error shows next to the input.
                local.setFocusable(true);
                local.requestFocus();
            } else {
                postProperty();
            }


        } else if (view == residental) {
            showResidentials();
        } else if (view == commercial) {
            showCommercials();
        } else if (view == sell) {
            setSell();
        } else if (view == rent) {
            setRent();
        }
    }

    /**
     * Turns an adapter position into a sub-property id from the list of the zone in projectZoneId.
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
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        // Builds the client with the location and Places Geo Data APIs and routes its callbacks to
        // this fragment. enableAutoManage ties the client to the host activity under
        // GOOGLE_API_CLIENT_ID, which is why onCreateView builds it only once.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(getActivity(), GOOGLE_API_CLIENT_ID, this)
                .build();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Takes the client away from the autocomplete adapter until onConnected gives it back.
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The connection finishes asynchronously and is reported to onConnected.
        mGoogleApiClient.connect();
        Log.e("on start is called", "on start is called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume is called", "onResume is called");
        // onPause disconnects the client, so it connects again here. The body below is empty, so
        // resuming starts no location updates.
        mGoogleApiClient.connect();
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause is called", "on pause is called");
        // Disconnects only when already connected; onResume connects again.
        if (mGoogleApiClient.isConnected()) {
            super.onStop();
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("on stop is called", "on stop is called");
        // Disconnects without checking the connection state first.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Gives the adapter the connected client so autocomplete queries can run.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(LOG_TAG, "Google Places API connection failed with error code: " + result.getErrorCode());
        // Shows the failure code to the user as well as logging it.
        Toast.makeText(getActivity(),
                "Google Places API connection failed with error code:" +
                        result.getErrorCode(),
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onCancel(String apiMethod) {

    }

    /**
     * Maps each retry tag to its request. Both "states1" and "state1" reload the states; "city1"
     * reloads cities for the current StateId; "sellSubP" reloads the zone in projectZoneId; any
     * other tag does nothing.
     */
    @Override
    public void onSubmit(String apiMethod) {
        if (apiMethod.equalsIgnoreCase("sellSubP")) {
            loadSybPropertyTypes(projectZoneId);
        } else if (apiMethod.equalsIgnoreCase("searchP")) {
            postProperty();
        } else if (apiMethod.equalsIgnoreCase("states1") || apiMethod.equalsIgnoreCase("state1")) {
            loadStates();
        } else if (apiMethod.equalsIgnoreCase("city1")) {
            loadCities();
        }

    }

    @Override
    public void onCancel(String apiMethod, int from) {

    }


    /**
     * Handles a picked name for "postPro". Position 1 means a state name: a case-insensitive match
     * sets StateId, clears the cities and loads them. Any other position means a city name and
     * sets CityId. Every matching entry is acted on, so duplicate names trigger repeated loads.
     */
    @Override
    public void onItemClick(String apiMethod, int position, String name) {
        Log.e("MADAD", position + "\n" + apiMethod + "\n" + name);
        if (apiMethod.equalsIgnoreCase("postPro")) {

            if (position == 1) {
                for (int i = 0; i < satelist.size(); i++) {
                    if (name.equalsIgnoreCase(satelist.get(i).getUserType())) {
                        statePos = i;
                        citylist.clear();
                        StateId = satelist.get(i).getId();
                        loadCities();

                    }
                }
            } else {
                for (int i = 0; i < citylist.size(); i++) {
                    if (name.equalsIgnoreCase(citylist.get(i).getUserType())) {
                        cityPos = i;
                        CityId = citylist.get(i).getId();

                    }
                }
            }
        }
    }

    /**
     * When no sub-property was tapped, it falls back to the first entry of the current zone's
     * list. It then sends the search with parameters in this order: locality, type, city id,
     * sub-type, bedroom, the stored user id, then min and max price.
     */
    public void postProperty() {
        if (SubPropertyTypeId.isEmpty()) {
            if (projectZoneId.equalsIgnoreCase("1")) {
                SubPropertyTypeId = mListResidentials.get(0).getId();
            } else {
                SubPropertyTypeId = mListCommercial.get(0).getId();
            }
        }
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(), true);
            SearchProjectWebService searchProjectWebService = new SearchProjectWebService(getActivity(), this,
                    new String[]{ProjectLocality, projecTypeId, CityId, SubPropertyTypeId, bedroom,
                    new PrefSetup(getActivity()).getUserDetail().getUserId(), minV, maxV});
            searchProjectWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
            // The offline alert uses the "searchP" tag, which onSubmit answers by calling this
            // method again.
            Utility.AlertError(getActivity(), "searchP", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }
}
