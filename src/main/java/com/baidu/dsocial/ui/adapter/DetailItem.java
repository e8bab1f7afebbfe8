package com.baidu.dsocial.ui.adapter;

import com.baidu.dsocial.model.image.Picture;

/**
 * The picture at the top of the detail screen: the feed row with the whole description. It is the
 * list's header at position 0, so its clicks report position 0 without adding the header count.
 */
public class DetailItem extends HomeItem {

    public DetailItem(Picture picture) {
        super(picture);
        isLinesLimit = false;
        setHeaderPosHandle(false);
    }
}
