/*
 * Carries an id and a file path; getItemClz returns AlbumItem.class for every image, whatever its
 * fields hold.
 */
package com.baidu.dsocial.model.album;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.AlbumItem;

/**
 * One picture of the device's media store, shown in the album grid.
 */
public class Image implements ItemClassProvider {
    private int id;
    private String filePath;

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return AlbumItem.class;
    }
}
