/*
 * Loads the next page of the user's favorited pictures when the list footer asks for more. It
 * builds query parameters from the fragment's last stream sign and issues a GET to the favorites
 * endpoint. It then queues a ListLoader on the fragment, whose CollectionLoadCallback stores the
 * returned page and the new stream sign back on the fragment.
 */
package com.baidu.dsocial.ui.fragment;

import android.widget.AbsListView;

import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class CollectionFooterListener extends OnFooterListener {
	final PersonalCollectionFragment collectionFragment;
	CollectionFooterListener(PersonalCollectionFragment f,AbsListView.OnScrollListener lis){
		super(lis);
		collectionFragment = f;
	}
	
	@Override
	public void onLoadMore() {
		super.onLoadMore();
		ParamBuilder param = new ParamBuilder().setStreamSign(collectionFragment.mLastStreamSign).setPictureSize(30)
				.setPicSpecs(new int[]{1});
		ApiRequest request = HttpClient.get(collectionFragment.getContext(), UrlHelper.toAbsoluteUrl("/medpic/users/favorite/pictures/get"),
				param.toMap(), null);

        // The callback receives this listener rather than the fragment, and reaches the fragment
        // through its collectionFragment field.
        collectionFragment.addRefreshTask(new ListLoader(collectionFragment.listView, request, false, true, false, true, PictureList.class, null, new CollectionLoadCallback(this)));
	}
}
