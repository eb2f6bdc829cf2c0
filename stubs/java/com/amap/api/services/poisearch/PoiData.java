// Part of the stand-in for AMap's search SDK (com.amap.api:search, which needs AMap's server): the
// small POI data file pois.json beside this class (stubs/resources), which the search and the
// stand-in location client's address fall-back read.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public final class PoiData {
    private static ArrayList<PoiItem> items;

    private PoiData() {
    }

    private static synchronized ArrayList<PoiItem> items() {
        if (items == null) {
            items = new ArrayList<>();
            try (InputStream in = PoiData.class.getResourceAsStream("pois.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                            o.getString("title"), o.getString("snippet"));
                    item.setProvinceName(o.getString("province"));
                    item.setCityName(o.getString("city"));
                    item.setCityCode(o.getString("cityCode"));
                    item.setAdName(o.getString("adName"));
                    items.add(item);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("pois.json", e);
            }
        }
        return items;
    }

    /**
     * The places whose name or address holds the keyword, in the city given by code or name (all
     * cities when empty).
     */
    public static ArrayList<PoiItem> search(String keyword, String city) {
        String key = keyword.toLowerCase(Locale.ROOT);
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : items()) {
            boolean inCity = city == null || city.isEmpty()
                    || city.equals(item.getCityCode()) || city.equals(item.getCityName());
            if (inCity && (item.getTitle().toLowerCase(Locale.ROOT).contains(key)
                    || item.getSnippet().toLowerCase(Locale.ROOT).contains(key))) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The place closest to the point (by squared degrees, enough at this scale).
     */
    public static PoiItem nearest(double latitude, double longitude) {
        PoiItem nearest = null;
        double best = Double.MAX_VALUE;
        for (PoiItem item : items()) {
            double dLat = item.getLatLonPoint().getLatitude() - latitude;
            double dLng = item.getLatLonPoint().getLongitude() - longitude;
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = item;
            }
        }
        return nearest;
    }

    /**
     * The code of the named city, "" for a city not in the file.
     */
    public static String cityCode(String cityName) {
        for (PoiItem item : items()) {
            if (item.getCityName().equals(cityName)) {
                return item.getCityCode();
            }
        }
        return "";
    }
}
