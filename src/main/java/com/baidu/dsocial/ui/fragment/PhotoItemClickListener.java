/*
 * Opens the detail screen for a tapped picture in the photo list. The row's PictureItem holds
 * several pictures, and the tap's view id picks one. That picture is stored as the fragment's
 * mCurrentImageItem, and its sign goes out as a sticky DetailIntent before DetailActivity starts.
 */
package com.baidu.dsocial.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.activity.DetailActivity;
import com.baidu.dsocial.ui.adapter.PictureItem;

import de.greenrobot.event.EventBus;

class PhotoItemClickListener implements AdapterView.OnItemClickListener{
	final PersonalPhotoFragment photoFragment;
	PhotoItemClickListener(PersonalPhotoFragment f){
		photoFragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are skipped. Later positions are shifted by the header count to index the
		// unwrapped adapter, so with two headers, position 5 reads item 3.
		if(position >= photoFragment.listView.getHeaderViewsCount()){
            int pos = position - photoFragment.listView.getHeaderViewsCount();
            PictureItem item = (PictureItem) ViewBean.unwrapAdapter(photoFragment.listView).getItem(pos);
            if (item == null || item.getImages() == null)
                return;
            Pictures pictures = item.getImages();
            // There is no deleted check here, unlike the favorites list. mCurrentImageItem keeps
            // its earlier value when no picture view matches, and an empty sign starts nothing.
            String sign = "";
            if (id == R.id.fragmentPhotoImg1) {
                sign = pictures.getList().get(0).getPicture_sign();
                photoFragment.mCurrentImageItem = pictures.getList().get(0);
            }
            if (id == R.id.fragmentPhotoImg2) {
                sign = pictures.getList().get(1).getPicture_sign();
                photoFragment.mCurrentImageItem = pictures.getList().get(1);
            }
            if (id == R.id.fragmentPhotoImg3) {
                sign = pictures.getList().get(2).getPicture_sign();
                photoFragment.mCurrentImageItem = pictures.getList().get(2);
            }
            if (!TextUtils.isEmpty(sign)) {
                EventBus.getDefault().postSticky(new DetailIntent().putString(0, sign));
                ActivityLauncher.startActivityByClass(view.getContext(), DetailActivity.class);
            }
        }
	}
}
