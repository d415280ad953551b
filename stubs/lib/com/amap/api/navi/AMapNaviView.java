// Stands in for AMap's com.amap.api.navi.AMapNaviView (a plain view with one solid background; nothing is drawn).
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tells its listener, on the main looper, that the view has loaded once the listener is set.
 */
public class AMapNaviView extends FrameLayout {
    private static final int BACKGROUND = 0xFFE8ECEF;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions viewOptions;
    private int naviMode;
    private int showMode = 1;
    private boolean carOverlayVisible = true;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Nothing to create: there is no renderer.
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
        // Unlike AMap's view, which reports onNaviViewLoaded once its map has loaded, this stub
        // posts that call to the main looper each time a listener is set.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapNaviViewListener l = AMapNaviView.this.listener;
                if (l != null) {
                    l.onNaviViewLoaded();
                }
            }
        });
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        // The options, modes and car overlay flag are only stored and never change what is shown,
        // unlike AMap's view.
        this.viewOptions = options;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setCarOverlayVisible(boolean visible) {
        this.carOverlayVisible = visible;
    }
}
