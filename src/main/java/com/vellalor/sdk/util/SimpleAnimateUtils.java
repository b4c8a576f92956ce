/*
 * Runs two 300 ms animations. One feeds a float to a callback on every frame and reports once when
 * it ends. The other slides a view horizontally and hands back the running animator.
 */
package com.vellalor.sdk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class SimpleAnimateUtils {
    private static final long DURATION = 300;

    /**
     * onValue is called on every frame, then onFinish once when the animator ends.
     */
    public interface SimpleFloatCallback {
        void onValue(float value);

        void onFinish();
    }

    /** animates a value from..to, reporting each step */
    public static void floatAnimate(float from, float to, final SimpleFloatCallback callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        // An ofFloat animator boxes its value as a Float, hence the cast.
        animator.addUpdateListener(animation -> callback.onValue((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onFinish();
            }
        });
        animator.start();
    }

    /** moves the view to translationX; the animation is already started */
    public static Animator objectAnimate(View view, float translationX) {
        // With one value given, the animation starts from the view's current translationX.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", translationX);
        animator.setDuration(DURATION);
        animator.start();
        // Returned so the caller can cancel it or add listeners.
        return animator;
    }
}
