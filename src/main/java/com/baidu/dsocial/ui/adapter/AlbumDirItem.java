package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;

/**
 * Row of the album folder list: the folder's name. Taps go to the list's own item click listener.
 */
public class AlbumDirItem extends AdapterItem {

    String folderName;

    public AlbumDirItem(String folderName) {
        super();
        this.folderName = folderName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_album_dir;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.textView.setText(folderName);
    }

    public static class ViewHolder {
        TextView textView;
    }
}
