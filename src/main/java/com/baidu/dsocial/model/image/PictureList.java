package com.baidu.dsocial.model.image;

import java.util.List;

/**
 * One page of pictures; last_stream_sign asks for the next page.
 */
public class PictureList {
    private List<Picture> picture_list;
    private String last_stream_sign;

    public List<Picture> getPicture_list() {
        return picture_list;
    }

    public String getLast_stream_sign() {
        return last_stream_sign;
    }
}
