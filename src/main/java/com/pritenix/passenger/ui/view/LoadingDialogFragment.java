/*
 * Shows a modal loading dialog whose hint text, back-key cancelling and outside-touch cancelling
 * are set on the fragment before it is shown and only applied when onCreateDialog builds the
 * AlertDialog. Callers either use show, which is guarded by the isFragmentShown flag and swallows
 * the state-loss IllegalStateException, or showAllowingStateLoss, which commits with state loss.
 * dismiss and dismissAllowingStateLoss also cancel the built AlertDialog. Setters must therefore
 * run before the dialog is created to take effect.
 */
package com.pritenix.passenger.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

import java.lang.reflect.Field;

public class LoadingDialogFragment extends DialogFragment {
    private String message;
    private AlertDialog alertDialog = null;
    private boolean isShowMessage = true; //默认显示提示文字
    //返回键
    private boolean isCancelable = false;
    //外部
    private boolean isCancelOutside = false;
    /**
     * Set to true just before the first super.show and never reset in this class, so later show
     * calls on the same instance skip the transaction unless setFragmentShown(false) is called.
     */
    private boolean isFragmentShown = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowMessage(boolean showMessage) {
        isShowMessage = showMessage;
    }

    /**
     * Only records the flag; the super call is deferred to onCreateDialog, where the value goes to
     * both the AlertDialog and the fragment.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setCancelOutside(boolean cancelOutside) {
        isCancelOutside = cancelOutside;
    }

    /**
     * Shows at most once per instance while isFragmentShown is false, and catches the exception a
     * commit after onSaveInstanceState throws, so the failure is only logged.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        LogUtil.i("show 22:"+isFragmentShown);
        // Stays -1 when the dialog was already shown or the commit threw, so -1 means no
        // transaction was committed.
        int backStackId = -1 ;
        try {
            if (!isFragmentShown){
                setFragmentShown(true);
                backStackId =  super.show(transaction, tag);
            }
        } catch (IllegalStateException e) {
            //解决 java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            LogUtil.i("DialogFragment show commit 出错捕获："+(e.getMessage()));
        }
        return backStackId;
    }

    /**
     * 防止Fragment API异常
     * @param activity
     * @param transaction
     * @param tag
     */
    public void showAllowingStateLoss(Activity activity, FragmentManager transaction, String tag) {
        try {
            // On non-phone devices the activity window is made not focusable while the fragment is
            // added and the immersive flags are set, and focusability is restored afterwards.
            // Phones take the reflective path instead. Neither path touches isFragmentShown.
            if(!Constants.IS_PHONE){
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                transaction.beginTransaction().add(this, tag).commitAllowingStateLoss();
                //沉浸式全屏，隐藏状态栏和导航栏
                int flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }else {
                //通过反射设置 mDismissed / mShownByMe，再用 commitAllowingStateLoss 提交，避免 IllegalStateException
                Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                // Sets the same two private DialogFragment fields that DialogFragment.show sets,
                // so the fragment behaves as shown by itself even though the commit bypasses show.
                dismissed.setAccessible(true);
                dismissed.set(this, false);
                Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                shownByMe.setAccessible(true);
                shownByMe.set(this, true);
                FragmentTransaction ft = transaction.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any failure, including a missing field or a state error, is only printed, so the
            // dialog silently does not appear.
            e.printStackTrace();
        }
    }

    /**
     * Applies the same not-focusable, immersive, then clear sequence as the non-phone branch of
     * showAllowingStateLoss, without adding a fragment. A null activity makes it a no-op.
     */
    public void showSetFlagsHide(Activity activity) {
        //设置隐藏底部虚拟图标
        if(activity!=null){
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            int flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
    public boolean isFragmentShown() {
        return isFragmentShown;
    }

    public void setFragmentShown(boolean fragmentShown) {
        isFragmentShown = fragmentShown;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the activity is finishing, nothing is built and whatever alertDialog already holds
        // is returned, which is null on first creation.
        if(!getActivity().isFinishing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle);
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);
             TextView tv_hint = view.findViewById(R.id.tv_hint);

            if (isShowMessage) {
                tv_hint.setText(message);
            } else {
                tv_hint.setVisibility(View.GONE);
            }
            alertDialog = builder.create();
            alertDialog.setView(view);
            alertDialog.setCancelable(isCancelable);
            super.setCancelable(isCancelable);
            alertDialog.setCanceledOnTouchOutside(isCancelOutside);
        }
        return alertDialog;
    }

    @Override
    public void dismiss() {
        // The fragment is dismissed first, then the AlertDialog is cancelled if it was ever built.
        // The null check covers the finishing-activity case in onCreateDialog.
        super.dismiss();
        if (alertDialog != null) { //防止程序退出时，刚好显示loading对话框，但alertDialog为空时会出错
            alertDialog.cancel();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (alertDialog != null) {//防止程序退出时，刚好显示loading对话框，但alertDialog为空时会出错
            alertDialog.cancel();
        }
    }
}
