package com.baidu.dsocial.basicapi.ui;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public class LayerTypeHelper {

    /**
     * Checks if the device is running 3.0 (API level 11) or higher. If it is
     * and hardware acceleration is enabled for this window, then it sets the
     * software rendering layer on the given view.
     *
     * @param view The {@link View} to set the to software rendered layer.
     */
    public static void setSoftwareLayerIfAccelerated(View view) {
        // Both methods are looked up by reflection so the code builds against SDKs older than API
        // 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            boolean accelerated;
            Method isHardwareAcceleratedMethod;
            try {
                isHardwareAcceleratedMethod = View.class.getMethod(
                        "isHardwareAccelerated");
                accelerated = (Boolean) isHardwareAcceleratedMethod.invoke(
                        view);
            } catch (Exception e) {
                e.printStackTrace();
                // Lookup or invocation failure counts as not accelerated, so the layer is left
                // unchanged.
                accelerated = false;
            }

            // If hardware acceleration is enabled, switch to a software layer.
            if (accelerated) {
                Method setLayerTypeMethod;
                try {
                    setLayerTypeMethod = View.class.getMethod(
                            "setLayerType", int.class, Paint.class);
                    // A null Paint uses default layer settings.
                    setLayerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
