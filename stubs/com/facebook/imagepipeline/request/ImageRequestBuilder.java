// Stands in for Fresco's ImageRequestBuilder, with the calls this app makes.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    private final Uri sourceUri;
    private ResizeOptions resizeOptions;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /**
     * Progressive rendering. The stand-in decodes each image in one pass, so there are no
     * partial images to show either way.
     */
    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        return this;
    }

    /**
     * Local thumbnail preview. As with setProgressiveRenderingEnabled, the one-pass decode shows no image before the
     * final one.
     */
    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) {
        return this;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    /** Builds the request. */
    public ImageRequest build() {
        return new ImageRequest(sourceUri, resizeOptions);
    }
}
