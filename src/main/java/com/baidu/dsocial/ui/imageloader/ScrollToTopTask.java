package com.baidu.dsocial.ui.imageloader;

import android.widget.ListView;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

final class ScrollToTopTask implements Runnable {
    final PtrSmoothLayout layout;
    final ListView list;

    ScrollToTopTask(ListView listView, PtrSmoothLayout listLayout) {
        list = listView;
        layout = listLayout;
    }

    @Override
    public void run() {
        // Selects the first row, then calls layout.autoRefresh(), the same call refreshFromCache makes when
        // nothing is cached.
        list.setSelection(0);
        layout.autoRefresh();
    }
}
