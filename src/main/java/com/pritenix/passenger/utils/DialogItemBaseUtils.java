/*
 * Shows a bottom-aligned dialog whose list area is a RecyclerView handed to a caller-supplied
 * BaseAdapterHelper, along with a title, a close icon and a configurable button bar. The overloads
 * fill in defaults and delegate to the thirteen-argument creatDialog. That version closes any
 * dialog tracked in the static mDialog, sizes the new one, sets the button texts, backgrounds and
 * visibility, and then attaches the helper to the list. The confirm and cancel buttons report
 * through the callback, while the close icon dismisses the dialog directly.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

public class DialogItemBaseUtils {
    /**
     * Created lazily with double-checked locking; volatile lets other threads see the fully built
     * object.
     */
    private static volatile DialogItemBaseUtils instance;
    private static CustomDialog mDialog;
    /**
     * Values for buttomType: 0 hides the bar, 1 shows both buttons, 2 shows only confirm and 3
     * shows only cancel.
     */
    public static final int BUTTOM_TYPE_GONE = 0;
    public static final int BUTTOM_TYPE_BOTH = 1;
    public static final int BUTTOM_TYPE_SURE = 2;
    public static final int BUTTOM_TYPE_CANCEL = 3;
    public int buttomType = BUTTOM_TYPE_SURE;

    public static DialogItemBaseUtils getInstance() {
        if (instance == null) {
            synchronized (DialogItemBaseUtils.class) {
                if (instance == null) {
                    instance = new DialogItemBaseUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Defaults: ratios 1 by 1, which the main overload replaces with a device-based size, both
     * buttons, and the app's ok and cancel strings.
     */
    public CustomDialog creatDialog(Context context, String title, BaseAdapterHelper helper, OnDialogCallBack callBack) {
        return creatDialog(context,title,helper,1,1,Gravity.CENTER,Gravity.CENTER,BUTTOM_TYPE_BOTH,context.getString(R.string.ok),context.getString(R.string.cancel),0,0,callBack);
    }
    public CustomDialog creatDialog(Context context,String title, BaseAdapterHelper helper,int buttomType,String sureText,String cancelText, OnDialogCallBack callBack) {
        return creatDialog(context,title,helper,1,1,Gravity.CENTER,Gravity.CENTER,buttomType,sureText,cancelText,0,0,callBack);
    }
    public CustomDialog creatDialog(Context context,String title, BaseAdapterHelper helper,float widthRatio,float heightRatio,int buttomType,String sureText,String cancelText, OnDialogCallBack callBack) {
        return creatDialog(context,title,helper,widthRatio,heightRatio,Gravity.CENTER,Gravity.CENTER,buttomType,sureText,cancelText,0,0,callBack);
    }
    /**
     * A ratio pair of exactly 1 and 1 means "use the default size"; any other pair is used as
     * given. Zero resource ids keep the layout backgrounds, and empty texts keep the layout
     * labels.
     */
    public CustomDialog creatDialog(Context context,String title, BaseAdapterHelper helper,float widthRatio,float heightRatio, int titleGravity, int contentGravity, int buttomType,String sureText,String cancelText,int sureBtnBgImg,int cancelBtnBgImg, OnDialogCallBack callBack) {

        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        // For example, 1 and 1 becomes 0.99 by 0.68 on a phone and 0.92 by 0.86 elsewhere, while a
        // pair such as 1 and 0.5 is left untouched.
        if (widthRatio==1&&heightRatio==1){
            if (Constants.IS_PHONE) {
                widthRatio = 0.99f;
                heightRatio = 0.68f;
            }else {
                widthRatio = 0.92f;
                heightRatio = 0.86f;
            }
        }
        // Gravity.BOTTOM places the dialog at the bottom; in this id array tv_cancel is index 4
        // and tv_sure is index 5, which the casts below follow.
        mDialog= new CustomDialog(context, R.layout.dialog_list_team_layout, new int[]{R.id.tv_title,R.id.iv_cancel,R.id.rv_view,R.id.cl_bottom,R.id.tv_cancel,R.id.tv_sure},false, true, widthRatio,  heightRatio,Gravity.BOTTOM);
        mDialog.show();
        List<View> views = mDialog.getViews();
        TextView tv_title=(TextView)views.get(0);
        tv_title.setText(title);
        RecyclerView rv_view = (RecyclerView)views.get(2);
        ConstraintLayout cl_toppadding=(ConstraintLayout)views.get(3);
        // The bar is shown first so that SURE and CANCEL, which only toggle single buttons,
        // display it; GONE hides it again below.
        cl_toppadding.setVisibility(View.VISIBLE);
        TextView tv_cancel=(TextView)views.get(4);
        if(!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (cancelBtnBgImg != 0) {
            tv_cancel.setBackgroundResource(cancelBtnBgImg);
        }
        TextView tv_ok=(TextView)views.get(5);
        if(!TextUtils.isEmpty(sureText)) {
            tv_ok.setText(sureText);
        }
        if (sureBtnBgImg != 0) {
            tv_ok.setBackgroundResource(sureBtnBgImg);
        }
        if(buttomType==BUTTOM_TYPE_GONE){
            cl_toppadding.setVisibility(View.GONE);
        }else if(buttomType==BUTTOM_TYPE_BOTH){
            cl_toppadding.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        }else if(buttomType==BUTTOM_TYPE_SURE){
            tv_ok.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
        }else if(buttomType==BUTTOM_TYPE_CANCEL){
            tv_ok.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
        }
        // The list view is handed over only after the bar is set up; what the list shows depends
        // on how the caller configured the helper.
        helper.setRecyclerView(rv_view);
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                switch (view.getId()){
                    case R.id.tv_sure:{
                        if(callBack!=null){
                            callBack.onCallBack(true,customDialog);
                        }
                    }
                    break;
                    case R.id.tv_cancel:{
                        if(callBack!=null){
                            callBack.onCallBack(false,customDialog);
                        }
                    }
                    break;
                    // The close icon closes the dialog itself and, unlike tv_cancel, does not
                    // notify the callback.
                    case R.id.iv_cancel:{
                        customDialog.dismiss();
                    }

                    break;
                }

            }
        });
        return mDialog;
    }
    /**
     * Closes the tracked dialog; mDialog keeps its reference until the next creatDialog replaces
     * it.
     */
    public void dismiss() {
        if(mDialog!=null){
            mDialog.dismiss();

        }
    }
}
