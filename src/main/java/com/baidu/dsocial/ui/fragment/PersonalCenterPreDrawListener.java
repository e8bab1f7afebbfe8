/*
 * Installs PersonalCenterPageListener on the view pager at its first pre-draw, then unregisters
 * itself so this happens once; returning true lets that frame draw.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.ViewTreeObserver;

class PersonalCenterPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final PersonalCenterFragment fragment;

    PersonalCenterPreDrawListener(PersonalCenterFragment fragment ) {
        this.fragment=fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.mViewPager.setOnPageChangeListener(new PersonalCenterPageListener(this));
        fragment.mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
