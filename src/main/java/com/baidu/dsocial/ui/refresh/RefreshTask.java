package com.baidu.dsocial.ui.refresh;

import android.widget.AbsListView;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.ui.imageloader.ImageLoader;
import com.baidu.dsocial.ui.imageloader.LoadListener;

/**
 * A list load with ImageLoader's defaults (network only, footer shown, no empty view), cancelled
 * with the screen it is added to.
 */
public class RefreshTask extends ImageLoader {

    public RefreshTask(AbsListView view, ApiRequest request, Class<?> responseClass, LoadListener listener) {
        super(view, request, responseClass, listener);
    }
}
