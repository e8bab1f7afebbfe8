package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.ui.imageloader.ListLoader;

/**
 * Refreshes mSmoothLayout through ListLoader.refreshFromCache with null as the second argument.
 */
class HomeSmoothLayoutRunnable implements Runnable {

    final HomeFragment fragment;

    HomeSmoothLayoutRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ListLoader.refreshFromCache(fragment.mSmoothLayout, null);
    }

}
