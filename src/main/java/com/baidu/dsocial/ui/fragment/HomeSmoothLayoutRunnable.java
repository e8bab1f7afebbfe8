package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.ui.imageloader.ImageLoader;

/**
 * Refreshes mSmoothLayout through ImageLoader.refreshFromCache with null as the second argument.
 */
class HomeSmoothLayoutRunnable implements Runnable {

    final HomeFragment fragment;

    HomeSmoothLayoutRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageLoader.refreshFromCache(fragment.mSmoothLayout, null);
    }

}
