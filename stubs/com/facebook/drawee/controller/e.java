// Stands in for Fresco's controller listener (com.facebook.drawee.controller.e): told when the
// final image is shown (with its image info, a com.facebook.imagepipeline.image.b) or when
// loading it failed.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public interface e {

    void onFinalImageSet(String id, Object imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
