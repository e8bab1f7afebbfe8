/*
 * Loads an image from a url into a SimpleDraweeView through the Fresco pipeline. The three shorter
 * loadImage overloads fill in defaults and forward to the ten-argument version. That version
 * builds the request with progressive rendering, optional resizing and local thumbnail previews.
 * It also builds a fresh drawee hierarchy with placeholder, failure image, scale type and circle
 * rounding, and a controller that is handed the view's current controller. A null or empty url
 * leaves the view untouched.
 */
package com.baidu.dsocial.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.dsocial.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {
    public static void loadImage(SimpleDraweeView simpleDraweeView, String url, int placeholderImage,
                                 ScalingUtils.ScaleType actualImageScaleType, boolean circle, int failedResId) {
        // Zero width, height and aspect ratio mean no resize is requested and the view's aspect
        // ratio is left as it was; no listener is attached.
        loadImage(simpleDraweeView, url, 0, 0, 0, placeholderImage, actualImageScaleType, circle, failedResId, null);
    }

    public static void loadImage(SimpleDraweeView simpleDraweeView, String url, int width, int height,
                                 float aspectRatio, ScalingUtils.ScaleType actualImageScaleType) {
        // The list background colour resource serves as both placeholder and failure drawable, and
        // rounding is off.
        loadImage(simpleDraweeView, url, width, height, aspectRatio, R.color.tabHomeListImageBg,
                actualImageScaleType, false, R.color.tabHomeListImageBg, null);
    }

    public static void loadImage(SimpleDraweeView simpleDraweeView, String url,
                                 ScalingUtils.ScaleType actualImageScaleType, ControllerListener<ImageInfo> controllerListener) {
        // Same defaults as the previous overload, but without resizing and with a caller-supplied
        // listener.
        loadImage(simpleDraweeView, url, 0, 0, 0, R.color.tabHomeListImageBg, actualImageScaleType,
                false, R.color.tabHomeListImageBg, controllerListener);
    }

    public static void loadImage(SimpleDraweeView simpleDraweeView, String url, int width, int height,
                                 float aspectRatio, int placeholderImage, ScalingUtils.ScaleType actualImageScaleType,
                                 boolean circle, int failedResId, ControllerListener<ImageInfo> controllerListener) {
        // Nothing is cleared on an empty url, so a recycled view keeps the image and hierarchy it
        // showed before.
        if (!TextUtils.isEmpty(url)) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true);
            // Resizing is requested only when both sides are positive; for example width 300 with
            // height 0 skips ResizeOptions.
            if (width > 0 && height > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }
            imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true);
            ImageRequest request = imageRequestBuilder.build();
            RoundingParams param = new RoundingParams();
            param.setRoundAsCircle(circle);
            // placeholderImage and failedResId are resolved with Resources.getDrawable, so each
            // must name an existing drawable or colour resource. The fade lasts 500 ms.
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(simpleDraweeView
                    .getContext().getResources()).setFadeDuration(500)
                    .setPlaceholderImage(simpleDraweeView.getResources().getDrawable(placeholderImage))
                    .setFailureImage(simpleDraweeView.getResources().getDrawable(failedResId))
                    .setActualImageScaleType(actualImageScaleType).setRoundingParams(param);
            GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();
            // Passing the view's current controller lets the builder reuse it rather than starting
            // from nothing.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(simpleDraweeView.getController());
            if (controllerListener != null) {
                builder.setControllerListener(controllerListener);
            }
            AbstractDraweeController controller = builder.build();
            // A new hierarchy is built on every call, so rounding and scale type from an earlier
            // load never carry over.
            simpleDraweeView.setHierarchy(hierarchy);
            // A ratio of 0 or less keeps whatever aspect ratio the view already had.
            if (aspectRatio > 0) {
                simpleDraweeView.setAspectRatio(aspectRatio);
            }
            simpleDraweeView.setController(controller);
        }
    }

}
