/*
 * Turns Places autocomplete predictions into suggestion rows. The filter from getFilter calls
 * getPredictions on its worker thread with the typed text. getPredictions queries GeoDataApi with
 * the bounds and filter given at construction, blocks until the answer comes, and copies each
 * prediction into a PlaceAutocomplete. publishResults then puts the new list into mResultList,
 * which getCount and getItem read, so the rows come from the last query that returned at least one
 * prediction.
 */
package solsalix.ezyhomes;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggests places for the typed text from the Places Geo Data API. It asks only while a
 * connected client has been set through setGoogleApiClient; without one it suggests nothing.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {
    private static final String TAG = "PlaceArrayAdapter";
    /**
     * Null whenever no connected client has been set; getPredictions reads it once per query.
     */
    private GoogleApiClient mGoogleApiClient;
    private AutocompleteFilter mPlaceFilter;
    private LatLngBounds mBounds;
    /**
     * Replaced whole by publishResults and never changed in place; it is empty until the first
     * non-empty answer, so getCount starts at 0.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();

    /**
     * Bounds and filter are passed unchanged to every query. Items are kept in mResultList, not in
     * ArrayAdapter's own list, so getCount and getItem are overridden to read it.
     */
    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds,
                             AutocompleteFilter filter) {
        super(context, resource);
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    /**
     * A null or not yet connected client stops the queries until a connected one is set.
     */
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        // The connection state is checked only here, when the client is set.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            mGoogleApiClient = null;
        } else {
            mGoogleApiClient = googleApiClient;
        }
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Runs on the filter's background thread and waits up to 60 seconds for the answer.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        // Copied to a local so that a setGoogleApiClient call from the UI thread cannot change it
        // between the null check and the request.
        GoogleApiClient client = mGoogleApiClient;
        if (client == null) {
            return null;
        }
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(client, constraint.toString(), mBounds, mPlaceFilter);
        // Blocks this thread until the answer arrives or 60 seconds pass; a timeout comes back as
        // a non-success status and takes the branch below.
        AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
        if (!autocompletePredictions.getStatus().isSuccess()) {
            Log.e(TAG, "Error getting place predictions: " + autocompletePredictions.getStatus().toString());
            autocompletePredictions.release();
            return null;
        }
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();
        // Place id and text are copied out of the buffer because its entries are not usable after
        // release.
        for (AutocompletePrediction prediction : autocompletePredictions) {
            // A null style gives the full text with no span styling.
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        autocompletePredictions.release();
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint sends no query and leaves count at 0.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> predictions = getPredictions(constraint);
                    if (predictions != null) {
                        results.values = predictions;
                        results.count = predictions.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Count 0 covers no client, a failed or timed-out query and an empty answer; in
                // each case mResultList keeps its previous contents and the view is invalidated.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * One suggestion: the place id and the text shown for it.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // ArrayAdapter's default row view shows each item's toString, so this is the text of
            // the suggestion.
            return description.toString();
        }
    }
}
