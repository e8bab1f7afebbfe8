/*
 * Runs when the user confirms deleting one of their own photos. It picks the picture from the row
 * by the pressed view id and stores it on the photo fragment as mCurrentImageItem. It then POSTs
 * the picture's picture_sign to the delete endpoint through a RequestRunner, whose
 * DeletePhotoResultCallback reloads the fragment's data on success.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.R;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.query.UrlHelper;

import java.util.HashMap;

class DeletePhotoDialogCallback extends MaterialDialog.ButtonCallback {
	/**
	 * The listener gives access to the photo fragment. itemId is the view id passed to
	 * onItemLongClick, not an adapter row id, and pictures is the long-pressed row's group,
	 * indexed 0 to 2 below.
	 */
	final PhotoItemLongClickListener longClickListener;
	final long itemId;
	final Pictures pictures;
	final View itemView;
	DeletePhotoDialogCallback
		(PhotoItemLongClickListener listener,long itmId,Pictures ps,View itemV){
		longClickListener = listener;
		itemId = itmId;
		pictures = ps;
		itemView = itemV;
	}
	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		Picture selectedP = null;
		// The clicked view id picks the picture: fragmentPhotoImg1 to fragmentPhotoImg3 map to indexes 0 to 2.
		if (itemId == R.id.fragmentPhotoImg3) {
			selectedP = pictures.getList().get(2);
		} else if (itemId == R.id.fragmentPhotoImg2) {

			selectedP = pictures.getList().get(1);
		} else if (itemId == R.id.fragmentPhotoImg1) {

			selectedP = pictures.getList().get(0);
		}
		longClickListener.photoFragment.mCurrentImageItem = selectedP;

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("picture_sign", selectedP.getPicture_sign());
		ApiRequest request = HttpClient.post(itemView.getContext(), UrlHelper.toAbsoluteUrl("/medpic/pictures/delete"),
				param, null);
		new RequestRunner(itemView.getContext(), request, null, new DeletePhotoResultCallback(this));

	}
	
}
