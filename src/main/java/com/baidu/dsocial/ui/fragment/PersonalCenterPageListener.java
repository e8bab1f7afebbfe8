package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.simplelistener.OnPageChangeListenerAdapter;

class PersonalCenterPageListener extends OnPageChangeListenerAdapter{
    final PersonalCenterPreDrawListener parent;

    PersonalCenterPageListener(PersonalCenterPreDrawListener parent) {
        this.parent=parent;
    }

    @Override
    public void onPageSelected(int position) {
        // tabIds maps a page index to a radio id, so it needs one entry per page.
        parent.fragment.mRadioGroup.check(parent.fragment.tabIds[position]);
        parent.fragment.moveSelection(position);
    }
}
