// Stands in for AMap's POI database: the named places of amap_stub_poi.json beside it (a classpath resource).
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The places the location, reverse geocoding and input tips stand-ins answer from. Each entry of
 * the list has name, address (street), district, province, city, adcode, citycode, typecode, lat
 * and lng.
 */
public final class PoiData {
    private static final String LIST = "amap_stub_poi.json";
    private static volatile List<Entry> entries;

    private PoiData() {
    }

    public static List<Entry> all() {
        if (entries == null) {
            synchronized (PoiData.class) {
                if (entries == null) {
                    entries = Collections.unmodifiableList(load());
                }
            }
        }
        return entries;
    }

    /**
     * The entry closest to the point (great-circle distance).
     */
    public static Entry nearest(double lat, double lng) {
        LatLng point = new LatLng(lat, lng);
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Entry entry : all()) {
            float d = AMapUtils.calculateLineDistance(point, new LatLng(entry.lat, entry.lng));
            if (d < bestDistance) {
                bestDistance = d;
                best = entry;
            }
        }
        return best;
    }

    private static List<Entry> load() {
        try (InputStream in = PoiData.class.getResourceAsStream(LIST)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<Entry> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Entry(i, array.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + LIST, e);
        }
    }

    public static final class Entry {
        public final String id;
        public final String name;
        public final String address;
        public final String district;
        public final String province;
        public final String city;
        public final String adcode;
        public final String citycode;
        public final String typecode;
        public final double lat;
        public final double lng;

        Entry(int index, JSONObject o) {
            // Ids are built from the adcode and the list position rather than taken from AMap, so
            // adcode 310101 at index 7 gives P310101007.
            id = "P" + o.optString("adcode") + String.format("%03d", index);
            name = o.optString("name");
            address = o.optString("address");
            district = o.optString("district");
            province = o.optString("province");
            city = o.optString("city");
            adcode = o.optString("adcode");
            citycode = o.optString("citycode");
            typecode = o.optString("typecode");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }

        /** Whether the city, given as name (with or without 市), citycode or adcode, is this entry's. */
        public boolean inCity(String cityQuery) {
            if (cityQuery == null || cityQuery.isEmpty()) {
                return false;
            }
            return city.startsWith(cityQuery) || cityQuery.startsWith(city)
                    || citycode.equals(cityQuery) || adcode.equals(cityQuery);
        }
    }
}
