/*
 * Builds the header, footer, placeholder and loading views shown around lists, starting
 * AnimationFactory's endless rotation on the image of the header, footer and loading views.
 * updateFooter later switches a footer between the loading, no-more and network-error states by
 * status code.
 */
package com.baidu.dsocial.ui.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.R;

public class ListStateViewFactory {
    public static View createFooter(Context context) {
        View footer = View.inflate(context, R.layout.layout_footer, null);
        ImageView img = (ImageView) footer.findViewById(R.id.footer_image);
        img.startAnimation(AnimationFactory.createRotateAnimation());
        return footer;
    }

    public static View createHeaderPlaceholder(Context context, int height) {
        View placeholder = View.inflate(context, R.layout.layout_header_placeholder, null);
        // Minimum height in pixels; the view can grow taller but not shorter.
        placeholder.setMinimumHeight(height);
        return placeholder;
    }

    public static View createHeader(Context context) {
        View header = View.inflate(context, R.layout.layout_header, null);
        ImageView img = (ImageView) header.findViewById(R.id.header_image);
        img.startAnimation(AnimationFactory.createRotateAnimation());
        return header;
    }

    public static View createLoading(Context context, String text) {
        View loading = View.inflate(context, R.layout.layout_loading, null);
        ImageView img = (ImageView) loading.findViewById(R.id.loading_image);
        img.startAnimation(AnimationFactory.createRotateAnimation());
        TextView tv = (TextView) loading.findViewById(R.id.loading_text);
        // A null or empty text keeps the layout's own text.
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
        return loading;
    }

    public static void updateFooter(View footer, int status) {
        // Status -1 leaves the footer untouched. Any other value outside 0 to 2 also changes
        // nothing, though the views are still looked up.
        if (status == -1) {
            return;
        }

        TextView text = (TextView) footer.findViewById(R.id.footer_content);
        ImageView image = (ImageView) footer.findViewById(R.id.footer_image);

        switch (status) {
        case 0:
            // 显示加载中
            if (image.getVisibility() == View.GONE) {
                text.setText(R.string.footer_load_more);
                image.setVisibility(View.VISIBLE);
                image.startAnimation(AnimationFactory.createRotateAnimation());
            }
            break;
        case 1:
            // 显示你已经看完了
            text.setText(R.string.footer_no_more);
            // The animation is cleared before hiding so the image stops rotating; a later status 0
            // finds it GONE and starts a fresh one.
            image.clearAnimation();
            image.setVisibility(View.GONE);
            break;
        case 2:
            // 显示网络错误
            text.setText(R.string.footer_net_error);
            image.clearAnimation();
            image.setVisibility(View.GONE);
            break;
        }
    }
}
