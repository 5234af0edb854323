// Stand-in for Google Play services' places GeoDataApi, written for this project. With no places
// service here, autocomplete answers from Android's Geocoder (when the device has one), and
// getPlaceById knows the places of the predictions it made.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoDataApi {

    private static final int SUCCESS = 0;
    private static final int NETWORK_ERROR = 7;
    private static final int ERROR = 13;
    private static final int MAX_PREDICTIONS = 5;

    /** Places by id, for every prediction made so far. */
    private final Map<String, Place> known = Collections.synchronizedMap(new HashMap<String, Place>());

    /** The bounds are only a bias for the real service; the Geocoder is asked without them. */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        // The filter is ignored as well, where the real service narrows predictions by it.
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!Geocoder.isPresent()) {
            return new PendingResult<>(new AutocompletePredictionBuffer(new Status(SUCCESS), predictions));
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(client.getContext()).getFromLocationName(query, MAX_PREDICTIONS);
        } catch (IOException e) {
            return new PendingResult<>(new AutocompletePredictionBuffer(new Status(NETWORK_ERROR), predictions));
        }
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        for (Address address : addresses) {
            List<String> lines = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.add(address.getAddressLine(i));
            }
            String text = lines.isEmpty() ? address.getFeatureName() : TextUtils.join(", ", lines);
            if (text == null) {
                continue;
            }
            // The text itself serves as the place id.
            LatLng latLng = address.hasLatitude() && address.hasLongitude()
                    ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
            // Ids resolve only in this instance, after a prediction produced them; the real
            // service resolves any place id.
            known.put(text, new Place(latLng));
            predictions.add(new AutocompletePrediction(text, text));
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(new Status(SUCCESS), predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> places = new ArrayList<>();
        for (String id : placeIds) {
            Place place = known.get(id);
            if (place == null) {
                return new PendingResult<>(new PlaceBuffer(new Status(ERROR), new ArrayList<Place>()));
            }
            places.add(place);
        }
        return new PendingResult<>(new PlaceBuffer(new Status(SUCCESS), places));
    }
}
