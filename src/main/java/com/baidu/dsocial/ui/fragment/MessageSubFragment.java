/*
 * Message list tab with pull to refresh. It builds a parameterless GET request for the user's
 * messages, gives it to MessageRefreshListener, and fills the list from cache under the messages
 * path. A MessageSubEvent taken at setup decides the extra flag for that cache refresh. One that
 * arrives later scrolls the list to the top, 200 ms later, through MessageScrollToTopTask.
 * Scrolling goes to MessageFooterListener and taps go to MessageItemClickListener. mList starts
 * empty and mLastStreamSign starts null.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.event.MessageSubEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.message.Message;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageSubFragment extends EventFragment {

    ListView listView;

    PtrSmoothLayout smoothLayout;

    List<Message> mList;

    String mLastStreamSign;

    public MessageSubFragment() {
        mList = new ArrayList<Message>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message_sub);
    }

    @Override
    public void initViews() {
        smoothLayout = (PtrSmoothLayout) findViewById(R.id.smoothlayout);
    	listView = (ListView) findViewById(R.id.listview);

        // query msg
        MessageSubEvent event = (MessageSubEvent) StickyEventHelper.popStickyEvent(MessageSubEvent.class);
        smoothLayout.setHeaderView(ListStateViewFactory.createHeader(getContext()));
        ApiRequest request = HttpClient.get(getContext(), UrlHelper.toAbsoluteUrl("/medpic/users/messages/get"), null, null);
        smoothLayout.setPtrHandler(new MessageRefreshListener(this, request));
        // The cache key is the same path the request uses. The last argument is true only when a
        // pending event exists and its first flag is set.
        ListLoader.refreshFromCache(smoothLayout, "/medpic/users/messages/get", event != null && event.getBoolean(0));
        listView.setOnScrollListener(new MessageFooterListener(this));
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    public void onEventMainThread(MessageSubEvent event) {
        // Removed from the sticky store so the same event is not applied a second time.
        EventBus.getDefault().removeStickyEvent(event);
        // The task is posted to the list view's queue with a 200 ms delay, not run at once.
        listView.postDelayed(new MessageScrollToTopTask(this), 200);
    }
}
