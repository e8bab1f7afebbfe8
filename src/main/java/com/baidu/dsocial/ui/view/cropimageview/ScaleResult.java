package com.baidu.dsocial.ui.view.cropimageview;

/**
 * The pair of factors a CropClamp limit returns. The crop views use it both for scale factors and
 * for translation deltas.
 */
public class ScaleResult {

    private final float scaleX;
    private final float scaleY;

    public ScaleResult(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
