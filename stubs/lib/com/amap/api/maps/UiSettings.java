// Stands in for AMap's com.amap.api.maps.UiSettings (map controls; the plain map view draws none).
package com.amap.api.maps;

/**
 * The flags are only stored; AMap's own UiSettings shows or hides these controls.
 */
public class UiSettings {
    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private int logoBottomMargin;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
