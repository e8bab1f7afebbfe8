/*
 * Long-pressing a favorites row asks the user to confirm removing a picture from favorites. The
 * pressed view id and the row's pictures are handed to UnfavorDialogCallback, which picks the
 * picture and sends the request only once the user confirms.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.adapter.PictureItem;
import com.baidu.dsocial.ui.factory.DialogFactory;

class CollectionItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final PersonalCollectionFragment collectionFragment;
	CollectionItemLongClickListener(PersonalCollectionFragment f){
		collectionFragment = f;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, final long id) {
		 // Header rows, and rows without pictures, return false and leave the long press
		 // unconsumed. Otherwise true is returned once the dialog is shown, so the list performs
		 // no normal click afterwards.
		 if (position < collectionFragment.listView.getHeaderViewsCount())
			 return false;
		 int pos = position - collectionFragment.listView.getHeaderViewsCount();
         PictureItem item = (PictureItem) ViewBean.unwrapAdapter(collectionFragment.listView).getItem(pos);
         if (item == null || item.getImages() == null)
             return false;
         final Pictures pictures = item.getImages();
         DialogFactory.createConfirmDialog(collectionFragment.getActivitySafely(), collectionFragment.getResourcesSafely().getString(R.string.unfavor_image_tip),collectionFragment.getResourcesSafely().getString(R.string.cancel),collectionFragment.getResourcesSafely().getString(R.string.ok))
         	.callback(new UnfavorDialogCallback(this,id,pictures,view))
             .show();
         return true;
	}
}
