package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.function.ArrayFunction;

/**
 * Gets the results of the picture header's buttons (PictureItemTask and ShareDialog) as {kind,
 * position}. Kind 0 (like) and 2 (favourite) changed the picture, so the source list refreshes;
 * kind 1 means the picture is gone (deleted, or a request answered 30100), so the source list
 * refreshes and the detail screen closes.
 */
class DetailHeaderClickListener implements ArrayFunction {

    final DetailActivity activity;

    DetailHeaderClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object[] apply(Object[] args) {
        activity.refreshSourceList((Integer) args[0] == 1);
        return null;
    }
}
