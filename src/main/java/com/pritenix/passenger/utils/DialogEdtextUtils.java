/*
 * Builds and shows one modal dialog with a title, an editable text field and up to two buttons,
 * and passes the field's text back through a callback. Each convenience overload of creatDialog
 * fills in defaults and delegates to the fourteen-argument version. That version first dismisses
 * any dialog still held in the static mDialog, so only one such dialog is tracked at a time.
 * Button clicks read the current text from et_name and report it with true for the confirm button
 * and false for either cancel control. dismiss closes and forgets the tracked dialog.
 */
package com.pritenix.passenger.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogContentCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

public class DialogEdtextUtils {
    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see
     * the fully built object.
     */
    private static volatile DialogEdtextUtils instance;
    /**
     * Static, so every caller shares it; creatDialog and dismiss both close it and clear it.
     */
    private static CustomDialog mDialog;
    /**
     * Values for buttomType in creatDialog: 0 hides the whole button bar, 1 shows both buttons, 2
     * shows only confirm and 3 shows only cancel; any other value leaves the layout's own
     * visibility.
     */
    public static final int BUTTOM_TYPE_GONE = 0;
    public static final int BUTTOM_TYPE_BOTH = 1;
    public static final int BUTTOM_TYPE_SURE = 2;
    public static final int BUTTOM_TYPE_CANCEL = 3;
    public int buttomType = BUTTOM_TYPE_SURE;
    /**
     * Reassigned by each creatDialog that finds its views; the click listener reads the text from
     * it at click time, so it always refers to the most recent dialog.
     */
    private EditText et_name=null;
    public static DialogEdtextUtils getInstance() {
        if (instance == null) {
            synchronized (DialogEdtextUtils.class) {
                if (instance == null) {
                    instance = new DialogEdtextUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Defaults: not cancelable by back or outside touch, size ratios 1 by 1, centred text, confirm
     * button only, and the app's ok and cancel strings.
     */
    public CustomDialog creatDialog(Context context, String title, String content, OnDialogContentCallBack callBack) {
        return creatDialog( context,  title,  content,  callBack,  false, false ,  1,  1, Gravity.CENTER,BUTTOM_TYPE_SURE,context.getString(R.string.ok),context.getString(R.string.cancel),0,0);
    }
    public CustomDialog creatDialog(Context context, String title, String content, OnDialogContentCallBack callBack,int buttomType) {
        return creatDialog( context,  title,  content,  callBack,  false, false ,  1,  1, Gravity.CENTER,buttomType,context.getString(R.string.ok),context.getString(R.string.cancel),0,0);
    }

    /**
     * Shows both buttons; sureImg becomes the confirm button background and the cancel background
     * is left as the layout sets it.
     */
    public CustomDialog creatDialog(Context context, String title, String content,String sureText,String cancelText, int sureImg, OnDialogContentCallBack callBack) {
        return creatDialog( context,  title,  content,  callBack,  false, false ,  1,  1, Gravity.CENTER,BUTTOM_TYPE_BOTH,sureText,cancelText,sureImg,0);
    }
    public CustomDialog creatDialog(Context context, String title, String content,String sureText,String cancelText, int sureBtnBgImg, int cancelBtnBgImg, OnDialogContentCallBack callBack) {
        return creatDialog( context,  title,  content,  callBack,  false, false ,  1,  1, Gravity.CENTER,BUTTOM_TYPE_BOTH,sureText,cancelText,sureBtnBgImg,cancelBtnBgImg);
    }
    /**
     * Passes the size ratios through and shows both buttons with the default ok and cancel
     * strings.
     */
    public CustomDialog creatDialog(Context context, String title, String content, OnDialogContentCallBack callBack,float widthRatio,float heightRatio) {
        return creatDialog( context,  title,  content,  callBack,  false, false ,  widthRatio,  heightRatio, Gravity.CENTER,BUTTOM_TYPE_BOTH,context.getString(R.string.ok),context.getString(R.string.cancel),0,0);
    }
    /**
     * Returns the new dialog even when it was not shown. A zero resource id keeps the layout's
     * background, and empty text keeps the layout's label.
     */
    public CustomDialog creatDialog(Context context, String title, String content, OnDialogContentCallBack callBack, boolean isCancelable, boolean isCancelableOutSideTouch,float widthRatio,float heightRatio,int contentGravity,int buttomType,String sureText,String cancelText,int sureBtnBgImg,int cancelBtnBgImg) {
        // Closing the previous dialog first keeps two dialogs from stacking and leaves mDialog
        // pointing only at the new one.
        if(mDialog!=null){
            mDialog.dismiss();
            mDialog=null;
        }
        mDialog= new CustomDialog(context, R.layout.dialog_edtext_layout, new int[]{R.id.tv_title,R.id.iv_cancel,R.id.et_name,R.id.cl_bottom,R.id.tv_cancel,R.id.tv_sure},isCancelable, isCancelableOutSideTouch, widthRatio,  heightRatio);
        //判断创建当前dialog的activity是否存在和可用
        if(context!=null&&!((Activity)context).isFinishing()) {
            mDialog.show();
        }
        // Views are read by position, and the casts assume the same order as the id array above:
        // index 2 is et_name and index 5 is tv_sure.
        List<View> views = mDialog.getViews();
        if(views!=null&&!views.isEmpty()){
            TextView tv_title=(TextView)views.get(0);
            tv_title.setText(title);
            et_name=(EditText)views.get(2);
            et_name.setText(content);
            // contentGravity aligns the prefilled text; every overload passes Gravity.CENTER.
            et_name.setGravity(contentGravity);
            ConstraintLayout cl_toppadding=(ConstraintLayout)views.get(3);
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
            // Only GONE hides the bar cl_toppadding. SURE and CANCEL toggle single buttons and
            // rely on the bar already being visible; for example, type 2 leaves tv_ok VISIBLE and
            // tv_cancel GONE.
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
        }
        // The callback receives the live text rather than the original content, so the user's
        // edits come back. The dialog is passed too, so the callback decides whether to close it.
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                switch (view.getId()){
                    case R.id.tv_sure:{
                        // If no views were found, the text stays an empty string, so this path
                        // never hands null text to the callback.
                        String content="";
                        if(et_name!=null) {
                            content = et_name.getText().toString();
                        }
                        if(callBack!=null){
                            callBack.onCallBack(true,content,customDialog);
                        }
                    }
                    break;
                    // The text button and the close icon both report cancel, with the current
                    // text.
                    case R.id.tv_cancel:
                    case R.id.iv_cancel:{
                        String content="";
                        if(et_name!=null) {
                            content = et_name.getText().toString();
                        }
                        if(callBack!=null){
                            callBack.onCallBack(false,content,customDialog);
                        }
                    }

                    break;
                }

            }
        });
        return mDialog;
    }
    /**
     * Does nothing when no dialog is tracked; otherwise it closes the dialog and clears the static
     * reference.
     */
    public void dismiss() {
        if(mDialog!=null){
            mDialog.dismiss();
            mDialog=null;
        }
    }
}
