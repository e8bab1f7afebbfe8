// Stands in for Fresco's BaseControllerListener: a listener e that does nothing, for subclasses
// to override what they need.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener implements e {

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }
}
