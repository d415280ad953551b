/*
 * Shows one dialog with a title, a message, a QR code image built from a URL and an optional
 * confirm bar. Callers first store the inputs with a creatDialog overload, which returns this
 * instance, and then call showDialog, which reads those fields. Calling showDialog without a fresh
 * creatDialog reuses whatever inputs were left from the previous setup. The static mDialog holds
 * the single tracked dialog; each show replaces it and dismiss clears it.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

public class DialogImgUtils {
    /**
     * Created lazily with double-checked locking; volatile lets other threads see the fully built
     * object.
     */
    private static volatile DialogImgUtils instance;
    private static CustomDialog mDialog;
    /**
     * Inputs are held between creatDialog and showDialog and stay on the singleton until the next
     * creatDialog overwrites them.
     */
    private Context mContext =null;
    private String title=null;
    private String content=null;
    private String url=null;
    private String sureText=null;
    private OnDialogCallBack callBack=null;
    public static DialogImgUtils getInstance() {
        if (instance == null) {
            synchronized (DialogImgUtils.class) {
                if (instance == null) {
                    instance = new DialogImgUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Sets sureText to an empty string, so showDialog hides the button bar.
     */
    public DialogImgUtils creatDialog(Context con, String title, String content,String url, OnDialogCallBack callBack) {
        this.mContext =con;
        this.title =title;
        this.content =content;
        this.url =url;
        sureText ="";
        this.callBack =callBack;
        return this;
    }
    public DialogImgUtils creatDialog(Context con, String title, String content,String url,String sureText, OnDialogCallBack callBack) {
        this.mContext =con;
        this.title =title;
        this.content =content;
        this.url =url;
        this.sureText =sureText;
        this.callBack =callBack;
        return this;
    }
    /**
     * Closes any tracked dialog, then builds and shows a new one from the stored fields and wires
     * up its button clicks.
     */
    public void showDialog() {
        if (mDialog!=null) {
            mDialog.dismiss();
            mDialog=null;
        }
        // Phones get 90% by 65% of the screen; other devices get 80% by 90%.
        float widthRatio= 0.9f,heightRatio=0.65f;
        if (!Constants.IS_PHONE){
            widthRatio= 0.8f;
            heightRatio= 0.9f;
        }
        mDialog= new CustomDialog(mContext, R.layout.dialog_img_layout, new int[]{
                R.id.tv_title,R.id.iv_cancel,R.id.tv_content, R.id.iv_img,R.id.ll_bottom,R.id.tv_sure,R.id.tv_cancel
        },false, true,widthRatio,heightRatio);
        mDialog.show();
        List<View> views = mDialog.getViews();
        TextView tv_title=(TextView)views.get(0);
        tv_title.setText(title);
        TextView tv_content=(TextView)views.get(2);
        tv_content.setText(content);
        ImageView iv_img=(ImageView)views.get(3);
        // With an empty or null url, no bitmap is set and the image view keeps what the layout
        // gives it.
        if (!TextUtils.isEmpty(url)){
            LogUtil.i("wxQrCode:"+url);
            Bitmap codeBm=null;
            // The QR code is 300 by 300 pixels on phones and 500 by 500 elsewhere; both branches
            // overwrite the starting values.
            int codeWidth =300,codeHeight =300;
            if (Constants.IS_PHONE){
                codeWidth =300;
                codeHeight =300;
            }else {
                codeWidth =500;
                codeHeight =500;
            }
            codeBm= QRCodeUtil.createQRImage(url, codeWidth, codeHeight);
            iv_img.setImageBitmap(codeBm);
        }
        LinearLayout ll_bottom=(LinearLayout)views.get(4);
        TextView tv_ok=(TextView)views.get(5);
        TextView tv_cancel=(TextView)views.get(6);
        // Non-empty sureText both labels the button and shows the bar ll_bottom; empty text hides
        // the whole bar.
        if (!TextUtils.isEmpty(sureText)){
            tv_ok.setText(sureText);
            ll_bottom.setVisibility(View.VISIBLE);
        }else {
            ll_bottom.setVisibility(View.GONE);
        }
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                switch (view.getId()){
                    // Confirm ids report true and cancel ids report false; the dialog is passed so
                    // the callback decides whether to close it.
                    case R.id.tv_ok:
                    case R.id.tv_sure:
                        if (callBack!=null)callBack.onCallBack(true,customDialog);
                        break;
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        if (callBack!=null)callBack.onCallBack(false,customDialog);
                        break;
                }
            }
        });
    }
    /**
     * Does nothing when no dialog is tracked; otherwise it closes the dialog and clears the static
     * reference.
     */
    public void dismiss() {
        if (mDialog!=null) {
            mDialog.dismiss();
            mDialog=null;
        }
    }
}
