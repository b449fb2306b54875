package com.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h4>PolylineEncodedJSONParser</h4>
 * <p>Reads the encoded overview polyline of the first route of a Directions answer</p>
 */
public class PolylineEncodedJSONParser {

    /**
     * Only the first route is read. An empty routes array or any missing key throws JSONException.
     */
    public String parse(JSONObject jObject) throws JSONException {
        return jObject.getJSONArray("routes").getJSONObject(0).getJSONObject("overview_polyline").getString("points");
    }
}
