// Stands in for Fresco's image info (com.facebook.imagepipeline.image.b) handed to a controller
// listener with the final image: the decoded image's width and height.
package com.facebook.imagepipeline.image;

public class b {

    private final int width;
    private final int height;

    public b(int width, int height) {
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
