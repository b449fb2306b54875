/*
 * Turns a Google Directions JSON answer into one list of points per route, joining every leg and
 * step of that route in order. Each step's encoded polyline goes through decodePoly, and each
 * decoded point becomes a map holding its latitude and longitude as strings under "lat" and "lng".
 * A missing key makes the org.json getters throw JSONException, which parse passes to its caller.
 */
package com.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <h4>DirectionsJSONParser</h4>
 * <p>Turns a Directions answer into its routes, each a list of points with "lat" and "lng"</p>
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            // A fresh list per route keeps the routes apart while the points of all its legs and
            // steps go into the same one.
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String strPolyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (double[] point : decodePoly(strPolyline)) {
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("lat", Double.toString(point[0]));
                        hm.put("lng", Double.toString(point[1]));
                        path.add(hm);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /** Decodes an encoded polyline into latitude/longitude pairs. */
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        // Each point is stored as the change from the one before, so lat and lng add up across the
        // loop; a string that ends partway through a value runs charAt past the end and throws.
        while (index < encoded.length()) {
            int[] result = new int[2];
            for (int n = 0; n < 2; n++) {
                int b, shift = 0, value = 0;
                do {
                    // After subtracting 63 a character carries 5 value bits, and a result of 0x20
                    // or more means another character follows; for example '?' (63) gives 0, a
                    // last chunk with value 0.
                    b = encoded.charAt(index++) - 63;
                    value |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit holds the sign: an odd value is turned negative with ~(value >>
                // 1), so 3 gives ~1 = -2, while 4 gives 2.
                result[n] = ((value & 1) != 0 ? ~(value >> 1) : (value >> 1));
            }
            lat += result[0];
            lng += result[1];
            // The format stores degrees times 100000, so dividing by 1E5 gives them back; a sum of
            // 3850000 becomes 38.5.
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
