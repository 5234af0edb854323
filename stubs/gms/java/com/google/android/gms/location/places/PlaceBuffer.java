// Stand-in for Google Play services' places PlaceBuffer, written for this project.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PlaceBuffer {

    private final Status status;
    private final List<Place> places;

    PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Unlike Play services, this buffer has no getCount() or release().
     */
    public Place get(int position) {
        return places.get(position);
    }

    /** The stand-in's places need no third-party attribution. */
    public CharSequence getAttributions() {
        return null;
    }
}
