// Stand-in for Google Play services' maps UiSettings, written for this project: it only keeps
// what it is given.
package com.google.android.gms.maps;

public final class UiSettings {

    /**
     * No getters, unlike Play services' isCompassEnabled().
     */
    private boolean zoomControls;
    private boolean compass;
    private boolean myLocationButton;
    private boolean zoomGestures;
    private boolean rotateGestures;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
