// Stands in for Fresco's RoundingParams: whether the image is drawn as a circle.
package com.facebook.drawee.generic;

public class RoundingParams {

    boolean roundAsCircle;

    /** Draws the image as a circle (cropped to its centre square). */
    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }
}
