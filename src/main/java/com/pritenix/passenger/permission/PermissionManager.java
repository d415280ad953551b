/*
 * Holds one request at a time in a process-wide singleton: the activity, permissions and listener
 * set by init, permissions and request stay in its fields until onResult hands the outcome over
 * and clears them. The calls must come in that order, since request reads both mActivity and
 * mPermissions. The platform's answer arrives at PermissionFragment, which reaches the same state
 * through getInstance().
 */
package com.pritenix.passenger.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

/**
 * Runtime permission request: getInstance().init(activity).permissions(...).request(listener).
 * Permissions already granted (or Android below 6.0) give onSucceed at once; otherwise the
 * platform's request runs through a headless fragment added to the activity, and its result gives
 * onSucceed when every permission is granted, else onFiled. isShowing is true while a request is
 * on screen.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "PermissionManager_fragment";
    private static final int REQUEST_CODE = 1001;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile PermissionManager permissionManager;
    private Activity mActivity;
    private String[] mPermissions;
    private PermissionListener mListener;
    private boolean isShowing = false;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (permissionManager == null) {
            synchronized (PermissionManager.class) {
                if (permissionManager == null) {
                    permissionManager = new PermissionManager();
                }
            }
        }
        return permissionManager;
    }

    public PermissionManager init(Activity activity) {
        mActivity = activity;
        return this;
    }

    public PermissionManager permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void request(PermissionListener listener) {
        mListener = listener;
        // Only permissions not yet granted are asked for: with permissions(CAMERA, LOCATION) and
        // CAMERA already granted, the dialog asks for LOCATION alone.
        List<String> denied = PermissionUtils.getDeniedPermissions(mActivity, mPermissions);
        if (!PermissionUtils.isUpAndroidM() || denied.isEmpty()) {
            LogUtil.i("permissions granted");
            onResult(true);
            return;
        }
        LogUtil.i("request permissions:" + denied);
        // The activity must be a FragmentActivity; any other Activity fails this cast with
        // ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        // A fragment left from an earlier request is reused under the same tag instead of adding a
        // second one.
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment before requestPermissions below, which fails on a
            // fragment not yet attached to a host; AllowingStateLoss lets the add go through even
            // after the activity saved its state.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        isShowing = true;
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    private void onResult(boolean isGranted) {
        isShowing = false;
        // Fields are cleared before the callback so the listener can start a new request from
        // inside it and the activity is not held after the request ends.
        PermissionListener listener = mListener;
        mListener = null;
        mActivity = null;
        if (listener != null) {
            if (isGranted) {
                listener.onSucceed();
            } else {
                listener.onFiled();
            }
        }
    }

    /**
     * Receives the platform's answer for PermissionManager.
     */
    public static class PermissionFragment extends Fragment {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty grantResults, as when the request is interrupted, counts as denied;
            // otherwise one denied permission is enough to fail the whole request.
            boolean isGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                }
            }
            LogUtil.i("onRequestPermissionsResult isGranted:" + isGranted);
            getInstance().onResult(isGranted);
        }
    }
}
