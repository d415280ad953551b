/*
 * Draws a vertical wheel of values and lets the user drag it to change the value. Setters fix the
 * range, labels and visible row count; onTouchEvent moves value and a pixel scrollOffset together
 * during a drag, and onDraw paints rows relative to both. The listener fires once per gesture, on
 * release, with the value from the gesture's start; setValue from code never fires it.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Wheel picker: shows showCount rows around the current value and changes it by dragging. Values
 * run from minValue to maxValue; the text of value v is displayedValues[v - minValue] when set.
 */
public class NumberPickerView extends View {
    /**
     * Row height and default width in dp; onMeasure turns them into pixels.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int DEFAULT_WIDTH_DP = 80;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    /**
     * Rows visible at once; the selected value sits in the middle row, showCount / 2 rows from the
     * top.
     */
    private int showCount = 3;
    private boolean wrapSelectorWheel = false;
    /**
     * Pixel shift of the rows during a drag, kept within half a row of the current value; positive
     * moves the rows down.
     */
    private float scrollOffset = 0;
    private float lastY;
    /**
     * Value at ACTION_DOWN, compared on release to decide whether to notify.
     */
    private int valueOnDown;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private OnValueChangeListener onValueChangeListener;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, getResources().getDisplayMetrics()));
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Re-clamps the current value against the new bound; when both bounds change, the last
        // setValue call decides the value.
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    /**
     * Values outside minValue..maxValue are brought to the nearer end.
     */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        // A new value drops any partial drag shift so the row snaps to the centre.
        scrollOffset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        requestLayout();
        invalidate();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public String getContentByCurrValue() {
        return getContent(value);
    }

    private String getContent(int v) {
        if (displayedValues != null) {
            // displayedValues needs at least maxValue - minValue + 1 entries, one per value in
            // order.
            return displayedValues[v - minValue];
        }
        return String.valueOf(v);
    }

    /**
     * The value delta rows away from the current one, or minValue - 1 when there is none.
     */
    private int valueAt(int delta) {
        int count = maxValue - minValue + 1;
        int v = value + delta;
        if (v >= minValue && v <= maxValue) {
            return v;
        }
        if (!wrapSelectorWheel || count <= 0) {
            // minValue - 1 is never a value in range, so callers test v < minValue to find an
            // empty row.
            return minValue - 1;
        }
        // The double modulo keeps the result non-negative: with 0..59, value 0 and delta -1, v is
        // -1 and ((-1 % 60) + 60) % 60 gives 59.
        return minValue + (((v - minValue) % count) + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        // resolveSize keeps an exact size from the layout and otherwise uses these defaults, e.g.
        // 3 rows of 40dp give 120dp.
        int height = resolveSize((int) (DEFAULT_ITEM_HEIGHT_DP * density * showCount), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / showCount;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = showCount / 2;
        // One extra row is drawn on each side so rows sliding in during a drag already have text;
        // with showCount 3, i runs from -2 to 2.
        for (int i = -half - 1; i <= half + 1; i++) {
            int v = valueAt(i);
            if (v < minValue) {
                continue;
            }
            Paint paint = i == 0 ? selectedPaint : textPaint;
            float y = centerY + i * itemHeight + scrollOffset;
            // Subtracting the mean of ascent and descent centres the text vertically on y.
            canvas.drawText(getContent(v), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (float) getHeight() / showCount;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                valueOnDown = value;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings the smaller values into the middle row.
                while (scrollOffset > itemHeight / 2) {
                    int v = valueAt(-1);
                    if (v < minValue) {
                        // At the end of a non-wrapping range the shift stops at half a row, so the
                        // wheel cannot be dragged past minValue.
                        scrollOffset = itemHeight / 2;
                        break;
                    }
                    value = v;
                    scrollOffset -= itemHeight;
                }
                // Each row of drag moves one value: with 40px rows, an offset of -100 passes two
                // values and leaves -20.
                while (scrollOffset < -itemHeight / 2) {
                    int v = valueAt(1);
                    if (v < minValue) {
                        scrollOffset = -itemHeight / 2;
                        break;
                    }
                    value = v;
                    scrollOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps the rows back onto the current value; there is no fling.
                scrollOffset = 0;
                invalidate();
                // Called once per gesture, so dragging through several rows yields one change from
                // the starting value to the final one.
                if (value != valueOnDown && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(this, valueOnDown, value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
