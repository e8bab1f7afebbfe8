/*
 * Parses one page of favorites loaded by CollectionFooterListener's ListLoader. A non-empty page
 * updates the fragment's stream sign and picture list, while an empty or null page reports a
 * failed result. Either way, the fragment's whole picture list is regrouped with Pictures.getData
 * and returned together with the current stream sign.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class CollectionLoadCallback extends LoadListener {
	final CollectionFooterListener footerListener;
	CollectionLoadCallback(CollectionFooterListener listener){
		footerListener = listener;
	}
	
	@Override
	public Object[] parseResult(Object[] result) {
		PictureList list = (PictureList) result[0];
        if (list == null || list.getPicture_list() == null || list.getPicture_list().size() <= 0)
            onResult(false);
        else {
        	footerListener.collectionFragment.mLastStreamSign = list.getLast_stream_sign();
            footerListener.collectionFragment.setPictureList(list.getPicture_list());
        }
        return new Object[]{new Pictures().getData(footerListener.collectionFragment.pictureList), footerListener.collectionFragment.mLastStreamSign};
	}

}
