/*
 * Runs a form for listing a service: the user picks a service type, state and city, types the
 * organisation and contact details, and picks a location on a map or from place autocomplete, and
 * the form is then posted to the server. State, city and service lists come from web service tasks
 * that call back into onSuccess or onFail with a tag, and each tag decides which list is rebuilt
 * or which retry alert is shown. Failures open Utility.AlertError with an alert tag such as
 * "state1", "city1", "servicesAdd" or "service", and onSubmit and onCancel map that tag back to a
 * reload, a resend or closing the screen. Map position comes from FusedLocationService fixes, map
 * taps, camera moves and place picks, and most of these are reverse geocoded into the local field.
 * After the server accepts the service and returns its id, each photo held in CommanPref.photos is
 * uploaded by its own AsyncLoadImage, and the last upload to finish shows the closing alert.
 */
package solsalix.ezyhomes.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.PlaceArrayAdapter;
import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.UsertypeAdapter;
import solsalix.ezyhomes.apiCall.AddServicesWebService;
import solsalix.ezyhomes.apiCall.GetCitiesWebService;
import solsalix.ezyhomes.apiCall.GetServicesWebService;
import solsalix.ezyhomes.apiCall.GetStatesWebService;
import solsalix.ezyhomes.beans.MyPhoto;
import solsalix.ezyhomes.beans.PlaceBean;
import solsalix.ezyhomes.beans.SubPropertyBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.beans.UserTypeBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnFinalAlertClickListener;
import solsalix.ezyhomes.listener.OnPalceSelectListener;
import solsalix.ezyhomes.rest.CmdFactory;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.FusedLocationService;
import solsalix.ezyhomes.util.PermissionModule;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class AddOtherServiceActivity extends AppCompatActivity implements View.OnClickListener, OnPalceSelectListener, IWebResponse, OnAlertClickListener, OnFinalAlertClickListener, GoogleMap.OnMapClickListener, FusedLocationService.LocationGetCallbacks, ResultCallback<LocationSettingsResult>, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Update interval of 10000 ms, which is 10 s; the fastest interval below is derived as half of
     * it, 10000 / 2 = 5000 ms.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    @BindView(R.id.spinnerServiceType)
    Spinner spinnerServiceType;
    @BindView(R.id.addres_edit)
    EditText addres_edit;
    @BindView(R.id.state_edit)
    TextView state_edit;
    @BindView(R.id.city_edit)
    TextView city_edit;

    @BindView(R.id.ser_detail_edit)
    EditText ser_detail_edit;
    @BindView(R.id.contact_edit)
    EditText contact_edit;
    @BindView(R.id.email_edit)
    EditText email_edit;
    @BindView(R.id.website_edit)
    EditText website_edit;
    @BindView(R.id.addservice)
    Button addservice;
    /**
     * Index into satelist of the chosen state, set in onItemClick. It preselects the row when the
     * picker opens again and gives the state id at submit.
     */
    int statePos = 0;
    int cityPos = 0;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    private GoogleMap map;
    @BindView(R.id.mapView)
    MapView mapView;
    UserBeans userBeans;
    @BindView(R.id.backsell)
    ImageView backsell;
    PrefSetup prefSetup;

    protected GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    @BindView(R.id.local)
    AutoCompleteTextView local;

    /**
     * Form values are copied here by onClick when addservice is pressed and passed as they stand
     * to AddServicesWebService. StateId and CityId first hold the label text for the placeholder
     * checks and then the real ids.
     */
    String OrgName;
    String OrgAddress;
    String StateId;
    String CityId;
    String LocationName;
    /**
     * lat and longitude start as empty strings and are sent with the form as held.
     */
    String lat = "";
    String longitude = "";
    String SericeDetails;
    String ContactNo;
    String EmailId;
    String website = "";
    String serviceID;

    @BindView(R.id.organis_edit)
    EditText organis_edit;

    @BindView(R.id.marker)
    ImageView BlueMarker;

    String Userid;
    private static final int REQUEST_RUNTIME_PERMISSION = 123;
    @BindView(R.id.text_no_of_photo)
    TextView text_no_of_photo;

    @BindView(R.id.img_no_photo)
    ImageView img_no_photo;
    /**
     * Last known device position, from onLocationReceived or from the fused service in onResult
     * and onActivityResult.
     */
    private LatLng latlng;
    protected Location mCurrentLocation;
    /**
     * Becomes true only inside the callback of a location update request, so onResume restarts
     * updates only after one request has already gone through.
     */
    protected Boolean mRequestingLocationUpdates= false;

    protected LocationRequest mLocationRequest;
    private String latitudeToServer;
    private String longitudeToServer;
    /**
     * Starts at 0 and is set to 1 by the first location change that arrives while a network is
     * available.
     */
    private int reversecodeisrunning = 0;
    private double SelectedLat = 0;
    private double SelectedLng = 0;
    private double bearing=0;
    /**
     * Factor from metres per second to km/h: 10 m/s * 3.60 = 36 km/h.
     */
    private final float metersSec_in_KMPH=3.60f;
    /**
     * Opens the photo screen in "add" mode. On return, onResume reads CommanPref.photos to show
     * the photo count and the first image.
     */
    public void moveToCamera(View view) {
        new PrefSetup(this).setType("add");
        startActivity(new Intent(AddOtherServiceActivity.this, SelectedPhotoTabActivity.class).putExtra("type", "add"));

    }

    /**
     * Stores the map and sets it up only when a location permission is held. Otherwise it asks for
     * both permissions with request code 1001, and onRequestPermissionsResult finishes the setup.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;


        // This branch asks only when neither fine nor coarse location is granted; holding either
        // one is enough to go to the setup branch.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    1001);

        } else {
            // Permission has already been granted
            fusedLocationService = new FusedLocationService(this, this);
            // setUpmap dereferences map, so it must run after map is assigned above.
            setUpmap ( );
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
     * Handles only request code 1001 from onMapReady. It reads the live permission state through
     * ContextCompat instead of grantResults, and both fine and coarse must be granted for the map
     * to be set up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults
    ) {


        if (requestCode == 1001) {
            // map was assigned in onMapReady before the permission request, so it is set by the
            // time this runs.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                // location permissions were approved

                fusedLocationService = new FusedLocationService(this, this);
                // setMyLocationEnabled needs a location permission, which is why it is inside the
                // granted check.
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

    }


    /**
     * Camera centre from the last camera move, kept both as a LatLng and as strings.
     */
    private LatLng camaraLatLong;
    private String tolattoserver;
    private String tolongtoserver;
    /**
     * Overwritten on each camera move in setUpmap. onLocationChanged seeds these only while
     * globalVariableLat is still 0.
     */
    private Double globalVariableLat = 0.0, globalVariableLong = 0.0;
    private float globalVariableSpeed = 0.0f;
    private Double globalVariableBearing=0.0;
    /**
     * Built in onCreate and rebuilt each time the map setup runs; its fixes come back through
     * onLocationReceived.
     */
    private FusedLocationService fusedLocationService;

    /**
     * Client id handed to enableAutoManage in buildGoogleApiClient.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Bias bounds given to the PlaceArrayAdapter for autocomplete queries.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));


    /**
     * Fix from FusedLocationService. It always stores latlng, but it moves the camera to zoom 16
     * and reverse geocodes only when the map is ready and neither isEdit nor isMapIconClicked is
     * set.
     */
    @SuppressWarnings("deprecation")

