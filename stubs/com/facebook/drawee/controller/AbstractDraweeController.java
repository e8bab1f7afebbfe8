// Stands in for Fresco's AbstractDraweeController: what a SimpleDraweeView is to load (the image
// request) and whom to tell (the controller listener), under an id passed to that listener.
package com.facebook.drawee.controller;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public abstract class AbstractDraweeController {

    private static int lastId;

    private final String id;
    private ImageRequest imageRequest;
    private ControllerListener<? super ImageInfo> controllerListener;

    protected AbstractDraweeController() {
        synchronized (AbstractDraweeController.class) {
            id = "controller_" + (++lastId);
        }
    }

    /** Sets the request and the listener (null for none), on a new or a reused controller. */
    public void initialize(ImageRequest imageRequest,
            ControllerListener<? super ImageInfo> controllerListener) {
        this.imageRequest = imageRequest;
        this.controllerListener = controllerListener;
    }

    public String getId() {
        return id;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    public ControllerListener<? super ImageInfo> getControllerListener() {
        return controllerListener;
    }
}
