/*
 * Turns the JSON object into a list with one single-key map per prediction, in array order.
 * Callers then read each map's "description".
 */
package solsalix.ezyhomes.rest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a place autocomplete reply: one map per entry of "predictions", holding its
 * "description".
 */
public class PlaceJSONParser {

    public List<HashMap<String, String>> parse(JSONObject jObject) throws JSONException {
        // A missing "predictions" array, or an entry without "description", throws JSONException
        // to the caller. An empty array yields an empty list.
        JSONArray jPlaces = jObject.getJSONArray("predictions");
        List<HashMap<String, String>> places = new ArrayList<>();
        for (int i = 0; i < jPlaces.length(); i++) {
            HashMap<String, String> place = new HashMap<>();
            place.put("description", jPlaces.getJSONObject(i).getString("description"));
            places.add(place);
        }
        return places;
    }
}
