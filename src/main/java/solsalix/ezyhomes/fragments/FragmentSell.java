/*
 * Collects a property listing (name, address, state, city, ownership type, locality, sell or rent,
 * a residential or commercial sub-type, photos and a map point), posts it to the server and then
 * uploads each selected photo. The loaders start web service tasks that report back through
 * onSuccess or onFail under a string tag. A failure raises an alert whose tag onSubmit maps back
 * to the loader to run again. The map's camera centre supplies ProjectLat and ProjectLong and
 * fills the address fields by reverse geocoding. Places autocomplete in the locality field depends
 * on mGoogleApiClient being connected. Photo uploads are counted in CommanPref.uploaded, and the
 * last successful one resets the shared photo state and opens PostSellRentActivity.
 */
package solsalix.ezyhomes.fragments;

import android.Manifest;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.PlaceArrayAdapter;
import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.PostSellRentActivity;
import solsalix.ezyhomes.activity.SelectedPhotoTabActivity;
import solsalix.ezyhomes.adapter.SubPropertyAdapter;
import solsalix.ezyhomes.adapter.UsertypeAdapter;
import solsalix.ezyhomes.apiCall.GetCitiesWebService;
import solsalix.ezyhomes.apiCall.GetOwnerShipWebService;
import solsalix.ezyhomes.apiCall.GetStatesWebService;
import solsalix.ezyhomes.apiCall.GetSubPropertyTypeWebService;
import solsalix.ezyhomes.apiCall.PostProjectWebService;
import solsalix.ezyhomes.beans.MyPhoto;
import solsalix.ezyhomes.beans.PlaceBean;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnPalceSelectListener;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.FusedLocationService;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * The fragment is itself the listener for each of these interfaces, so every registration below
 * passes this: map readiness and clicks, alert and place selection callbacks, web responses,
 * sub-property clicks, location settings results, and Google API client connection and location
 * events.
 */
