/*
 * After the server confirms a delete, reloads the photo fragment's data, reaching it through the
 * dialog callback and its long-click listener.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ResultListener;

class DeletePhotoResultCallback extends ResultListener {
	final DeletePhotoDialogCallback deleteCallback;
	DeletePhotoResultCallback(DeletePhotoDialogCallback theCallback){
		deleteCallback = theCallback;
	}

	@Override
	public void onSuccess(Object result) {
		deleteCallback.longClickListener.photoFragment.refreshData();
	}
}
