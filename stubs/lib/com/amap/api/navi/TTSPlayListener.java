// Stands in for AMap's com.amap.api.navi.TTSPlayListener.
package com.amap.api.navi;

public interface TTSPlayListener {
    void onPlayStart(String text);

    void onPlayEnd(String text);
}
