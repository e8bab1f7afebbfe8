/*
 * Shows the notice list inside a pull-to-refresh layout. initViews pops any sticky NoticeEvent,
 * installs the header and refresh handler, and asks ListLoader to refresh "/medpic/notices/get"
 * from cache. It passes true only when that event exists and its boolean at slot 1 is true.
 * Scrolling and item clicks go to helper listeners that each hold this fragment.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.event.NoticeEvent;
import com.baidu.dsocial.model.message.NoticeInfo;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息之 系统消息子 Fragment
 */
public class NoticeFragment extends EventFragment {

    List<NoticeInfo> mList = new ArrayList<>();
    ListView listView;
    PtrSmoothLayout smoothLayout;

    int pageNum = 1;
    String mLastStreamSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message_sub);
    }

    @Override
    public void initViews() {
        smoothLayout = (PtrSmoothLayout) findViewById(R.id.smoothlayout);
        listView = (ListView) findViewById(R.id.listview);

        // Returns null when no NoticeEvent is pending, which the refresh call below guards
        // against.
        NoticeEvent event = (NoticeEvent) StickyEventHelper.popStickyEvent(NoticeEvent.class);

        smoothLayout.setHeaderView(ListStateViewFactory.createHeader(getContext()));
        smoothLayout.setPtrHandler(new NoticeRefreshListener(this));

        ListLoader.refreshFromCache(smoothLayout, "/medpic/notices/get", event != null && event.getBoolean(1));
        listView.setOnScrollListener(new NoticeFooterListener(this));
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    public void onEventMainThread(NoticeEvent event) {
        // EventBus keeps sticky events until they are removed, so this stops the same event from
        // being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getBoolean(1)) {
            // Posting through the list view runs the scroll-to-top task on the UI thread after 200
            // ms.
            listView.postDelayed(new NoticeScrollToTopTask(this), 200);
        }
    }
}
