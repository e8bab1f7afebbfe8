/*
 * Appends a parsed PictureList page to the fragment's shared list and moves the fragment's last
 * stream sign on, so the next footer load requests the page after this one.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class FoundHotFooterTask extends LoadListener {

    final FoundHotFooterListener loader;

    FoundHotFooterTask(FoundHotFooterListener loader) {
        this.loader = loader;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        PictureList result = (PictureList) results[0];
        if (result != null && !CollectionUtils.isEmpty(result.getPicture_list())) {
            loader.fragment.mList.addAll(result.getPicture_list());
            loader.fragment.mLastStreamSign = result.getLast_stream_sign();
        } else {
            // Reached for a null result or an empty picture list, which leave the list and the
            // sign as they were.
            setEnabled(false);
        }
        // Returns the whole accumulated list, not just the new page.
        return new Object[] {
                loader.fragment.mList, loader.fragment.mLastStreamSign
        };
    }

}
