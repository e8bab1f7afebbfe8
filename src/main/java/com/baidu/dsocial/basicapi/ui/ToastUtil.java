/*
 * Shows short toasts from a custom layout, reusing one static Toast for all calls. The first call
 * inflates layout_toast, hides its image if asked, and pins the toast to the top with a 100-pixel
 * offset. Later calls only replace the text in that existing view and show it again. A lock
 * serializes calls so the shared toast is built once.
 */
package com.baidu.dsocial.basicapi.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.dsocial.R;

public class ToastUtil {

    private static final Object lock = new Object();
    /**
     * Built with the first caller's context and never cleared here.
     */
    private static       Toast  toast;

    public static void showToast(Context context, int stringId, boolean showImage) {
        String string = context.getString(stringId);
        showToast(context, string, showImage);
    }

    /**
     * Throws IllegalArgumentException on a null context or a null or empty msg. showImage only
     * hides the image when the toast is first built. Duration is always LENGTH_SHORT.
     */
    public static void showToast(Context context, String msg, boolean showImage) {
        if (context == null || TextUtils.isEmpty(msg)) {
            throw new IllegalArgumentException("ToastBean#showToast");
        }
        synchronized (lock) {
            if(toast != null) {
                // On versions below Ice Cream Sandwich, the previous toast is cancelled before it
                // is reshown.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    toast.cancel();
                }
                View v = toast.getView();
                if(v != null) {
                    TextView tv = (TextView) v.findViewById(R.id.content);
                    // Text goes through Html.fromHtml, so markup in msg is rendered rather than
                    // shown literally.
                    tv.setText(Html.fromHtml(msg));
                }
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                View v = View.inflate(context, R.layout.layout_toast, null);
                if (!showImage) {
                    View imageView = v.findViewById(R.id.image);
                    if(imageView != null){
                        imageView.setVisibility(View.GONE);
                    }
                }
                ((TextView) v.findViewById(R.id.content)).setText(Html.fromHtml(msg));
                v.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                toast = new Toast(context);
                toast.setView(v);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 100);
            }
            toast.show();
        }
    }
}