@Override
public void onLocationReceived(double lat, double lng)
{
    latlng= new LatLng(lat,lng);
    if (map != null && !isEdit && !isMapIconClicked) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
        getAddressFromLatLng(new LatLng(lat, lng));
    }

}
    /**
     * Both start false. isMapIconClicked is only read in onLocationReceived, and iscurrentlocation
     * is set true in onCreate.
     */
    boolean isMapIconClicked = false;
    boolean iscurrentlocation = false;
    /**
     * Answer to a location settings check. SUCCESS centres on the fused fix, or on the previous
     * latlng if there is none, and starts updates if the client is connected. RESOLUTION_REQUIRED
     * shows the system dialog, whose answer reaches onActivityResult under REQUEST_CHECK_SETTINGS.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {

        final com.google.android.gms.common.api.Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // A null fix leaves latlng as it was, so an older position can still be used
                // below.
                Location loc = fusedLocationService.getLocation();
                if (loc != null) {
                    latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                }
                if (latlng != null) {

                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
                    getAddressFromLatLng(latlng);
                }
                // requestLocationUpdates needs a connected client, so updates start only when it
                // is connected.
                if (mGoogleApiClient.isConnected()) {
                    startLocationUpdates();
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // If the dialog intent cannot be sent, the exception is dropped and nothing
                    // else happens.
                    status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Detaches the client from the autocomplete adapter while the connection is suspended;
     * onConnected attaches it again.
     */
    @Override
    public void onConnectionSuspended(int i) {

        mPlaceArrayAdapter.setGoogleApiClient(null);


    }

    /**
     * Pairs with the disconnect in onStop; the client comes from buildGoogleApiClient in onCreate.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        mGoogleApiClient.connect();
        Log.e("on start is called","on start is called");

    }

    /**
     * Reconnects after onPause disconnected. With a network it asks for the map again, which runs
     * onMapReady again, and it refreshes the photo count and thumbnail from CommanPref.photos.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        Log.e("onResume is called","onResume is called");
        mGoogleApiClient.connect();
        // With no network the map is not requested again and only a toast is shown.
        if(Utility.isNetworkAvailable()) {
            mapFragment.getMapAsync(this);
        } else {
            Toast.makeText(this,"Please check your internet connection",Toast.LENGTH_SHORT).show();

        }
        // Updates restart only when the client is already connected and an earlier request
        // succeeded.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates)
        {
            startLocationUpdates();
        }
        // Shows how many photos are held and decodes the first one's image string for the
        // thumbnail; with no photos the views keep what they showed.
        if (CommanPref.photos.size() > 0) {
            text_no_of_photo.setText(String.valueOf(CommanPref.photos.size()));
            img_no_photo.setImageBitmap(Utility.StringToBitMap(CommanPref.photos.get(0).getImage()));
        }
    }

    /**
     * Asks for fused location updates delivered to onLocationChanged, using mLocationRequest. Any
     * exception becomes a toast of its message, and the progress bar is hidden in every path.
     */
    protected void startLocationUpdates()
    {
        pbLoad.setVisibility(View.GONE);
        try
        {
            // Either permission is enough here, while onRequestPermissionsResult needs both.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                // The request is asynchronous; mRequestingLocationUpdates turns true only when its
                // status callback runs.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this).setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status)
                    {
                        mRequestingLocationUpdates=true;
                    }
                });


                pbLoad.setVisibility(View.GONE);



            }

        }catch (Exception e)
        {
            Toast toast=Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
            pbLoad.setVisibility(View.GONE);

        }


    }

    /**
     * Each fix updates the string coordinates and the bearing. The first fix seeds the global
     * position, speed and bearing only while globalVariableLat is 0, and camera moves in setUpmap
     * overwrite that latitude, so a fix after a camera move does not seed them.
     */
    @Override
    public void onLocationChanged(Location location)
    {
        mCurrentLocation = location;
        latitudeToServer = String.valueOf(mCurrentLocation.getLatitude());
        longitudeToServer = String.valueOf(mCurrentLocation.getLongitude());

        // Bearing is kept from the last fix that had one, so a fix without a bearing leaves the
        // old value.
        if (location.hasBearing())
        {
            this.bearing = location.getBearing();
        }

        if (globalVariableLat == 0) {
            globalVariableLat = mCurrentLocation.getLatitude();
            globalVariableLong = mCurrentLocation.getLongitude();
            // Speed comes in m/s and is stored in km/h, for example 5 m/s * 3.60 = 18 km/h.
            globalVariableSpeed = location.getSpeed() * metersSec_in_KMPH;
            globalVariableBearing = bearing;

        }

        Log.e("latitude on cahnged==", "" + latitudeToServer);
        Log.e("latitude on cahnged", "" + longitudeToServer);

        if (mCurrentLocation != null) {
            Log.e("called againg ", "called againg ");

            pbLoad.setVisibility(View.GONE);

            pbLoad.setVisibility(View.GONE);

            Log.e("close the dialog km", "close the dialog km");


            // Without a network only a toast is shown; with one, the flag below moves from 0 to 1
            // once.
            if (Utility.isNetworkAvailable()) {
                Log.e("address", "getting address of lat long");

                Double[] ds = {
                        Double.parseDouble(latitudeToServer),
                        Double.parseDouble(longitudeToServer)
                };

                if (reversecodeisrunning == 0) {
                    reversecodeisrunning = 1;
                }
            } else {
                Toast.makeText(this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
            }
            Log.e("show dialog here", "show dialog here");

        }


    }

    /**
     * Drops the client connection while paused; onResume connects again.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        Log.e("on pause is called","on pause is called");

        // The client is disconnected when paused and connected again in onResume.
        if(mGoogleApiClient.isConnected())
        {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Removes this activity as the listener for fused updates on mGoogleApiClient.
     */
    protected void stopLocationUpdates()
    {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Disconnects without checking the state, unlike onPause.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        Log.e("on stop is called","on stop is called");
        mGoogleApiClient.disconnect();
    }

    /**
     * Request code shared by startResolutionForResult in onResult and the case in
     * onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;


    /**
     * Built once in onCreate from mLocationRequest.
     */
    protected LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Wraps mLocationRequest in a settings request. It reads mLocationRequest at build time, so
     * that field must be set before this call to be included.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // Makes the settings dialog show without the option to never ask again.
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();

    }

    /**
     * Attaches the connected client so place autocomplete can query through it.
     */
    @Override
    public void onConnected(Bundle connectionHint) {

        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);

    }


    /**
     * Builds one client with the location and Places geo data APIs. onCreate calls this before
     * onStart, which calls connect on the result. enableAutoManage ties the client to this
     * activity and sends failures it cannot resolve to onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .build();
    }

    /**
     * Shows the connection error code in a long toast; nothing is retried here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this,
                "Google Places API connection failed with error code:" + connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();

    }

    /**
     * Request code 100 is ignored. REQUEST_CHECK_SETTINGS with RESULT_OK repeats the centring from
     * onResult's SUCCESS branch but does not start location updates; any other result leaves the
     * map as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                break;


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
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Centres the tapped point at zoom 16 and writes its address into the local field.
     */
    @Override
    public void onMapClick(LatLng point) {


        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        getAddressFromLatLng(point);
    }

    /**
     * Listens for camera moves, so every move, whether a drag, a tap, a place pick or a fix,
     * stores the new centre and reverse geocodes it into the local field.
     */
    public void setUpmap() {
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (map != null) {

                    Log.e("location", cameraPosition.target.toString());
                    // The centre is kept as a LatLng, as strings and in the global position, so a
                    // later onLocationChanged does not overwrite it.
                    camaraLatLong = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    tolattoserver = String.valueOf(cameraPosition.target.latitude);
                    tolongtoserver = String.valueOf(cameraPosition.target.longitude);
                    globalVariableLat = cameraPosition.target.latitude;
                    globalVariableLong = cameraPosition.target.longitude;
                    Log.e("camera latlong", "" + String.valueOf(camaraLatLong));
                    LatLng mLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);


                    // A blocking Geocoder lookup on each camera change.
                    getAddressFromLatLng(mLatLng);

                }

            }
        });
    }

    /**
     * Reverse geocodes one result with the platform Geocoder on the calling thread, which for
     * every caller here is the UI thread. It writes the first address line into local and returns
     * it. Any exception gives "" and leaves local unchanged.
     */
    private String getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);

        String address = "";
        try {
            // An empty result list makes get(0) throw, which lands in the catch.
            address = geocoder
                    .getFromLocation(latLng.latitude, latLng.longitude, 1).get(0).getAddressLine(0);
            Log.e("AADDERRE", address);

            // For "A, B, C, D" the split gives 4 parts and the logs print " D", " C" and " B". An
            // address with fewer than three parts throws here, before local is set.
            String[] arrr = address.split(",");
            Log.e("brokenString", "" + arrr[arrr.length - 1]);
            Log.e("brokenString1", "" + arrr[arrr.length - 2]);
            Log.e("brokenString2", "" + arrr[arrr.length - 3]);

            local.setText(address);

        } catch (Exception e) {
            e.printStackTrace();
            // The caller gets "" on failure; every caller here ignores the returned value.
            address = "";
        }

        return address;
    }

    /**
     * On an autocomplete pick, asks the Places API for the full place by id. The answer arrives
     * later in mUpdatePlaceDetailsCallback.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The item comes from the adapter's current list, so position must index that list.
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            Log.i("AddServices", "Selected: " + item.description);
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i("AddServices", "Fetching details for ID: " + item.placeId);
        }
    };
    /**
     * Places the marker for a picked place. A failed query is only logged; on success it takes the
     * first place, clears every earlier marker, drops one marker and centres on it at zoom 16.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                Log.e("AddServices", "Place query did not complete. Error: " +
                        places.getStatus().toString());
                return;
            }
            // Selecting the first object buffer.
            final Place place = places.get(0);
            places.getAttributions();
            if (place.getLatLng() != null) {
                // map.clear removes all markers, so at most one picked-place marker is shown at a
                // time.
                map.clear();
                map.addMarker(new MarkerOptions()
                        .position(place.getLatLng())
                        .title(""));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 16));

            }

        }
    };
    /**
     * Order matters here: views are bound before any of them is touched, the client is built
     * before onStart connects it, and init starts loading states.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_service);
        // The @BindView fields stay null until this bind call.
        ButterKnife.bind(this);

        // mListServices1 is replaced below by the list from the intent.
        mListServices1 = new ArrayList<>();
        mListServices = new ArrayList<>();
        pbLoad.setVisibility(View.GONE);

        Utility.setOnFinalAlertListener(this);
        Utility.setOnPalceSelectListener(this);
        Utility.setOnAlertClickListener(this);
        // Resets the shared upload counter and photo list so the count for this screen starts from
        // zero.
        CommanPref.uploaded=0;
        CommanPref.photos.clear();
        PermissionModule permissionModule = new PermissionModule(AddOtherServiceActivity.this);
        permissionModule.checkPermissions();
        buildGoogleApiClient();

        buildLocationSettingsRequest();
        // Looks up the same view id as the binding for local and reassigns it.
        local = (AutoCompleteTextView) findViewById(R.id.local);
        // Autocomplete suggestions start after 3 typed characters.
        local.setThreshold(3);


        iscurrentlocation=true;
        fusedLocationService = new FusedLocationService(this, this);
        // Expects an ArrayList of SubPropertyBean under the extra "mListServices".
        mListServices1 = (ArrayList<SubPropertyBean>) this.getIntent().getSerializableExtra("mListServices");

        prefSetup = new PrefSetup(this);
        userBeans =prefSetup.getUserDetail();
        // prefSetup.getUserDetail must give a user here, because its id is read at once.
        Userid = userBeans.getUserId();

        init();
        // getAsync leads to onMapReady; onResume calls it again, so the map setup can run more
        // than once.
        mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapFragment.onCreate(savedInstanceState);
        mapFragment.onResume();


        // Item clicks on the autocomplete list go to mAutocompleteClickListener, which fetches the
        // place details.
        local.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, null);
        local.setAdapter(mPlaceArrayAdapter);
        // A service list from the intent fills the spinner directly; an empty list loads it from
        // the server instead.
        if(mListServices1.size()>0)
        {

            // Each SubPropertyBean id and name becomes a UserTypeBeans row in the same order.
            for(int i=0;i<mListServices1.size();i++)
            {
                UserTypeBeans propertyBean = new UserTypeBeans();
                propertyBean.setId(mListServices1.get(i).getId());
                propertyBean.setUserType(mListServices1.get(i).getName());
                mListServices.add(propertyBean);
            }


            // The "Select Service" placeholder with id "-12" sits at index 0, so the spinner opens
            // on it, and onClick refuses to submit while it is selected.
            UserTypeBeans propertyBean = new UserTypeBeans();
            propertyBean.setId("-12");
            propertyBean.setUserType("Select Service");
            mListServices.add(0, propertyBean);
            if (mListServices.size() > 1) {
                spinnerServiceType.setAdapter(new UsertypeAdapter(this, mListServices));
            } else {
                loadServices();

            }

        } else {

            loadServices();

        }

    }

    /**
     * Posts the captured form to the server; the response comes through onSuccess. Offline, it
     * raises the "service" alert, and onSubmit maps that alert back to this method as a retry.
     */
    public void addServices() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(AddOtherServiceActivity.this, true);
            // SericeListId is not sent here; it comes back in the response and is then used for
            // the photo uploads.
            AddServicesWebService addServicesWebService = new AddServicesWebService(this, this, Userid, OrgName,OrgAddress, StateId, CityId, LocationName, lat, longitude, SericeDetails, ContactNo, EmailId,  website, serviceID);
            addServicesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddOtherServiceActivity.this, "service", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Requests the state list. The "states" response refills satelist in onSuccess. Offline, it
     * raises "state1", which onSubmit retries and onCancel answers by closing the screen.
     */
    public void loadStates() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(AddOtherServiceActivity.this, true);
            GetStatesWebService getStatesWebService = new GetStatesWebService(this, this);
            getStatesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddOtherServiceActivity.this, "state1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    SupportMapFragment mapFragment;

    /**
     * Requests cities for StateId, which should already hold an id picked in onItemClick. The
     * "Cities" response refills citylist.
     */
    public void loadCities() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(AddOtherServiceActivity.this, true);
            GetCitiesWebService getCitiesWebService = new GetCitiesWebService(this, StateId, this);
            getCitiesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddOtherServiceActivity.this, "city1", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Wires the four click targets, sets the placeholder labels that onClick compares against, and
     * starts the first state load.
     */
    private void init() {
        backsell.setOnClickListener(this);
        city_edit.setOnClickListener(this);
        state_edit.setOnClickListener(this);
        addservice.setOnClickListener(this);




        // These exact strings are what the submit checks look for, so changing them here means
        // changing the checks too.
        state_edit.setText("Select State");
        city_edit.setText("Select City");
        loadStates();

    }

    /**
     * Id of the newly added service, set from the "service" response and sent with every photo
     * upload.
     */
    String SericeListId = "";

    /**
     * The city and state labels open the picker over their list, or load the list when it is
     * empty. addservice checks the form and submits, and backsell goes back.
     */
    @Override
    public void onClick(View view) {

        if (view == city_edit) {
            // AlertPlaces is called with tag "add" and type 2 for cities (1 for states), and the
            // choice comes back to onItemClick.
            if (citylist.size() > 0) {
                Utility.AlertPlaces(AddOtherServiceActivity.this, "add", 2, cityPos, citylist);
            } else {
                loadCities();
            }
        }
        if (view == state_edit) {
            if (satelist.size() > 0) {
                Utility.AlertPlaces(AddOtherServiceActivity.this, "add", 1, statePos, satelist);
            } else {
                loadStates();
            }
        }
        if (view == addservice) {
            // The spinner position indexes mListServices directly, so position 0 is the "-12"
            // placeholder.
            serviceID=  mListServices.get(spinnerServiceType.getSelectedItemPosition()).getId();

            OrgName = organis_edit.getText().toString().trim();
            OrgAddress = addres_edit.getText().toString().trim();
            // StateId and CityId briefly hold the label texts so the placeholder checks below can
            // read them.
            StateId = state_edit.getText().toString().trim();
            CityId = city_edit.getText().toString().trim();
            LocationName = local.getText().toString().trim();
            SericeDetails = ser_detail_edit.getText().toString().trim();
            ContactNo = contact_edit.getText().toString().trim();
            EmailId = email_edit.getText().toString().trim();
            // Website is read but never checked, so it can stay empty.
            website = website_edit.getText().toString().trim();



          // Checks run in order and stop at the first failure, which gets either a centred toast
          // or a field error.
          if(serviceID.equalsIgnoreCase("-12"))
            {
                Utility.showCenterToast(this, "Please Select a Service first");

            } else if(OrgName.length()== 0)
            {
                organis_edit.setError("Required Field");
            }else if(OrgAddress.length()== 0)
            {
                addres_edit.setError("Required Field");
            }else if(StateId.equalsIgnoreCase("Select State"))
            {
                state_edit.setError("Required Field");
            }else if(CityId.equalsIgnoreCase("Select City"))
            {
                city_edit.setError("Required Field");
            }else if(LocationName.length() == 0)
            {
                local.setError("Required Field");
            }else if(SericeDetails.length() == 0)
            {
                ser_detail_edit.setError("Required Field");
            }else if(ContactNo.length() == 0)
            {
                contact_edit.setError("Required Field");
            }else if(EmailId.length() == 0)
            {
                email_edit.setError("Required Field");
            }else
            {
                // The label text is replaced with the real ids at statePos and cityPos in the
                // lists.
                StateId = satelist.get(statePos).getId();
                CityId = citylist.get(cityPos).getId();

                // Any label that contains "Select", not only the placeholder, blocks the submit
                // here.
                if (state_edit.getText().toString().contains("Select")) {
                    Utility.showCenterToast(AddOtherServiceActivity.this, "Please Select State first.");
                } else if (city_edit.getText().toString().contains("Select")) {
                    Utility.showCenterToast(AddOtherServiceActivity.this, "Please Select City first.");
                } else  {
                    addServices();
                }
            }
        }
        // Back arrow; finish plays the slide animation.
        if (view == backsell) {
            onBackPressed();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds view.
     */
    public void hideKeyBoardMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when an active network is connected or connecting. No active network, or any exception,
     * gives false.
     */
    public boolean isNatworkAvaliable() {
        boolean isConnectionAvail = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                isConnectionAvail = netInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isConnectionAvail;
    }
    /**
     * When true, onLocationReceived no longer moves the camera.
     */
    boolean isEdit = false;

    boolean iswoedit = false;

    /**
     * Dismissing the state or city picker does nothing.
     */
    @Override
    public void onCancel(String from, int type) {

    }

    /**
     * Handles a pick from AlertPlaces. Type 1 sets the state, records its index and id, and loads
     * its cities; any other type sets the city.
     */
    @Override
    public void onItemClick(String from, int type, String name) {

        // Only picks tagged "add", the tag onClick passes to AlertPlaces, are handled.
        if (from.equalsIgnoreCase("add")) {
            if (type == 1) {
                state_edit.setText(name);
                // Names are matched without regard to case. With duplicate names the last match
                // wins and loadCities runs once per match.
                for (int i = 0; i < satelist.size(); i++) {
                    if (name.equalsIgnoreCase(satelist.get(i).getName())) {
                        statePos = i;
                        StateId = satelist.get(i).getId();
                        loadCities();
                    }
                }
                // The city resets to its placeholder because a city chosen earlier belonged to the
                // old state.
                city_edit.setText("Select City");
            } else {
                city_edit.setText(name);
                // A city name with no match leaves cityPos and CityId as they were.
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
     * Scratch bean reused while parsing states and cities; each list holds the new instances.
     */
    PlaceBean PlaceBean;
    /**
     * Filled from the "states" and "Cities" responses and indexed by statePos and cityPos.
     */
    ArrayList<PlaceBean> satelist = new ArrayList<>();
    ArrayList<PlaceBean> citylist = new ArrayList<>();
    /**
     * Service list passed in by the intent in onCreate.
     */
    ArrayList<SubPropertyBean> mListServices1;

    /**
     * Routes each web response by its tag and hides the progress indicator first. Each list is
     * cleared before it is refilled, so a repeated response replaces the old entries instead of
     * adding to them.
     */
    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        if (tag.equalsIgnoreCase("states")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Each element needs "stateid" and "statename"; a missing key throws and jumps
                    // to the catch.
                    JSONArray jsonArray = new JSONArray(response.toString());

                    satelist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PlaceBean = new PlaceBean();

                        PlaceBean.setId(jsonObject.getString("stateid"));
                        PlaceBean.setName(jsonObject.getString("statename"));
                        satelist.add(PlaceBean);
                    }

                    // An empty array means there are no states to pick, so the "state1" retry
                    // alert is shown.
                    if (satelist.size() <= 0) {


                        Utility.AlertError(AddOtherServiceActivity.this, "state1", "Unable to fetch States\n retry or try again later.", false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Utility.AlertError(AddOtherServiceActivity.this, "state1", "     Server not Responding,\n    Please try again later.", false);

                }
            } else {
                // A null response shows the same retry alert but passes true as the last argument.
                Utility.AlertError(AddOtherServiceActivity.this, "state1", "     Server not Responding,\n    Please try again later.", true);
            }
        } else if (tag.equalsIgnoreCase("Cities")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Each element needs "cityid" and "cityname".
                    JSONArray jsonArray = new JSONArray(response.toString());
                    citylist.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PlaceBean = new PlaceBean();
                        PlaceBean.setId(jsonObject.getString("cityid"));
                        PlaceBean.setName(jsonObject.getString("cityname"));
                        citylist.add(PlaceBean);
                    }
                    // Empty or failed city lists both raise "city1", which onSubmit retries with
                    // loadCities for the same StateId.
                    if (citylist.size() <= 0) {
                        Utility.AlertError(AddOtherServiceActivity.this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    Utility.AlertError(AddOtherServiceActivity.this, "city1", "Unable to fetch Cities for the Selected State\n retry or try again later.", false);

                }
            } else {
                Utility.AlertError(AddOtherServiceActivity.this, "city1", "     Server not Responding,\n    Please try again later.", true);
            }
        } else if (tag.equalsIgnoreCase("service"))
        {
            // The response is an array whose first object has a "StatusCode"; only "200" counts as
            // added.
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    Log.d("xsj",  jsonObject.getString("StatusCode"));
                    String StatusCode="200";

                    StatusCode= jsonObject.getString("StatusCode");

                    // Any code other than "200" raises the "service" alert, whose retry posts the
                    // form again.
                    if(StatusCode.equals("200")) {

                        SericeListId= jsonObject.getString("SericeListId");
                        // Photos go up only after the server returns a SericeListId, since each
                        // upload task sends that id. With no photos held, no task runs and the
                        // success alert is shown at once.
                        for ( int i=0;i<CommanPref.photos.size();i++)
                        {
                            AsyncLoadImage asyncLoadImage=new AsyncLoadImage( CommanPref.photos.get(i));
                            asyncLoadImage.execute();
                        }
                        if (CommanPref.photos.isEmpty()) {
                            Utility.finalAlert("AddService","Service Added successfully",AddOtherServiceActivity.this);
                        }

                    } else
                        {
                        Utility.AlertError(AddOtherServiceActivity.this, "service", "Unable to Add Service, try again.", false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                   Utility.AlertError(AddOtherServiceActivity.this, "service", "Unable to Add Service, try again.", false);
                }

            } else {
                Utility.AlertError(AddOtherServiceActivity.this, "service", "     Server not Responding,\n    Please try again later.", false);
            }
        } else if (tag.equalsIgnoreCase("servicesAdd")) {
            // Rebuilds the spinner list from "Id" and "serviceType" and puts the "-12" placeholder
            // at index 0.
            Utility.hideProgress();
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    // Cleared before parsing, so a failure part way leaves only the rows parsed so
                    // far.
                    mListServices.clear();
                    JSONArray jsonArray = new JSONArray(response.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        UserTypeBeans propertyBean = new UserTypeBeans();
                        propertyBean.setId(jsonObject.getString("Id"));
                        propertyBean.setUserType(jsonObject.getString("serviceType"));
                        mListServices.add(propertyBean);

                    }

                    UserTypeBeans propertyBean = new UserTypeBeans();
                    propertyBean.setId("-12");
                    propertyBean.setUserType("Select Service");
                    mListServices.add(0, propertyBean);
                    // A size of 1 means only the placeholder, so the server list was empty and the
                    // retry alert is shown.
                    if (mListServices.size() > 1) {
                        spinnerServiceType.setAdapter(new UsertypeAdapter(this, mListServices));
                    } else {
                        Utility.AlertError(AddOtherServiceActivity.this, "servicesAdd", "     Server not Responding,\n    Please try again later.", false);
                    }
                } catch (Exception e) {
                    // On a parse failure the placeholder is still put first and the adapter still
                    // set, so the spinner shows the placeholder ahead of any rows parsed before
                    // the error. For example, a failure on the third element leaves the
                    // placeholder and two rows.
                    e.printStackTrace();
                    UserTypeBeans propertyBean = new UserTypeBeans();
                    propertyBean.setId("-12");
                    propertyBean.setUserType("Select Service");
                    mListServices.add(0, propertyBean);
                    spinnerServiceType.setAdapter(new UsertypeAdapter(this, mListServices));

                    Utility.AlertError(AddOtherServiceActivity.this, "servicesAdd", "     Server not Responding,\n    Please try again later.", false);
                }
            }
        }

    }


    @Override
    public void onFail(String tag, String errorMsg) {
        // The progress indicator is hidden before the alert, and every tag gets the same message.
        Utility.hideProgress();
        String typ = "";
        // Tags are mapped onto alert tags that onSubmit knows. Anything that is not "states",
        // "Cities" or "servicesAdd" falls to "service", and submitting that alert resends addServices.
        if (tag.equalsIgnoreCase("states")) {
            typ = "state1";
        } else if (tag.equalsIgnoreCase("Cities")) {
            typ = "city1";
        } else if (tag.equalsIgnoreCase("servicesAdd")) {
            typ = "servicesAdd";
        } else {
            typ = "service";
        }

        Utility.AlertError(AddOtherServiceActivity.this, typ, "     Server not Responding,\n    Please try again later.", false);
    }

    /**
     * Every finish, including the ones from onCancel and onClickOk, plays the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    /**
     * Cancelling an alert closes the screen only for "state1"; every other tag leaves the form
     * open.
     */
    @Override
    public void onCancel(String from) {
        if (from.equalsIgnoreCase("state1")) {
            finish();
        } else if (from.equalsIgnoreCase("city1")) {

        } else if (from.equalsIgnoreCase("servicesAdd")) {

        }
    }

    /**
     * Retry for an alert: "state1", "city1" and "servicesAdd" reload their list, and any other tag
     * posts the form again.
     */
    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("state1")) {
            loadStates();
        } else if (from.equalsIgnoreCase("city1")) {
            loadCities();
        } else if (from.equalsIgnoreCase("servicesAdd")) {
            loadServices();
        } else
        {
            addServices();
        }

    }

    /**
     * Spinner data; index 0 is always the "-12" placeholder once the list is built.
     */
    ArrayList<UserTypeBeans> mListServices = new ArrayList<>();

    /**
     * Requests the service types with tag "servicesAdd", the tag onSuccess and onFail match.
     */
    public void loadServices() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(AddOtherServiceActivity.this, true);

            GetServicesWebService servicesWebService = new GetServicesWebService(this, this, "servicesAdd");
            servicesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(AddOtherServiceActivity.this, "servicesAdd", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    /**
     * Only the "AddService" final alert closes the screen when OK is pressed.
     */
    @Override
    public void onClickOk(String from) {
        if(from.equalsIgnoreCase("AddService"))
        {

            finish();
        }
    }

    /** Set when a photo upload fails or the server refuses it. */
    boolean photoFailed = false;

    /**
     * Uploads one held photo for the service in SericeListId. One task runs per photo, and the
     * last one to finish shows the final alert, success or the failed photos.
     */
    class AsyncLoadImage extends AsyncTask<String, Void, String> {

        /**
         * Photo uploaded by this task; it comes from CommanPref.photos.
         */
        MyPhoto myPhoto;

        /**
         * True only when the response's first object has StatusCode "200"; it stays false when the
         * call or the parsing throws.
         */
        boolean flag = false;

        AsyncLoadImage(MyPhoto myPhoto) {
            this.myPhoto = myPhoto;
        }

        /**
         * Shows the shared progress indicator, which onPostExecute hides again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utility.showProgressBar(AddOtherServiceActivity.this, false);
        }

        /**
         * Runs on a background thread and sends the cover flag ("1" or "0"), the image string as
         * held, and SericeListId. It returns the raw response, or "" when the call throws.
         */
        @Override
        protected String doInBackground(String... params) {
            Log.d("inside ", " do in back above");

            String res = "";
            try {
                String IsCoverimage;
                if (myPhoto.iscover( )) {
                    IsCoverimage = "1";
                } else {
                    IsCoverimage = "0";
                }
                res = CmdFactory.getInstance().createSendOImagesCmd(AddOtherServiceActivity.this, IsCoverimage, myPhoto.getImage(),SericeListId);
                flag = new JSONArray(res).getJSONObject(0).getString("StatusCode").equals("200");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return res;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so changing the shared counter and the photo list here is
            // done on one thread.
            Utility.hideProgress();
            try {
                CommanPref.uploaded++;
                // Once any upload fails, photoFailed stays true; this method never sets it back to
                // false.
                photoFailed = photoFailed || !flag;
                // Every upload task bumps this shared counter once, pass or fail; a failed one
                // sets photoFailed. The final alert fires only when the count equals the photo
                // total, so 3 photos need 3 finished tasks before the list is cleared and the
                // counter reset to 0.
                if (CommanPref.uploaded == CommanPref.photos.size())
                {
                    CommanPref.uploaded = 0;
                    CommanPref.photos.clear();
                    // The message depends only on photoFailed, so one failed photo gives the
                    // partial message even when the others went up.
                    String message = photoFailed ? "Service added, but its photos could not be uploaded" : "Service Added successfully";

                    Utility.showCenterToast(AddOtherServiceActivity.this, message);

                    // The "AddService" tag makes onClickOk close the screen.
                    Utility.finalAlert("AddService",message,AddOtherServiceActivity.this);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
