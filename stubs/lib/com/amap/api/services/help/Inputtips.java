// Stands in for AMap's com.amap.api.services.help.Inputtips (address suggestions while typing).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers with the entries of the POI data (amap_stub_poi.json, see PoiData) whose name or address
 * contains the keyword: only the query city's with setCityLimit(true), else the query city's
 * first. The city may be a name (with or without 市), citycode or adcode. The list arrives on the
 * main thread with code CODE_AMAP_SUCCESS.
 */
public class Inputtips {
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> inCity = new ArrayList<>();
                List<Tip> elsewhere = new ArrayList<>();
                String keyword = query.keyword == null ? "" : query.keyword.trim();
                if (!keyword.isEmpty()) {
                    for (PoiData.Entry entry : PoiData.all()) {
                        if (!entry.name.contains(keyword) && !entry.address.contains(keyword)) {
                            continue;
                        }
                        if (entry.inCity(query.city)) {
                            inCity.add(toTip(entry));
                        } else if (!query.cityLimit) {
                            elsewhere.add(toTip(entry));
                        }
                    }
                }
                inCity.addAll(elsewhere);
                InputtipsListener l = listener;
                if (l != null) {
                    l.onGetInputtips(inCity, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static Tip toTip(PoiData.Entry entry) {
        Tip tip = new Tip();
        tip.setPoiID(entry.id);
        tip.setName(entry.name);
        tip.setAddress(entry.address);
        tip.setDistrict(entry.province + entry.city + entry.district);
        tip.setAdcode(entry.adcode);
        tip.setTypeCode(entry.typecode);
        tip.setPostion(new LatLonPoint(entry.lat, entry.lng));
        return tip;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
