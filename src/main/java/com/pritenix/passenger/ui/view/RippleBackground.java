/*
 * Animates a repeating ripple behind a RelativeLayout's children. init adds several circle views
 * centred in the layout, all drawn with one shared Paint, and builds one AnimatorSet that scales
 * each circle up and fades it out, each starting a fixed step after the one before.
 * startRippleAnimation shows the circles and starts the set only once; detaching cancels the set,
 * and reattaching restarts it if it had been started.
 */
package com.pritenix.passenger.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws expanding, fading circles behind its children (the call-car waiting
 * animation). The circles stay hidden until startRippleAnimation().
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 4;
    private static final int RIPPLE_DURATION = 3000;
    /**
     * Final scale of the base circle; a 32dp radius grows to 128dp.
     */
    private static final float RIPPLE_SCALE = 4.0f;
    private static final float RIPPLE_RADIUS_DP = 32f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RippleView> rippleViewList = new ArrayList<>();
    private AnimatorSet animatorSet;
    /**
     * Stays true after a detach so onAttachedToWindow can restart the set.
     */
    private boolean animationRunning = false;

    public RippleBackground(Context context) {
        super(context);
        init(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#3D7CFF"));
        // Diameter in pixels: 2 × 32dp = 64dp.
        int size = (int) (2 * RIPPLE_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT, TRUE);
        List<Animator> animatorList = new ArrayList<>();
        // Spaces the circles a quarter period apart: 3000 / 4 = 750 ms, so they start at 0, 750,
        // 1500 and 2250 ms; a start delay applies only to the first run, so the repeats keep that
        // spacing.
        int delay = RIPPLE_DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(context);
            // Hidden until startRippleAnimation so the still, unscaled circles do not show.
            rippleView.setVisibility(INVISIBLE);
            addView(rippleView, params);
            rippleViewList.add(rippleView);
            animatorList.add(rippleAnimator(rippleView, "scaleX", 1.0f, RIPPLE_SCALE, i * delay));
            animatorList.add(rippleAnimator(rippleView, "scaleY", 1.0f, RIPPLE_SCALE, i * delay));
            animatorList.add(rippleAnimator(rippleView, "alpha", 1.0f, 0f, i * delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animatorList);
    }

    private ObjectAnimator rippleAnimator(View view, String property, float from, float to, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(RIPPLE_DURATION);
        return animator;
    }

    public void setRippleColor(int color) {
        paint.setColor(color);
        // The circles read the shared paint only when drawing, so each is invalidated to repaint
        // in the new colour.
        for (RippleView rippleView : rippleViewList) {
            rippleView.invalidate();
        }
    }

    public void startRippleAnimation() {
        if (!animationRunning) {
            for (RippleView rippleView : rippleViewList) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationRunning && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so the infinite animators stop; animationRunning is left set
        // for a later reattach.
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    private class RippleView extends View {

        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fills the smaller side of the view, centred in it.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
