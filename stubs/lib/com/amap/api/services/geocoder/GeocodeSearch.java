// Stands in for AMap's com.amap.api.services.geocoder.GeocodeSearch (reverse geocoding).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiData;

/**
 * Reverse geocoding answers with the nearest entry of the POI data
 * (amap_stub_poi.json, see PoiData), on the main thread, with code CODE_AMAP_SUCCESS.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The answer comes from the local list whatever the query's radius and coordinate
                // type, and always with the success code, whereas AMap's service searches online
                // and can report failure codes.
                PoiData.Entry poi = PoiData.nearest(query.getPoint().getLatitude(),
                        query.getPoint().getLongitude());
                RegeocodeAddress address = new RegeocodeAddress(
                        poi.province + poi.city + poi.district + poi.name, poi.province, poi.city);
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
