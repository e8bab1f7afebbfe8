// Stands in for Fresco's GenericDraweeHierarchyBuilder, with the settings this app makes.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchyBuilder {

    private final Resources resources;
    private int fadeDuration;
    private Drawable placeholder;
    private Drawable failure;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private RoundingParams roundingParams;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    /** Milliseconds over which the image fades in over the placeholder. */
    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    /** Shown until the image is there. */
    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Shown when the image cannot be loaded. */
    public GenericDraweeHierarchyBuilder setFailureImage(Drawable failure) {
        this.failure = failure;
        return this;
    }

    /** How the loaded image is fitted into the view. */
    public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.actualImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        return this;
    }

    /** Builds the hierarchy. */
    public GenericDraweeHierarchy build() {
        boolean circle = roundingParams != null && roundingParams.roundAsCircle;
        return new GenericDraweeHierarchy(resources, fadeDuration, placeholder, failure,
                actualImageScaleType, circle);
    }
}
