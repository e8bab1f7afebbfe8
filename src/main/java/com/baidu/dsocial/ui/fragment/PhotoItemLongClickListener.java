/*
 * Long-pressing a photo row offers to delete one of the user's own pictures. After checking the
 * row, it shows a confirm dialog whose DeletePhotoDialogCallback sends the delete. The pressed
 * view id, not the row index, is passed on, because the callback uses it to pick the picture.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.adapter.PictureItem;
import com.baidu.dsocial.ui.factory.DialogFactory;

class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final PersonalPhotoFragment photoFragment;
	PhotoItemLongClickListener(PersonalPhotoFragment f){
		photoFragment = f;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		 if (position < photoFragment.listView.getHeaderViewsCount())
            return false;
        int pos = position - photoFragment.listView.getHeaderViewsCount();
        PictureItem item = (PictureItem) ViewBean.unwrapAdapter(photoFragment.listView).getItem(pos);
        if (item == null || item.getImages() == null)
            return false;
        final Pictures pictures = item.getImages();

		// Rows without a first picture, and any row while viewing another user, return false so
		// the press is not consumed. Only a shown dialog returns true.
		if (pictures != null && pictures.getList() != null && pictures.getList().get(0) != null) {
			if (photoFragment.isOtherUser)
                    return false;
			DialogFactory.createConfirmDialog(photoFragment.getActivitySafely(), photoFragment.getResourcesSafely().getString(R.string.delete_image_tip),photoFragment.getResourcesSafely().getString(R.string.cancel),photoFragment.getResourcesSafely().getString(R.string.delete))
            		.callback(new DeletePhotoDialogCallback(this,id,pictures,view))
                    .show();
		} else {
			return false;
		}
        return true;
	}
}
