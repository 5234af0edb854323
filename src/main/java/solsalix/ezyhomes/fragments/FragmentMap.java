/*
 * Reads the coordinates from the arguments while building the view, then puts a new
 * SupportMapFragment into R.id.mapFrame and asks it for its map. When onMapReady runs, it places
 * the marker and moves the camera there at zoom 15.
 */
package solsalix.ezyhomes.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import solsalix.ezyhomes.R;

/**
 * Shows a map with a marker at the point given by the string arguments "lat" and "lan", and the
 * camera on it.
 */
public class FragmentMap extends Fragment implements OnMapReadyCallback {
    private static final float ZOOM = 15f;
    LatLng latLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Both arguments must be present and numeric. A missing one reaches Double.parseDouble as
        // null, and a bad one fails to parse; either way it throws before the view is returned.
        latLng = new LatLng(Double.parseDouble(getArguments().getString("lat")),
                Double.parseDouble(getArguments().getString("lan")));
        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.mapFrame, mapFragment).commit();
        // latLng is assigned before this call, so it is already set when onMapReady runs.
        mapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(latLng));
        // The camera jumps to the point without an animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }
}
