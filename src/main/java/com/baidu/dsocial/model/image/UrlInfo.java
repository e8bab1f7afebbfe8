package com.baidu.dsocial.model.image;

/**
 * The sizes a picture is served in.
 */
public class UrlInfo {
    private ImageInfo big;
    private ImageInfo small;

    public ImageInfo getBig() {
        return big;
    }

    public ImageInfo getSmall() {
        return small;
    }
}
