package com.baidu.dsocial.ui.fragment;

import android.widget.AbsListView;

import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class PhotoFooterListener extends OnFooterListener{
	final PersonalPhotoFragment photoFragment;
	PhotoFooterListener(PersonalPhotoFragment fragment, AbsListView.OnScrollListener lis){
		super(lis);
		photoFragment = fragment;
	}
	
	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Each page continues from the fragment's last stream sign and asks for 30 pictures.
		ParamBuilder param = new ParamBuilder().setStreamSign(photoFragment.mLastStreamSign).setPictureSize(30)
        		.setPicSpecs(new int[]{1});
        if (photoFragment.isOtherUser) {
            // Another user's next page needs their user_sign, as the first page in getPictureData.
            param.setUserSign(((PersonalCenterFragment) photoFragment.getParentFragment()).mUserSign);
        }
        ApiRequest request = HttpClient.get(photoFragment.getContext(), UrlHelper.toAbsoluteUrl("/medpic/users/pictures/get"), param.toMap(), null);
        // Only the own list is cached, as in getPictureData: the cache key is the path alone.
        // This listener is handed to the callback, which reaches the fragment through it.
        photoFragment.addRefreshTask(new ListLoader(photoFragment.listView, request, false, true, false, !photoFragment.isOtherUser, PictureList.class, null, new PhotoLoadCallback(this)));
	}
}
