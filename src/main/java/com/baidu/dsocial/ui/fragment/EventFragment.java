package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * A fragment whose onEvent* methods get the default EventBus's posts while its views exist. It
 * registers after initViews, as a sticky subscriber, so the latest sticky event of each type its
 * handlers take is handed over at once.
 */
public class EventFragment extends SimpleFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
