/*
 * Builds animations: an endless spin used for loading indicators and a short pulse that scales
 * both axes.
 */
package com.baidu.dsocial.ui.factory;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationFactory {
    public static RotateAnimation createRotateAnimation() {
        // Two full turns about the view's centre every 2000 ms at constant speed, restarting
        // forever. ListStateViewFactory uses it for the footer, header and loading images.
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

    public static Animator createPulseAnimation() {
        // Both axes go from 1 up to 1.5, dip to 0.8 and settle back at 1 over 600 ms. The target
        // is null, so the caller must give the returned set a target before starting it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(null, "scaleX", 1f, 1.25f, 1.5f,
                0.9f, 0.8f, 1f).setDuration(600);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(null, "scaleY", 1f, 1.25f, 1.5f,
                0.9f, 0.8f, 1f).setDuration(600);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        return set;
    }
}
