// Stands in for Fresco's PipelineDraweeControllerBuilder: builds the controller for one image
// request, reusing the view's old controller when it is given one.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private ImageRequest imageRequest;
    private AbstractDraweeController oldController;
    private ControllerListener<? super ImageInfo> controllerListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    /** A controller to reuse instead of making a new one; may be null. */
    public PipelineDraweeControllerBuilder setOldController(AbstractDraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(
            ControllerListener<? super ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public AbstractDraweeController build() {
        AbstractDraweeController controller = oldController;
        if (controller == null) {
            controller = new AbstractDraweeController() {
            };
        }
        controller.initialize(imageRequest, controllerListener);
        return controller;
    }
}
