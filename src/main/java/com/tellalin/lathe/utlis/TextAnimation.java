/*
 * Plays a one-shot shrink, grow and wobble on a view by driving scale and rotation keyframes
 * through one animator.
 */
package com.tellalin.lathe.utlis;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class TextAnimation {

    /**
     * Draws the eye to view: it shrinks to scaleSmall, grows to scaleLarge while rocking by
     * shakeDegrees either way, and settles back, over duration ms.
     */
    public static void startShakeByProperty(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        if (view == null) {
            return;
        }
        // The first quarter shrinks, the second grows, the third holds the large size, and the
        // last quarter returns to 1; scaleY repeats these values so the view keeps its
        // proportions.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f));
        // Rocking only starts halfway through, while the view is held large, with four swings of
        // 10% each; e.g. a duration of 1000 gives swings at 500 to 900 ms, then 100 ms back to 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.5f, 0f),
                Keyframe.ofFloat(0.6f, -shakeDegrees),
                Keyframe.ofFloat(0.7f, shakeDegrees),
                Keyframe.ofFloat(0.8f, -shakeDegrees),
                Keyframe.ofFloat(0.9f, shakeDegrees),
                Keyframe.ofFloat(1f, 0f));
        // One animator carries all three holders, so they share a single timeline and duration.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        animator.setDuration(duration);
        animator.start();
    }
}
