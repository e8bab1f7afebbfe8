// Stands in for Fresco's ImageInfo, handed to a controller
// listener with the final image: the decoded image's width and height.
package com.facebook.imagepipeline.image;

public class ImageInfo {

    private final int width;
    private final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
