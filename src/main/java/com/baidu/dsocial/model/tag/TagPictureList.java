package com.baidu.dsocial.model.tag;

import com.baidu.dsocial.model.image.Picture;

import java.util.List;

/**
 * One page of a tag's pictures, with whether the user follows the tag.
 */
public class TagPictureList {
    private List<Picture> picture_list;
    private String last_stream_sign;
    private boolean is_follow;

    public List<Picture> getPicture_list() {
        return picture_list;
    }

    public String getLast_stream_sign() {
        return last_stream_sign;
    }

    public boolean getIs_follow() {
        return is_follow;
    }
}
