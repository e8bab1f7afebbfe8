// Stands in for Fresco's ResizeOptions: the size an image is wanted at, so that a large image is
// decoded downsampled (never below this size).
package com.facebook.imagepipeline.common;

public class ResizeOptions {

    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
