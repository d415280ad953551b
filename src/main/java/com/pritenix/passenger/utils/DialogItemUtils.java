/*
 * Shows a bottom-aligned dialog that lists strings, one item view per string, with a title, a
 * close icon and a configurable button bar. The overloads delegate to the eight-argument
 * creatDialog. That version closes any dialog still tracked in the static mDialog, picks a size
 * and sets button visibility. It then builds a BaseAdapterHelper around the dialog's RecyclerView,
 * with a layout chosen by device type. Item taps go to the caller's OnItemClickListener, and
 * button taps go to the OnDialogCallBack.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

public class DialogItemUtils {
    /**
     * Created lazily with double-checked locking; volatile lets other threads see the fully built
     * object.
     */
    private static volatile DialogItemUtils instance;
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

    public static DialogItemUtils getInstance() {
        if (instance == null) {
            synchronized (DialogItemUtils.class) {
                if (instance == null) {
                    instance = new DialogItemUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Shows both buttons and passes ratios of 0 and 0, which ask for the device default size.
     */
    public CustomDialog creatDialog(Context context, String title, List<String> list, OnItemClickListener listener, OnDialogCallBack callBack) {
        return creatDialog(context,title,list,listener,callBack,BUTTOM_TYPE_BOTH,0,0);
    }
    public CustomDialog creatDialog(Context context,String title,List<String> list, OnItemClickListener listener,OnDialogCallBack callBack,int buttomType) {
        return creatDialog(context,title,list,listener,callBack,buttomType,0,0);
    }
    /**
     * A ratio pair of exactly 0 and 0 means "use the default size"; for example, it becomes 0.99
     * by 0.55 on a phone and 0.92 by 0.7 on other devices. Any other pair is used as given.
     */
    public CustomDialog creatDialog(Context context,String title,List<String> list, OnItemClickListener listener, OnDialogCallBack callBack,int buttomType,float widthRatio,float heightRatio ) {

        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        if((widthRatio==0&&heightRatio==0)){
            if (Constants.IS_PHONE) {
                widthRatio = 0.99f;
                heightRatio = 0.55f;
            }else {
                widthRatio = 0.92f;
                heightRatio = 0.7f;
            }
        }
        // In this id array tv_sure is index 4 and tv_cancel is index 5, and the casts below follow
        // that order.
        mDialog= new CustomDialog(context, R.layout.dialog_list_team_layout, new int[]{R.id.tv_title,R.id.iv_cancel,R.id.rv_view,R.id.cl_bottom,R.id.tv_sure,R.id.tv_cancel},false, true, widthRatio,  heightRatio,Gravity.BOTTOM);
        mDialog.show();
        List<View> views = mDialog.getViews();
        TextView tv_title=(TextView)views.get(0);
        tv_title.setText(title);
        RecyclerView rv_view = (RecyclerView)views.get(2);
        ConstraintLayout cl_toppadding=(ConstraintLayout)views.get(3);
        TextView tv_ok=(TextView)views.get(4);
        TextView tv_cancel=(TextView)views.get(5);
        // The bar's visibility is only set for GONE and BOTH; SURE and CANCEL toggle single
        // buttons and leave the bar as the layout sets it.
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
        // Phones get a single vertical column and other devices a two-column grid; both space
        // items by 10dp converted to pixels.
        BaseAdapterHelper helper=new BaseAdapterHelper(rv_view);
        if (Constants.IS_PHONE) {
            helper.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            helper.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        }else {
            helper.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            helper.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10),false));
        }
        // Each string is bound to tv_name in item_text_bg_layout, one row or cell per list entry.
        helper.setCommonAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_bg_layout,list) {
            @Override
            protected void convert(BaseViewHolder viewHolder, String item) {
                TextView tv_name=(TextView)viewHolder.getView(R.id.tv_name);
                tv_name.setText(item);
            }
        });
        // Item taps go to the caller's listener, not through the dialog callback.
        helper.setOnItemClickListener(listener);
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
                    // Here the close icon reports false through the callback, just like tv_cancel.
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:{
                        if(callBack!=null){
                            callBack.onCallBack(false,customDialog);
                        }

                    }

                    break;
                }

            }
        });
        return mDialog;
    }
    /**
     * Closes the tracked dialog; the static reference stays until the next creatDialog replaces
     * it.
     */
    public void dismiss() {
        if(mDialog!=null){
            mDialog.dismiss();

        }
    }
}
