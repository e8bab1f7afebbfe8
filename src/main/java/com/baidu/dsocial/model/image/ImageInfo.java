package com.baidu.dsocial.model.image;

/**
 * One size of a picture: its URL and its width to height ratio.
 */
public class ImageInfo {
    private String url;
    private float ratio;

    public String getUrl() {
        return url;
    }

    public float getRatio() {
        return ratio;
    }
}
