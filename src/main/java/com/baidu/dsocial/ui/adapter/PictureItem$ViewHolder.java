package com.baidu.dsocial.ui.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stored as the row view's tag and read back by PictureItem.initView.
 */
public class PictureItem$ViewHolder {
    View fragmentPhotoLine;
    SimpleDraweeView fragmentPhotoImg3;
    SimpleDraweeView fragmentPhotoImg2;
    SimpleDraweeView fragmentPhotoImg1;
}
