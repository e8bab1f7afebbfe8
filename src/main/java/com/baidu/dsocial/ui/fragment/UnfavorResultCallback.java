/*
 * Reloads the favorites fragment once the server confirms a removal, reaching it through the
 * dialog callback and its listener.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ResultListener;

class UnfavorResultCallback extends ResultListener {
	final UnfavorDialogCallback dialogCallback;
	UnfavorResultCallback(UnfavorDialogCallback theCallback){
		dialogCallback = theCallback;
	}

	@Override
	public void onSuccess(Object result) {
		dialogCallback.longClickListener.collectionFragment.refreshData();
	}
}
