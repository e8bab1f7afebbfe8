/*
 * Pull-to-refresh on the personal center reloads its data through getData, passing on whether the
 * frame asked to start from cache.
 */
package com.baidu.dsocial.ui.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PersonalCenterRefreshHandler extends PtrDefaultHandler {
	final PersonalCenterFragment centerFragment;
	PersonalCenterRefreshHandler(PersonalCenterFragment theFragment){
		centerFragment = theFragment;
	}
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame, boolean fromCache) {
        centerFragment.getData(fromCache);
    }
}