public class FragmentSell extends Fragment implements
        GoogleMap.OnMapClickListener,OnPalceSelectListener, FusedLocationService.LocationGetCallbacks, View.OnClickListener,
        ResultCallback<LocationSettingsResult>,IWebResponse, OnAlertClickListener,SubPropertyAdapter.ItemClickListener,
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,LocationListener{
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.society)
    EditText society;

    @BindView(R.id.local)
    AutoCompleteTextView local;
    @BindView(R.id.hno)
    EditText hno;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.residental)
    Button residental;
    @BindView(R.id.commercial)
    Button commercial;
    @BindView(R.id.sell)
    Button sell;
    @BindView(R.id.rent)
    Button rent;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.img_no_photo)
    ImageView img_no_photo;
    @BindView(R.id.text_no_of_photo)
    TextView text_no_of_photo;
    /**
     * Each spinner's backing list keeps a placeholder at index 0 whose id is "-12"; the
     * next-button checks treat that id as "nothing selected".
     */
    @BindView(R.id.spinerOwnerShip)
    Spinner spinerOwnerShip;
    @BindView(R.id.spinerState)
    Spinner spinerState;
    @BindView(R.id.spinerCity)
    Spinner spinerCity;

    @BindView(R.id.pbLoad)ProgressBar pbLoad;

    Button previous;

    private static final String LOG_TAG = "MainActivity";
    /**
     * Client id handed to enableAutoManage in buildGoogleApiClient.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private static final String API_KEY="YOUR_API_KEY";

    protected GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;


    /**
     * Bounds handed to PlaceArrayAdapter together with the locality field's adapter.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    SupportMapFragment mapFragment;
    private GoogleMap map;
    private LatLng camaraLatLong;
    private Marker marker;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.marker)
    ImageView BlueMarker;
    private Context context;
    private String tolattoserver;
    private String tolongtoserver;
    /**
     * Filled by the "sellSubP" responses: the residential list while projectZoneId is "1", the
     * commercial list otherwise. SubPropertyAdapter, onClickItems and postProperty index into
     * them.
     */
    ArrayList<SubPropertyBean> mListCommercial, mListResidentials;
    UserBeans userBeans;
    String StateId;
    String CityId;
    String PostedBy;
    String ProjectName;
    String ProjectAddress;
    LatLng geoPoint;
    PlaceBean placeBean;
    /**
     * Backing lists for the ownership, state and city spinners. onClick reads them at each
     * spinner's selected position, so each one must hold at least its placeholder before the user
     * can press next.
     */
    ArrayList<UserTypeBeans> ownerShipTypeList=new ArrayList<>();
    ArrayList<UserTypeBeans> satelist=new ArrayList<>();
    ArrayList<UserTypeBeans> citylist=new ArrayList<>();
    /**
     * Hidden once the sub-property types parse, and shown again when parsing a sub-property
     * response throws.
     */
    @BindView(R.id.progress_dialog)
    RelativeLayout progress_dialog;
    String ProjectState,ProjectCity,ProjectLocality;
    PrefSetup prefSetup;
    /**
     * Set from the "postP" response and sent by every AsyncLoadImage. It stays empty until a post
     * succeeds.
     */
    String projectid="";
    /**
     * Positions of the chosen state and city. They are updated by the spinner listener,
     * onItemClick and the next click.
     */
    int statePos=0,cityPos=0;
    public static FragmentSell newInstance() {
        FragmentSell fragment = new FragmentSell();
        return fragment;
    }

    /**
     * "1" for sell and "2" for rent, as set by setSell and setRent. The same value is sent with
     * the post and with each sub-property type request.
     */
    String projecTypeId="1";
    /**
     * pZID is the zone of the tab shown and is what postProperty sends. projectZoneId also drives
     * the load chain in onSuccess, so it is "2" while the commercial types load and only returns
     * to pZID when that response arrives.
     */
    String projectZoneId="1",pZID="1";
    /**
     * Placeholder coordinates that the camera-change listener in setUpmap overwrites with the
     * camera target as soon as the map moves.
     */
    String ProjectLat="12.121212";
    String ProjectLong="12.1212";
    /**
     * Empty until a sub-property is tapped. postProperty then falls back to the first entry of the
     * current zone's list.
     */
    String SubPropertyTypeId="";
    /**
     * Starts as the placeholder id, so the validation in onClick fails until a real ownership type
     * is picked.
     */
    String OwnerShip="-12";
    private static final int REQUEST_RUNTIME_PERMISSION = 123;


    private String latitudeToServer;
    private String longitudeToServer;

    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    // A request to connect to Location Services
    protected LocationRequest mLocationRequest;

    /**
     * Set to true by the result callback in startLocationUpdates. onResume only restarts updates
     * when this is true and the client is already connected.
     */
    protected Boolean mRequestingLocationUpdates = false;
    /**
     * Request code for the location settings resolution dialog, matched again in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    protected Location mCurrentLocation;
    protected LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Raised from 0 to 1 on the first location in onLocationChanged that arrives while the network
     * is available.
     */
    private int reversecodeisrunning = 0;
    private double SelectedLat = 0.00;
    private double SelectedLng = 0.00;
    private double bearing = 0.00;
    /**
     * Multiplier from metres per second to kilometres per hour. For example, a speed of 10 m/s is
     * stored as 36 km/h.
     */
    private final float metersSec_in_KMPH = 3.6f;
    private Double globalVariableLat, globalVariableLong, globalVariableBearing;
    private float globalVariableSpeed;
    /**
     * Half the normal interval, that is 5000 ms.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private LatLng latlng;
    private FusedLocationService fusedLocationService;
    /**
     * When either of these flags is true, onLocationReceived leaves the camera and the address
     * fields alone.
     */
    boolean isMapIconClicked =false;
    boolean isEdit = false;

    boolean iswoedit=false;
    boolean iscurrentlocation=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_sell, container, false);
        // Binding has to come first, because every @BindView field used below is null until it
        // runs.
        ButterKnife.bind(this, view);
        prefSetup=new PrefSetup(getActivity());
        // PostedBy comes from the stored user details and is sent with every post.
        userBeans=PrefSetup.getUserDetail();
        PostedBy=userBeans.getUserId();
        mListCommercial=new ArrayList<>();
        mListResidentials=new ArrayList<>();

        pbLoad.setVisibility(View.GONE);

        Utility.setOnPalceSelectListener(this);
        Utility.setOnAlertClickListener(this);
        // Clears any photo state left in CommanPref, so a new listing starts with no photos and a
        // zero upload count.
        CommanPref.uploaded=0;
        CommanPref.photos.clear();
        context = getActivity();
        // Marks that no project has been posted yet. The first photo upload of a successful post
        // replaces this value.
        prefSetup.setProjectId("-1");
        PermissionModule permissionModule=new PermissionModule(getActivity());
        permissionModule.checkPermissions();

        // initialize location. The client is built once: a view created again keeps it, as the
        // activity already manages it under its id.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
        }

        // Kick off the request to build LocationSettingsRequest
        buildLocationSettingsRequest();

        // Sell is the default choice, so projecTypeId is "1" before the first sub-property request
        // is sent.
        setSell();
        local = (AutoCompleteTextView)
                view.findViewById(R.id.local);
        // Autocomplete suggestions start after three typed characters.
        local.setThreshold(3);
        iscurrentlocation=true;
        fusedLocationService = new FusedLocationService(getActivity(), this);

        // Sub-property types are shown as one horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Starts the chained load with zone "1". The residential response then triggers the
        // commercial request (see onSuccess).
        loadSybPropertyTypes(projectZoneId);
        camera.setOnClickListener(this);
        next.setOnClickListener(this);
        sell.setOnClickListener(this);
        rent.setOnClickListener(this);
        residental.setOnClickListener(this);
        commercial.setOnClickListener(this);
        // The map is a child fragment. getMapAsync delivers it to onMapReady, and the two
        // lifecycle calls are made on it directly from here.
        mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapFragment.onCreate(savedInstanceState);
        mapFragment.onResume();
        state.setOnClickListener(this);
        city.setOnClickListener(this);
        local.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, null);
        local.setAdapter(mPlaceArrayAdapter);

        // Placeholders give each spinner one item before the server lists arrive. Each response
        // rebuilds its list and puts the placeholder back at index 0.
        ownerShipTypeList.add(new UserTypeBeans("-12","Select OwnerShip Type"));
        spinerOwnerShip.setAdapter(new UsertypeAdapter(getActivity(),ownerShipTypeList));
        citylist.add(new UserTypeBeans("-12","Select City"));
        satelist.add(new UserTypeBeans("-12","Select State"));
        spinerCity.setAdapter(new UsertypeAdapter(getActivity(),citylist));
        spinerState.setAdapter(new UsertypeAdapter(getActivity(),satelist));
        // Picking a real state stores its id and loads that state's cities. Picking the
        // placeholder changes nothing, so a city list loaded earlier stays in place.
        spinerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(!satelist.get(i).getId().equalsIgnoreCase("-12")) {
                    StateId=satelist.get(i).getId();
                    loadCities();
                    statePos=i;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The state and ownership requests run independently; each one fills its own spinner in
        // onSuccess.
        loadStates();
        loadOwnerShip();
        return view;
    }

    /**
     * Online, GetStatesWebService answers through onSuccess or onFail with the tag "states".
     * Offline, the alert carries "states1", which onSubmit maps back to this method.
     */
    public void loadStates() {
        if (Utility.isNetworkAvailable()) {
            GetStatesWebService getStatesWebService = new GetStatesWebService(getActivity(), this);
            getStatesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "states1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }



    /**
     * Works like loadStates, using the tag "ownerShip" for the response and "ownerShip1" for the
     * retry alert.
     */
    public void loadOwnerShip() {

        if (Utility.isNetworkAvailable()) {
            GetOwnerShipWebService getOwnerShipWebService = new GetOwnerShipWebService(getActivity(), this);
            getOwnerShipWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "ownerShip1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }



    /**
     * The progress shown here is hidden by onSuccess or onFail. The retry tag is "city1".
     */
    public void loadCities() {
        // Loads the cities of StateId, which each caller sets first.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(),true);
            GetCitiesWebService getCitiesWebService = new GetCitiesWebService(getActivity(),StateId, this);
            getCitiesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "city1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }


    /**
     * Sets both zone fields to the residential zone and shows that list with the flags in arr1,
     * which the residential response built. SubPropertyTypeId keeps whatever was chosen before.
     */
    public void showResidentials() {
        projectZoneId="1";
        pZID="1";
        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListResidentials,arr1, this));
        commercial.setBackgroundResource(R.drawable.tab_unselected);
        residental.setBackgroundResource(R.drawable.tab_selected);

    }

    /**
     * Same as showResidentials, for zone "2", with mListCommercial and arr2.
     */
    public void showCommercials() {
        pZID="2";projectZoneId="2";
        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListCommercial,arr2, this));
        commercial.setBackgroundResource(R.drawable.tab_selected);
        residental.setBackgroundResource(R.drawable.tab_unselected);
    }
    /**
     * Changing between sell and rent only updates projecTypeId and the labels. Sub-property types
     * already loaded are kept.
     */
    public void setSell() {
        projecTypeId="1";
        sell.setTextColor(getResources().getColor(R.color.white));
        rent.setTextColor(getResources().getColor(R.color.black));
        txt1.setVisibility(View.VISIBLE);
        txt2.setVisibility(View.GONE);
    }
    public void setRent() {
        projecTypeId="2";
        sell.setTextColor(getResources().getColor(R.color.black));
        rent.setTextColor(getResources().getColor(R.color.white));
        txt2.setVisibility(View.VISIBLE);
        txt1.setVisibility(View.GONE);
    }
    public void onClick(View view) {
        if (view == state) {
            if(satelist.size()>0){
            }
        }
        if (view == city) {
            if(citylist.size()>0){
            }
        }
        // The type "post" is stored in preferences and also passed as an intent extra to the photo
        // screen. onResume later shows the count of photos picked there.
        if (view == camera) {
            new PrefSetup(getActivity()).setType("post");
            startActivity(new Intent(getActivity(), SelectedPhotoTabActivity.class).putExtra("type","post"));
        }
        // Every value is read first and then checked in a fixed order, and only the first failure
        // is reported. For example, with both the name and the address empty, only society gets an
        // error, and nothing is posted until all seven checks pass.
        if(view==next){
            ProjectName=society.getText().toString();
            ProjectAddress=hno.getText().toString();
            statePos=spinerState.getSelectedItemPosition();
            cityPos=spinerCity.getSelectedItemPosition();
            // A spinner still on its placeholder yields the id "-12", which the checks below
            // reject with a toast.
            StateId=satelist.get(spinerState.getSelectedItemPosition()).getId();
            CityId=citylist.get(spinerCity.getSelectedItemPosition()).getId();
            ProjectState=satelist.get(spinerState.getSelectedItemPosition()).getUserType();
            ProjectCity=citylist.get(spinerCity.getSelectedItemPosition()).getUserType();
            OwnerShip=ownerShipTypeList.get(spinerOwnerShip.getSelectedItemPosition()).getId();
            ProjectLocality=local.getText().toString();
            if(ProjectName.isEmpty()){
                setErrors(society,"Field required");
            }
           else if(ProjectAddress.isEmpty()){
                setErrors(hno,"Field required");
            }
            else if(StateId.equalsIgnoreCase("-12")){
                Utility.showCenterToast(getActivity(), "Please Select State");
            }
            else if(CityId.equalsIgnoreCase("-12")){
                Utility.showCenterToast(getActivity(), "Please Select City");

            }
            else if(OwnerShip.equalsIgnoreCase("-12")){
                Utility.showCenterToast(getActivity(), "Please Select OwnerShip Type");
            }
            else if(ProjectLocality.isEmpty()){
                setErrors(local, "Field required");
            }
            else if (CommanPref.photos.size() == 0){
                Utility.showCenterToast(getActivity(), "Select at least one Picture !");
            }
            else {
                postProperty();
            }
        }
        else if(view==residental){
            showResidentials();
        }
        else if(view==commercial){
            showCommercials();
        }
        else if(view==sell){
            setSell();
        }
        else if(view==rent){
            setRent();
        }
    }

    /**
     * Shows the message on the field and moves focus there so the user sees which input failed.
     */
    public void setErrors(EditText editText,String Errorsmeaasge){
        editText.setError(Errorsmeaasge);
        editText.setFocusable(true);
        editText.requestFocus();
    }
    /**
     * Handles picks made in a list alert tagged "postPro". Type 1 is a state and any other type is
     * a city. Names are matched ignoring case, and each matching state clears the cities and
     * reloads them. For cities, the last match sets CityId and cityPos.
     */
    public void onItemClick(String from,int type,String name) {

        Log.e("MADAD",""+type+"\n"+from+"\n"+name);
        if(from.equalsIgnoreCase("postPro")){
            if(type==1){
                state.setText(name);
                for (int i=0;i<satelist.size();i++){
                    if(name.equalsIgnoreCase(satelist.get(i).getUserType())){
                        statePos=i;
                        citylist.clear();
                        StateId=satelist.get(i).getId();
                        loadCities();
                    }
                }
                // The city label is reset after any state pick, because the earlier city may not
                // belong to the new state.
                city.setText("Select City");
            }
            else {
                city.setText(name);
                for (int i=0;i<citylist.size();i++){
                    if(name.equalsIgnoreCase(citylist.get(i).getUserType())){
                        cityPos=i;
                        CityId=citylist.get(i).getId();
                    }
                }
            }

        }
    }
    public void onCancel(String from) {

    }
    public void onCancel(String from,int type) {

    }
    /**
     * Maps alert tags back to the request to retry. Only these six tags are recognised; any other
     * tag does nothing.
     */
    public void onSubmit(String from) {
        if(from.equalsIgnoreCase("sellSubP")){
            loadSybPropertyTypes(projectZoneId);
        }
        else if(from.equalsIgnoreCase("postP")){
            postProperty();
        }
        else if(from.equalsIgnoreCase("states1") || from.equalsIgnoreCase("state1")) {
            loadStates();

        } else if(from.equalsIgnoreCase("city1")) {
            loadCities();

        }

        else if(from.equalsIgnoreCase("ownerShip1")) {
            loadOwnerShip();
        }

    }

    /**
     * Sends the listing to the server. If the user never tapped a sub-property, the first entry of
     * the current zone's list is used; if that list is empty, its load is offered again instead.
     * Field values come from the last "next" click.
     */
    public void postProperty(){
        if(SubPropertyTypeId.isEmpty()){
            // The fallback list follows projectZoneId. If the chosen list is empty there is
            // nothing to default to, so the user is offered the sub-property load again instead.
            if((projectZoneId.equalsIgnoreCase("1") ? mListResidentials : mListCommercial).isEmpty()){
                Utility.AlertError(getActivity(), "sellSubP", "Server not responding,\n    Please try again.", false);
                return;
            }
            if(projectZoneId.equalsIgnoreCase("1")){
                SubPropertyTypeId=mListResidentials.get(0).getId();
            }else{
                SubPropertyTypeId=mListCommercial.get(0).getId();
            }
        }

        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(),true);
            // The zone sent is pZID, the tab on screen, while SubPropertyTypeId was picked from
            // the list for projectZoneId. The response comes back to onSuccess under the tag
            // "postP".
            PostProjectWebService postProjectWebService = new PostProjectWebService(getActivity(), this,ProjectName,ProjectAddress,CityId,
                    ProjectLat,ProjectLong,ProjectLocality,pZID,projecTypeId,SubPropertyTypeId,PostedBy,
                    StateId,OwnerShip);
            postProjectWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "postP", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Preselection flags for the residential (arr1) and commercial (arr2) adapters. They are
     * rebuilt in onSuccess at the length of each response.
     */
    int[] arr1,arr2;
    /**
     * The parameter shadows the field of the same name. The tag "sellSubP" routes the response to
     * the first branch of onSuccess and is also the retry tag.
     */
    public void loadSybPropertyTypes(String projectZoneId) {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(getActivity(),true);
            GetSubPropertyTypeWebService getSubPropertyTypeWebService = new GetSubPropertyTypeWebService(getActivity(), this,"sellSubP",projecTypeId,projectZoneId);
            getSubPropertyTypeWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "sellSubP", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }


    /**
     * Every failure shows an alert with the retry tag that onSubmit knows for the request that
     * failed, so accepting it repeats that request.
     */
    public void onFail(String tag, String error_msg) {
        Utility.hideProgress();
            // Examples: "states" becomes "states1", "Cities" becomes "city1" and "ownerShip"
            // becomes "ownerShip1". Any other tag, such as "sellSubP" or "postP", is passed on
            // unchanged because onSubmit already knows it.
            Utility.AlertError(getActivity(),  tag.equalsIgnoreCase("states") ? "states1" : tag.equalsIgnoreCase("Cities") ? "city1"
                    : tag.equalsIgnoreCase("ownerShip") ? "ownerShip1" : tag,"     Server not Responding,\n    Please try again later.", false);

    }


    /**
     * Routes each response by its tag. Every branch hides the progress indicator, parses a JSON
     * array and either fills its list or shows an alert with a retry tag that onSubmit handles.
     */
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        if(tag.equalsIgnoreCase("sellSubP")){
            Utility.hideProgress();

            if (response != null) {
                Log.e("Resss", response.toString());
                try {

                    // A response that is not a JSON array, or an item missing "id",
                    // "SubcategoryName" or "Icon", throws and falls through to the catch below.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Only the flag array of the current zone is rebuilt at the response's length
                    // and gets values; the other zone keeps its own. Each SubPropertyAdapter
                    // receives the flags for its own list, with 1 marking the first item as
                    // preselected and 0 for the rest. Example: 4 residential items give
                    // arr1 = {1,0,0,0}.
                    // The zone's list is cleared first, so a retry does not append duplicates.
                    if(projectZoneId.equalsIgnoreCase("1")){
                        arr1=new int[jsonArray.length()];
                        mListResidentials.clear();
                    }else{
                        arr2=new int[jsonArray.length()];
                        mListCommercial.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject joutsider = jsonArray.getJSONObject(i);
                        if(projectZoneId.equalsIgnoreCase("1")){
                            mListResidentials.add(new SubPropertyBean(joutsider.getString("id"),joutsider.getString("SubcategoryName"),joutsider.getString("Icon")));
                            if(i==0)
                                arr1[i]=1;
                            else
                                arr1[i]=0;
                        }else {

                            mListCommercial.add(new SubPropertyBean(joutsider.getString("id"),joutsider.getString("SubcategoryName"),joutsider.getString("Icon")));
                            if(i==0)
                                arr2[i]=1;
                            else
                                arr2[i]=0;

                        }
                    }

                    // Loading is chained. The first response arrives while projectZoneId is "1":
                    // it fills the residential list, shows it, switches projectZoneId to "2" and
                    // requests the commercial types. The second response then skips this block, so
                    // the chain stops after two calls. The second response then puts projectZoneId
                    // back at pZID, the zone of the tab shown, which onClickItems and postProperty
                    // read to choose a list.
                    if(projectZoneId.equalsIgnoreCase("1")) {
                        recyclerView.setAdapter(new SubPropertyAdapter(getActivity(), mListResidentials,arr1, this));
                        projectZoneId="2";
                        loadSybPropertyTypes(projectZoneId);
                    } else {
                        projectZoneId=pZID;
                    }
                    progress_dialog.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the loading overlay stays visible and the alert offers the same
                    // request again, with the zone projectZoneId held at that moment.
                    progress_dialog.setVisibility(View.VISIBLE);
                    Utility.AlertError(getActivity(), "sellSubP", "Server not responding,\n    Please try again.", false);
                }
            }
        }
        else if(tag.equalsIgnoreCase("postP")){
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // The post reply is read from the first object of an array. With StatusCode
                    // "200", ProjectId carries the new id; otherwise ProjectId carries the message
                    // shown in the alert.
                    JSONObject joutsider = new JSONArray(response.toString()).getJSONObject(0);
                    if(joutsider.getString("StatusCode").equalsIgnoreCase("200")){
                        projectid = joutsider.getString("ProjectId");
                        // Starts one AsyncLoadImage per selected photo. Each task sends projectid,
                        // so it must be set before this loop. The count starts again for each post,
                        // as a refused photo leaves it short.
                        CommanPref.uploaded = 0;
                        for (int i = 0; i < CommanPref.photos.size(); i++) {
                            if(i==0){
                                // The project id is stored once per post, before the first upload
                                // task starts.
                                prefSetup.setProjectId(projectid);
                            }
                            (new FragmentSell.AsyncLoadImage(
                                    CommanPref.photos.get(i))).execute();
                        }

                    } else {
                        Utility.AlertError(getActivity(), "postP",joutsider.getString("ProjectId"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "postP", "Server not responding,\n    Please try again.", false);
                }
            }
        }

        else if(tag.equalsIgnoreCase("ownerShip")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Clearing before adding keeps a repeated load from duplicating entries. The
                    // placeholder is inserted after parsing so that it sits at index 0.
                    ownerShipTypeList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject joutsider = jsonArray.getJSONObject(i);
                        UserTypeBeans item = new UserTypeBeans();
                        item.setId(joutsider.getString("Id"));
                        item.setUserType(joutsider.getString("OwnerShipType"));
                        ownerShipTypeList.add(item);
                    }
                    // An empty list still gets a placeholder so the spinner has an item to show,
                    // and then an alert offers the load again.
                    if (ownerShipTypeList.size() > 0) {
                        ownerShipTypeList.add(0, new UserTypeBeans("-12", "Select OwnerShip"));
                        spinerOwnerShip.setAdapter(new UsertypeAdapter(getActivity(),ownerShipTypeList));
                    } else {
                        ownerShipTypeList.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerOwnerShip.setAdapter(new UsertypeAdapter(getActivity(),ownerShipTypeList));
                        Utility.AlertError(getActivity(), "ownerShip1", "Unable to fetch OwnerShip Types\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "ownerShip1", "     Server not Responding,\n    Please try again later.", false);
                }
            } else {
                // A null response is reported with the last AlertError argument set to true,
                // unlike the parse failures above.
                Utility.AlertError(getActivity(), "ownerShip1", "     Server not Responding,\n    Please try again later.", true);
            }
        }


        else if(tag.equalsIgnoreCase("states")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Like the ownership branch, the list is cleared, refilled from "stateid" and
                    // "statename", given its placeholder at index 0 and set on a new adapter.
                    satelist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject joutsider = jsonArray.getJSONObject(i);
                        UserTypeBeans item = new UserTypeBeans();
                        item.setId(joutsider.getString("stateid"));
                        item.setUserType(joutsider.getString("statename"));
                        satelist.add(item);
                    }
                    if (satelist.size() > 0) {
                        satelist.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerState.setAdapter(new UsertypeAdapter(getActivity(),satelist));
                    } else {
                        satelist.add(0, new UserTypeBeans("-12", "Select State"));
                        spinerState.setAdapter(new UsertypeAdapter(getActivity(),satelist));
                        Utility.AlertError(getActivity(), "state1", "Unable to fetch States\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "state1", "     Server not Responding,\n    Please try again later.", false);
                }
            } else {
                // Both a failed parse and a null response raise "state1", which onSubmit treats
                // the same as "states1".
                Utility.AlertError(getActivity(), "state1", "     Server not Responding,\n    Please try again later.", true);
            }
        }
        else if(tag.equalsIgnoreCase("Cities")) {
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Cities are read from "cityid" and "cityname". Replacing the adapter replaces
                    // any city list shown for an earlier state.
                    citylist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject joutsider = jsonArray.getJSONObject(i);
                        UserTypeBeans item = new UserTypeBeans();
                        item.setId(joutsider.getString("cityid"));
                        item.setUserType(joutsider.getString("cityname"));
                        citylist.add(item);
                    }
                    if (citylist.size() > 0) {
                        citylist.add(0, new UserTypeBeans("-12", "Select City"));
                        spinerCity.setAdapter(new UsertypeAdapter(getActivity(),citylist));
                    } else {
                        citylist.add(0, new UserTypeBeans("-12", "Select City"));
                        spinerCity.setAdapter(new UsertypeAdapter(getActivity(),citylist));
                        Utility.AlertError(getActivity(), "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                }
            } else {
                Utility.AlertError(getActivity(), "city1", "     Server not Responding,\n    Please try again later.", true);
            }
        }
    }
    /**
     * The position indexes the list of the zone in projectZoneId. Once the load chain has
     * finished, this equals pZID, the tab shown.
     */
    @Override
    public void onClickItems(int position) {
        if(projectZoneId.equalsIgnoreCase("1")) {
            SubPropertyTypeId=mListResidentials.get(position).getId();
        }else{
            SubPropertyTypeId=mListCommercial.get(position).getId();
        }
    }














    /**
     * Keeps the map, then asks for location permission with request code 1001 if both fine and
     * coarse are denied. Otherwise it sets up the camera listener and turns on the my-location
     * layer, zoom, compass and gestures.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if ((ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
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
     * Repeats the map setup from onMapReady, but only for request 1001 and only when both location
     * permissions are granted. With just one granted, the map is left unconfigured.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == 1001) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {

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
    /**
     * Wraps mLocationRequest into the settings request that the settings check answers through
     * onResult.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Building the GoogleApi client
     */
    protected synchronized void buildGoogleApiClient() {
        // The client serves both fused location and Places Geo Data. enableAutoManage ties it to
        // the host activity under GOOGLE_API_CLIENT_ID, with this fragment as the failure
        // listener.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(getActivity(), GOOGLE_API_CLIENT_ID, this)
                .build();
    }
    /**
     * Fixes from FusedLocationService are always stored in latlng. The camera moves to zoom 16 and
     * the address is filled only when the map exists and neither isEdit nor isMapIconClicked is
     * set.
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
     * Handles the outcome of the location settings check. On SUCCESS it prefers the fused
     * service's last location, falls back to the latlng kept from earlier callbacks, and starts
     * updates if the client is connected.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:


                // With no fused location and no earlier fix, latlng stays null and the camera is
                // not moved.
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
                break; // All location settings are satisfied. The client can initialize location requests here.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                    status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {

                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:


                break; // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
        }

    }

    /**
     * A tapped suggestion is resolved into full place details asynchronously through
     * mGoogleApiClient. mUpdatePlaceDetailsCallback receives them.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
/*
             Retrieve the place ID of the selected item from the Adapter.
             The adapter stores each Place suggestion in a PlaceAutocomplete object, from which we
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
     * The adapter loses its client until onConnected hands it back.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }
    @Override
    public void onStart() {
        super.onStart();

        // The client is connected here and again in onResume, and disconnected in both onPause and
        // onStop.
        mGoogleApiClient.connect();
        Log.e("on start is called", "on start is called");

    }



    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume is called", "onResume is called");
        // The map is requested again on each resume, but only with a network available; without
        // one, only a toast is shown.
        if(Utility.isNetworkAvailable()) {
            mapFragment.getMapAsync(this);
        }
        else{
            Toast.makeText(context,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }


        // onPause disconnects the client, so it connects again here.
        mGoogleApiClient.connect();
        // Updates restart here only if the client is already connected at this point and an
        // earlier request had succeeded.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
        // Shows how many photos were picked, with the first one as the thumbnail, after returning
        // from the photo screen.
        if(CommanPref.photos.size()>0){
            text_no_of_photo.setText(String.valueOf(CommanPref.photos.size()));
            img_no_photo.setImageBitmap(Utility.StringToBitMap(CommanPref.photos.get(0).getImage()));
        }

    }
    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        pbLoad.setVisibility(View.GONE);
        try {

            // Either location permission is enough here, unlike onRequestPermissionsResult, which
            // needs both. mRequestingLocationUpdates becomes true only when the request's result
            // arrives.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The final argument to {@code requestLocationUpdates()} is a LocationListener
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        mRequestingLocationUpdates = true;

                    }
                });
                pbLoad.setVisibility(View.GONE);}
        } catch (Exception e) {
            Toast toast=Toast.makeText(getActivity(), e.getMessage(),
                    Toast.LENGTH_SHORT);
            toast.show();
            pbLoad.setVisibility(View.GONE);
        }




    }
    /**
     * Stores each fix as strings and keeps the bearing only when the fix reports one. The global
     * fields are seeded from the fix when globalVariableLat is 0; setUpmap otherwise keeps them at
     * the camera target.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;

        latitudeToServer = String.valueOf(mCurrentLocation.getLatitude());

        longitudeToServer = String.valueOf(mCurrentLocation.getLongitude());

        if (location.hasBearing()) {
            bearing = location.getBearing();
        }

        if (globalVariableLat ==0) {

            globalVariableLat = mCurrentLocation.getLatitude();
            globalVariableLong = mCurrentLocation.getLongitude();
            // Speed is converted to km/h. For example, 5 m/s becomes 18.0.
            globalVariableSpeed = mCurrentLocation.getSpeed() * metersSec_in_KMPH;
            globalVariableBearing = bearing;
        }
        Log.e("latitude on cahnged==", latitudeToServer + "");
        Log.e("latitude on cahnged", longitudeToServer + "");

        if (mCurrentLocation != null) {
            Log.e("called againg ", "called againg ");

            pbLoad.setVisibility(View.GONE);
            pbLoad.setVisibility(View.GONE);
            Log.e("close the dialog km", "close the dialog km");
            if (Utility.isNetworkAvailable()) {
                Log.e("address", "getting address of lat long");


                Double doubles[]={Double.parseDouble(latitudeToServer),Double.parseDouble(longitudeToServer)};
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
        if (mGoogleApiClient.isConnected()) {
            super.onStop();
            mGoogleApiClient.disconnect();
        }



    }
    /**
     * Removes the listener that startLocationUpdates registered on the same client.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }
    @Override
    public void onStop() {

        super.onStop();

        Log.e("on stop is called", "on stop is called");
        mGoogleApiClient.disconnect();
    }

    /**
     * Once connected, the adapter can send autocomplete queries through the client.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");


    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(LOG_TAG, "Google Places API connection failed with error code: "
                + connectionResult.getErrorCode());

        Toast.makeText(getActivity(),
                "Google Places API connection failed with error code:" +
                        connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();

    }

    /**
     * Only REQUEST_CHECK_SETTINGS changes anything. When the user accepts the settings change, the
     * camera moves and the address is filled as in the SUCCESS branch of onResult, but location
     * updates are not started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        switch (requestCode) {

            case REQUEST_CHECK_SETTINGS:

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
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
                        // The user was asked to change settings, but chose not to

                        break;
                    default:
                        break;
                }
                break;
            case 100:

                switch (resultCode) {
                    case Activity.RESULT_OK:


                        break;
                    default:
                        break;
                }
                break;
        }
    }
    /**
     * Centres the camera on the tapped point at zoom 16 and fills the address fields for it.
     */
    @Override
    public void onMapClick(LatLng point) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        getAddressFromLatLng(point);


    }
    /**
     * Reverse-geocodes the point to the first address line and writes it into both hno and local.
     * Any failure returns "" and leaves the fields unchanged, including no geocoder result and an
     * address with fewer than three comma-separated parts. For example, "Main Rd, Town" splits
     * into 2 parts, so indexing the third-last part throws before the fields are set.
     */
    private String getAddressFromLatLng(LatLng latlng) {
        Geocoder geocoder = new Geocoder(getActivity());
        String address = "";
        try {
            address = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1)
                    .get(0).getAddressLine(0);
            Log.e("AADDERRE", address);
            String[] arrr=address.split(",");
            Log.e("brokenString",arrr[arrr.length-1]);
            Log.e("brokenString1",arrr[arrr.length-2]);
            Log.e("brokenString2",arrr[arrr.length-3]);
            hno.setText(address);
            local.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
            address = "";
        }
        return address;
    }
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // A failed query only logs, so the map keeps its current markers and camera.
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                return;
            }
            // Get the Place object from the buffer.
            final Place place = places.get(0);

            final CharSequence thirdPartyAttribution = places.getAttributions();

            // The map is cleared so that only the chosen place's marker remains, and the camera is
            // centred on it.
            if (place.getLatLng() != null) {
                map.clear();
                map.addMarker(new MarkerOptions().position(place.getLatLng()).title(""));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 16));
            }


        }
    };
    /**
     * Every camera movement, whether from a drag, a fix, a click or a chosen place, updates the
     * coordinates to post and the global position, and reverse-geocodes the new centre. As a
     * result, the address fields follow the map and replace anything typed in them.
     */
    public void setUpmap() {
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (map != null) {
                    Log.e("location", cameraPosition.target.toString());
                    camaraLatLong = new LatLng(Double.valueOf(cameraPosition.target.latitude), Double.valueOf(cameraPosition.target.longitude));
                    tolattoserver = String.valueOf(cameraPosition.target.latitude);
                    tolongtoserver = String.valueOf(cameraPosition.target.longitude);
                    // The point under the centre marker is the one posted with the listing.
                    ProjectLat = tolattoserver;
                    ProjectLong = tolongtoserver;

                    globalVariableLat=cameraPosition.target.latitude;
                    globalVariableLong=cameraPosition.target.longitude;
                    Log.e("camera latlong", String.valueOf(camaraLatLong) + "");
                    LatLng mLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);

                    getAddressFromLatLng(mLatLng);

                }
            }


        });
    }

    /**
     * One task per selected photo, started from the "postP" success branch after projectid has
     * been set.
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
            // Every task shows progress on start and hides it when done.
            Utility.showProgressBar(getActivity(),false);
        }

        protected String doInBackground(String... urls) {
            Log.d("inside ", " do in back above");
            String res = "";
            try {
                String IsCoverimage;
                // The cover flag is sent as "1" or "0", along with the photo's tag, its image
                // string and projectid.
                if (myPhoto.iscover()) {
                    IsCoverimage = "1";
                } else {
                    IsCoverimage = "0";
                }
                // Any exception here is only printed, and res stays "". onPostExecute then does
                // not count the task as done.
                res = CmdFactory.getInstance().createSendImagesCmd(getActivity(), myPhoto.getTag() + "",
                        IsCoverimage, myPhoto.getImage(), projectid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(String result) {
            Utility.hideProgress();
            try {
                // Counts only the uploads the server took; a failed send returns "" or a refusal,
                // whose alert offers the post again and keeps the photos. Only the completion that
                // makes the count equal to the photo total resets the shared state and opens
                // PostSellRentActivity. Example: with 3 photos, the third completion triggers it.
                if (result.isEmpty() || !new JSONArray(result).getJSONObject(0).getString("StatusCode").equals("200")) {
                    Utility.AlertError(getActivity(), "postP", "Server not responding,\n    Please try again.", false);
                    return;
                }
                CommanPref.uploaded++;
                if (CommanPref.uploaded == CommanPref.photos.size()) {
                    CommanPref.uploaded = 0;
                    CommanPref.photos.clear();
                    Intent intent=new Intent(getActivity(),PostSellRentActivity.class);
                    intent.putExtra("type","1");
                    Log.e("ppprojectid",projectid);
                    prefSetup.setProjectId(projectid);
                    intent.putExtra("ProjectId",projectid);
                    getActivity().startActivity(intent);


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
