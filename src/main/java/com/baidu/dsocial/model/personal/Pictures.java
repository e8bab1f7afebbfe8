package com.baidu.dsocial.model.personal;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.ui.adapter.PictureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the personal photo and favourite grids: up to three pictures.
 */
public class Pictures implements ItemClassProvider {
    private static final int ROW_SIZE = 3;

    private List<Picture> list = new ArrayList<Picture>();

    public List<Picture> getList() {
        return list;
    }

    /**
     * Splits the pictures into rows of three in their order; the last row holds the rest, so 7
     * pictures give rows of 3, 3 and 1. A null list gives no rows.
     */
    public List<Pictures> getData(List<Picture> pictures) {
        List<Pictures> rows = new ArrayList<Pictures>();
        if (pictures == null) {
            return rows;
        }
        for (int i = 0; i < pictures.size(); i += ROW_SIZE) {
            Pictures row = new Pictures();
            row.list.addAll(pictures.subList(i, Math.min(i + ROW_SIZE, pictures.size())));
            rows.add(row);
        }
        return rows;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return PictureItem.class;
    }
}
