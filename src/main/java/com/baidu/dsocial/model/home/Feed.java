package com.baidu.dsocial.model.home;

import com.baidu.dsocial.model.image.Picture;

/**
 * One entry of the home feed; the picture it points at is its resource_info.
 */
public class Feed {
    private Picture resource_info;

    public Picture getResource_info() {
        return resource_info;
    }
}
