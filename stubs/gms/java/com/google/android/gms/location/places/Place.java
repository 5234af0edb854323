// Stand-in for Google Play services' places Place, written for this project.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final LatLng latLng;

    Place(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Only the position is kept; the Play services Place also gives id, name and address.
     */
    public LatLng getLatLng() {
        return latLng;
    }
}
