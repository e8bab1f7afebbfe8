package com.baidu.dsocial.ui.refresh;

import android.widget.AbsListView;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.ui.adapter.HotPicItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;
import com.baidu.dsocial.ui.imageloader.LoadListener;

/**
 * A load of the pre-login picture grid, network only, footer shown, no empty view, each picture in
 * a HotPicItem cell; cancelled with the screen it is added to.
 */
public class RefreshTask extends ListLoader {

    public RefreshTask(AbsListView view, ApiRequest request, Class<?> responseClass,
            LoadListener listener) {
        super(view, request, false, true, responseClass, HotPicItem.class, listener);
    }
}
