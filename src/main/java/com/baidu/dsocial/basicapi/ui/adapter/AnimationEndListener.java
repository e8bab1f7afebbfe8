/*
 * Animator listener that removes one finished animator, keyed by its target view id, from a row's
 * animator map in SimpleBaseAdapter, so it is not started again on a later bind of that row.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.util.SparseArray;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
    final SimpleBaseAdapter adapter;
    final SparseArray animators;
    final int key;

    AnimationEndListener(SimpleBaseAdapter adapter,
            SparseArray animators, int key) {
        this.adapter = adapter;
        this.animators = animators;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animators.remove(key);
    }
}
