package com.pritenix.passenger.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic dialog: inflates a layout, looks up the given ids (getViews() returns them in the order
 * of the id array) and reports a click on any of them to OnCustomDialogItemClickListener. It never
 * dismisses itself on a click. The window is widthRatio x heightRatio of the screen.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private final List<View> views = new ArrayList<>();
    private OnCustomDialogItemClickListener listener;

    public interface OnCustomDialogItemClickListener {
        void OnCustomDialogItemClick(CustomDialog dialog, View view);
    }

    public CustomDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable,
                        boolean canceledOnTouchOutside, float widthRatio, float heightRatio) {
        this(context, 0, layoutResID, listenedItems, cancelable, canceledOnTouchOutside, widthRatio, heightRatio, Gravity.CENTER);
    }

    public CustomDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable,
                        boolean canceledOnTouchOutside, float widthRatio, float heightRatio, int gravity) {
        this(context, 0, layoutResID, listenedItems, cancelable, canceledOnTouchOutside, widthRatio, heightRatio, gravity);
    }

    public CustomDialog(Context context, int themeResId, int layoutResID, int[] listenedItems, boolean cancelable,
                        boolean canceledOnTouchOutside, float widthRatio, float heightRatio, int gravity) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        // Without a theme of its own the window keeps no frame, so the layout draws the dialog.
        if (themeResId == 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getWindow().setGravity(gravity);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setWidthHeight(widthRatio, heightRatio);
        for (int id : listenedItems) {
            View view = findViewById(id);
            view.setOnClickListener(this);
            views.add(view);
        }
    }

    /**
     * Sizes the window as a fraction of the screen's width and height.
     */
    public void setWidthHeight(float widthRatio, float heightRatio) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * widthRatio);
        lp.height = (int) (dm.heightPixels * heightRatio);
        getWindow().setAttributes(lp);
    }

    public List<View> getViews() {
        return views;
    }

    public void setOnDialogItemClickListener(OnCustomDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCustomDialogItemClick(this, view);
        }
    }
}
