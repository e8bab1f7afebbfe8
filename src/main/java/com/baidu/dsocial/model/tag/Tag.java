package com.baidu.dsocial.model.tag;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.FoundItem;

import java.util.List;

/**
 * A tag (a category of pictures) with its child tags. tag_status 0 marks a category that is not
 * open yet.
 */
public class Tag implements ItemClassProvider {
    private int tag_id;
    private String tag_name;
    private String tag_name_eng;
    private float ratio;
    private int tag_status;
    private List<TagChild> children;

    /**
     * Gson builds server tags through this.
     */
    public Tag() {
    }

    /**
     * A local entry of the found list, such as the hot recommend one: its name, its English name
     * and its row's height as a part of the screen width.
     */
    public Tag(String tag_name, String tag_name_eng, float ratio) {
        this.tag_name = tag_name;
        this.tag_name_eng = tag_name_eng;
        this.ratio = ratio;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_name_eng() {
        return tag_name_eng;
    }

    public float getRatio() {
        return ratio;
    }

    public int getTag_status() {
        return tag_status;
    }

    public List<TagChild> getChildren() {
        return children;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return FoundItem.class;
    }
}
