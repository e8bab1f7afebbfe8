// Stands in for Fresco's ScalingUtils: only its ScaleType, with the kinds this app uses.
package com.facebook.drawee.drawable;

public class ScalingUtils {

    /** How the image is fitted into its view; each works as the ImageView scale type of that name. */
    public enum ScaleType {
        CENTER_CROP, CENTER_INSIDE, FIT_CENTER, FIT_XY
    }
}
