// Stands in for Fresco's ControllerListener: told when the final image is shown (with its image
// info, a com.facebook.imagepipeline.image.ImageInfo) or when loading it failed.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public interface ControllerListener<INFO> {

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
