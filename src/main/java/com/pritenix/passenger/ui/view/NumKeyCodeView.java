/*
 * Provides a numeric on-screen keyboard that loads a device-specific key layout and routes key
 * presses to an OnKeyPressListener. Delete and the key with code -10 become onDeleteKey and
 * onEnterKey, and every other code becomes a one-character string. After the framework draws the
 * keys, onDraw paints those two keys again with their own backgrounds and centred labels through
 * drawKeyBackground and drawTextAndIcon. The view is its own OnKeyboardActionListener, and only
 * onKey does any work.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.Constants;

import java.lang.reflect.Field;
import java.util.List;

public class NumKeyCodeView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    private Drawable backspaceDrawable;

    private Keyboard keyboard = null;
    private Context mContext;

    public NumKeyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs,0);
        initResources();
    }

    public NumKeyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs,defStyle);
        initResources();
    }
    // 按设备类型加载对应的键盘布局
	private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumKeyView);
        // Reads the drawable at index 2 of the NumKeyView styleable. The constructors then call
        // initResources, which replaces it with the mipmap icon.
        backspaceDrawable = a.getDrawable(2);
        a.recycle();
        int xmlId = 0;
        // The flags are checked in order and the first true one picks the layout; if none is true,
        // xmlId stays 0.
        if (Constants.IS_PHONE){
            xmlId = R.xml.keyboard_num_code;
        }else if (Constants.IS_DEVICE_LANDS){
            xmlId = R.xml.keyboard_num_code_h;
        }else if (Constants.IS_SMART_MIRRORS){
            xmlId = R.xml.keyboard_num_code_mr;
        }
        keyboard = new Keyboard(context, xmlId);
        setKeyboard(keyboard);
        setEnabled(true);
        // Key preview popups are turned off, and the view handles its own key events through
        // onKey.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    private void initResources() {
        backspaceDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_backspace);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {

            // Only the delete key and the key with code -10 are repainted; every other key keeps
            // the framework's drawing.
            List<Keyboard.Key> keys = getKeyboard().getKeys();
            for (Keyboard.Key key : keys) {
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) { //删除
                    drawKeyBackground(R.drawable.keyboard_gray_num_bg, canvas, key);
                    drawTextAndIcon(key, canvas, null, ContextCompat.getColor(mContext,R.color.black_text));

                }else if (key.codes[0] == -10){//OK
                    // Code -10 is the confirm key, which onKey maps to onEnterKey.
                    drawKeyBackground(R.drawable.keyboard_green_bg, canvas, key);
                    drawTextAndIcon(key, canvas, null, Color.WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void drawKeyBackground(int resId, Canvas canvas, Keyboard.Key key) {
        Drawable npd = mContext.getResources().getDrawable(resId);
        int[] drawableState = key.getCurrentDrawableState();
        // A key whose first code is 0 keeps the drawable's default state, so it never shows a
        // pressed look.
        if (key.codes[0] != 0) {
            npd.setState(drawableState);
        }
        // The background fills exactly the key's rectangle in keyboard coordinates.
        npd.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        npd.draw(canvas);
    }


    private void drawTextAndIcon(Keyboard.Key key, Canvas canvas, Drawable iconDrawable, int color) {
        try {
            Rect bounds = new Rect();
            Paint paintText = new Paint();
            paintText.setTextAlign(Paint.Align.CENTER);
            paintText.setAntiAlias(true);
            paintText.setColor(color);
            //文字
            if (key.label != null) {
                int labelTextSize = 0;
                // Labels longer than one character on a single-code key get the larger size (sp_28
                // on phones, sp_30 otherwise), and all other labels get sp_22 or sp_26.
                // labelTextSize is read by reflection in both branches, but the paint size comes
                // from the dimension resources.
                if (key.label.toString().length() > 1 && key.codes.length < 2) {
                    try {
                        Field field = KeyboardView.class.getDeclaredField(getContext().getString(R.string.mLabelTextSize));
                        field.setAccessible(true);
                        labelTextSize = (Integer) field.get(this);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    int textSize = Constants.IS_PHONE ? R.dimen.sp_28 : R.dimen.sp_30 ;
                    paintText.setTextSize(getResources().getDimension(textSize));
                    Typeface boldTypeDefault = Typeface.DEFAULT;
                    paintText.setTypeface(boldTypeDefault);
                } else {

                    try {
                        Field field = KeyboardView.class.getDeclaredField(getContext().getString(R.string.mLabelTextSize));
                        field.setAccessible(true);
                        labelTextSize = (Integer) field.get(this);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    int textSize = Constants.IS_PHONE ? R.dimen.sp_22 : R.dimen.sp_26 ;
                    paintText.setTextSize(getResources().getDimension(textSize));
                    Typeface boldTypeDefault = Typeface.DEFAULT;
                    paintText.setTypeface(boldTypeDefault);
                }
                // The baseline is placed half the text height below the key centre so the glyphs
                // look vertically centred. For example, with y=100, height=80 and text bounds
                // height 30, the baseline is 100+40+15=155.
                paintText.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                canvas.drawText(key.label.toString(),
                        key.x + key.width * 1.0f / 2,
                        key.y + key.height * 1.0f / 2 + bounds.height() * 1.0f / 2,
                        paintText);
            }
            //图标
            if (iconDrawable == null) {
                return;
            }
            int intrinsicWidth = iconDrawable.getIntrinsicWidth();
            int intrinsicHeight = iconDrawable.getIntrinsicHeight();
            int mWidth = key.width;
            int mHeight = key.height;
            // The icon height becomes the intrinsic height scaled to the key width if the key is
            // narrower than the icon, and the key height otherwise. For example, a 120x80 key with
            // a 200x100 icon gives 100*120/200=60.
            if (mWidth < intrinsicWidth) {
                intrinsicHeight = intrinsicHeight * mWidth / intrinsicWidth;
            } else {
                intrinsicHeight = mHeight;
            }

            // The icon is drawn at half the key width and 60% of that height, then centred. In the
            // 120x80 example that gives a 60x36 icon with padding of 30 on the sides and 22 on top
            // and bottom.
            int drawableWidth = (int) (key.width * 0.5);
            int drawableHeight = (int) (intrinsicHeight * 0.6);
            int padLeftAndRight = (key.width - drawableWidth) / 2;
            int padTopAndBottom = (key.height - drawableHeight) / 2;
            iconDrawable.setBounds(key.x + padLeftAndRight,
                    key.y + padTopAndBottom,
                    key.x + padLeftAndRight + drawableWidth,
                    key.y + padTopAndBottom + drawableHeight);
            iconDrawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘事件接口
     */
    public void setOnKeyPressListener(OnKeyPressListener l) {
        mOnkeyPressListener = l;
    }

    public interface OnKeyPressListener {
        void onInertKey(String inputText);
        void onDeleteKey();
        void onEnterKey();
    }

    private OnKeyPressListener mOnkeyPressListener;

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        // With no listener set, delete and -10 fall through to the last line, which also checks
        // for null, so nothing happens.
        if (primaryCode == Keyboard.KEYCODE_DELETE && mOnkeyPressListener != null) {
            if (mOnkeyPressListener != null) mOnkeyPressListener.onDeleteKey();
            return;
        }

        //OK 键
        if (primaryCode == -10 && mOnkeyPressListener != null) {
            mOnkeyPressListener.onEnterKey();
            return;
        }

        // The key code is cast to a char, so a key with code 49 reports "1".
        if (mOnkeyPressListener != null) mOnkeyPressListener.onInertKey(Character.toString((char) primaryCode));

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }
}
