package com.baidu.dsocial.basicapi.ui;

/**
 * A view's measured width and height, from ViewBean.measureView.
 */
public class MeasuredSize {

    private final int width;
    private final int height;

    public MeasuredSize(int width, int height) {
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
