package com.baidu.dsocial.ui.fragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

class PersonalCenterRefreshHandler extends in.srain.cube.views.ptr.a_2 {
	final PersonalCenterFragment centerFragment;
	PersonalCenterRefreshHandler(PersonalCenterFragment theFragment){
		centerFragment = theFragment;
	}
    @Override
    public void a(final PtrFrameLayout frame, boolean fromCache) {
        // The fromCache flag from pull-to-refresh is passed on unchanged.
        centerFragment.getData(fromCache);
    }
}
