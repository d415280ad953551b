/*
 * Hides the soft keyboard tied to a given edit text through the activity's InputMethodManager.
 */
package com.pritenix.passenger.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard that the edit text opened.
     */
    public static void hideSoftInputMethod(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the window holding the edit text; flags 0 sets
            // no extra condition on hiding.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
