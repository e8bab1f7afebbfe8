/*
 * Starts a reload of the found-tags list when the pull-to-refresh layout begins refreshing. It
 * queues a ListLoader on the fragment that runs the stored request, parses a TagList and builds
 * FoundItem rows. The loader reports to FoundTagLoadTask and passes on the frame's fromCache flag.
 */
package com.baidu.dsocial.ui.fragment;

import android.widget.ListView;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.model.tag.TagList;
import com.baidu.dsocial.ui.adapter.FoundItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

class FoundRefreshHandler extends PtrDefaultHandler {
	final FoundFragment foundFragment;
	final ListView listView;
	final ApiRequest request;
	final PtrSmoothLayout pullLayout;
	FoundRefreshHandler(FoundFragment theFragment,ListView view,ApiRequest theRequest,PtrSmoothLayout pulltoRefreshLayout){
		foundFragment = theFragment;
		listView = view;
		request = theRequest;
		pullLayout = pulltoRefreshLayout;
	}
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame, boolean fromCache) { 
        foundFragment.addRefreshTask(new ListLoader(listView, request, false, false, fromCache, true, TagList.class, FoundItem.class, new FoundTagLoadTask(this)));
    }
}
