/*
 * Opens the detail screen for a tapped picture in the favorites list. Each row is a PictureItem
 * holding several pictures, and the tap's id names which picture view was hit. The chosen picture
 * is stored on the fragment as mCurrentImageItem. If it is marked deleted, a toast is shown
 * instead; otherwise its sign is posted as a sticky DetailIntent and DetailActivity is started.
 */
package com.baidu.dsocial.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.activity.DetailActivity;
import com.baidu.dsocial.ui.adapter.PictureItem;

import de.greenrobot.event.EventBus;

class CollectionItemClickListener implements AdapterView.OnItemClickListener{
	final PersonalCollectionFragment collectionFragment;
	CollectionItemClickListener(PersonalCollectionFragment f){
		collectionFragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below the header count belong to header views and are ignored. Later positions
		// are shifted by that count to index the unwrapped adapter, so with one header, position 3
		// reads item 2.
		if(position >= collectionFragment.listView.getHeaderViewsCount()){
            int pos = position - collectionFragment.listView.getHeaderViewsCount();
            PictureItem item = (PictureItem) ViewBean.unwrapAdapter(collectionFragment.listView).getItem(pos);
            if (item == null || item.getImages() == null)
                return;
            Pictures pictures = item.getImages();
            // The sign and the current picture stay empty unless id matches one of the three
            // picture views, which map to indexes 0 to 2 in the row.
            String sign = "";
            // Cleared before matching, so a picture left over from an earlier tap can't trigger
            // the deleted toast when no picture view matches this time.
            collectionFragment.mCurrentImageItem = null;
            if (id == R.id.fragmentPhotoImg1) {
                sign = pictures.getList().get(0).getPicture_sign();
                collectionFragment.mCurrentImageItem = pictures.getList().get(0);
            }
            if (id == R.id.fragmentPhotoImg2) {
                sign = pictures.getList().get(1).getPicture_sign();
                collectionFragment.mCurrentImageItem = pictures.getList().get(1);
            }
            if (id == R.id.fragmentPhotoImg3) {
                sign = pictures.getList().get(2).getPicture_sign();
                collectionFragment.mCurrentImageItem = pictures.getList().get(2);
            }
            
            // A picture flagged as deleted is not opened, and an empty sign does nothing.
            if (collectionFragment.mCurrentImageItem != null && collectionFragment.mCurrentImageItem.isDelete()) {
                ToastUtil.showToast(collectionFragment.getContext(), collectionFragment.getResourcesSafely().getString(R.string.personal_collection_pic_delete), false);
            } else if (!TextUtils.isEmpty(sign)) {
                EventBus.getDefault().postSticky(new DetailIntent().putString(0, sign));
                ActivityLauncher.startActivityByClass(view.getContext(), DetailActivity.class);
            }
        }
	}
}
