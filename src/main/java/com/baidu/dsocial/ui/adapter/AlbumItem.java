package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.album.Image;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Album grid cell: a square thumbnail of one local image. Taps go to the grid's own item click
 * listener.
 */
public class AlbumItem extends AdapterItem {

    Image image;

    public AlbumItem(Image image) {
        super();
        this.image = image;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_album;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        int columns = l instanceof GridView ? Math.max(1, ((GridView) l).getNumColumns()) : 1;
        // The image is decoded at about the cell size: a third of a 1080 px screen in a 3-column
        // grid is 360 x 360.
        int size = DimenBean.getScreenWidth(v.getContext()) / columns;
        ImageLoader.loadImage(holder.imageView, FileBean.buildFileUrl(image.getFilePath(), FileBean.Type.FILE),
                size, size, 1f, ScaleType.CENTER_CROP);
    }

    public static class ViewHolder {
        SimpleDraweeView imageView;
    }
}
