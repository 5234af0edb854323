/*
 * Wraps a Google Play services location client for a single caller. The constructor builds a
 * high-accuracy request and starts connecting straight away, so there is no separate start call.
 * When the connection comes up, onConnected first replays the last cached fix, if there is one,
 * and then subscribes to updates. Each fix, replayed or live, passes through onLocationChanged,
 * which stores it for getLocation and passes its latitude and longitude to the callback. A failed
 * connection is only logged.
 */
package solsalix.ezyhomes.util;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Connects to the fused location provider as soon as it is made, and hands the last known fix
 * and every later one to its LocationGetCallbacks.
 */
public class FusedLocationService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "FusedLocationService";
    /**
     * Both intervals are in milliseconds: updates are asked for about every ten seconds, and
     * FASTEST_INTERVAL keeps them from arriving more often than every five seconds.
     */
    private static final long INTERVAL = 10000;
    private static final long FASTEST_INTERVAL = 5000;

    public interface LocationGetCallbacks {
        void onLocationReceived(double lat, double lng);
    }

    private final LocationGetCallbacks locationGetCallbacks;
    private final GoogleApiClient googleApiClient;
    private final LocationRequest locationRequest;
    private Location location;

    public FusedLocationService(Activity activity, LocationGetCallbacks locationGetCallbacks) {
        this.locationGetCallbacks = locationGetCallbacks;
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Connecting here means callbacks can start as soon as the constructor returns, so the
        // callback object must already be able to take fixes.
        googleApiClient.connect();
    }

    /**
     * The latest fix, or null before the first one arrives.
     */
    public Location getLocation() {
        return location;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        // getLastLocation returns null when no fix is cached, for example on a freshly booted
        // device; the first fix then comes only from the subscription below.
        if (lastLocation != null) {
            onLocationChanged(lastLocation);
        }
        // Registered after the replay, so a cached fix reaches the callback before any live one.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "Location services connection failed: " + connectionResult.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before the callback runs, so a callback that calls getLocation sees this same
        // fix.
        this.location = location;
        locationGetCallbacks.onLocationReceived(location.getLatitude(), location.getLongitude());
    }
}
