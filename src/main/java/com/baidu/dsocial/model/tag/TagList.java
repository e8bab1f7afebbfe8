package com.baidu.dsocial.model.tag;

import java.util.List;

/**
 * Reply of /medpic/tags/get: the categories.
 */
public class TagList {
    private List<Tag> tag_data;

    public List<Tag> getTag_data() {
        return tag_data;
    }
}
