/*
 * Hosts a messages tab and a notices tab as a ViewPager kept in step with a RadioGroup. Page
 * changes go to CheckedPageListener and checked changes go to MessageTabCheckListener, and both
 * get the same tabIds array. Each resume applies any pending sticky MessageEvent to choose a tab,
 * then asks NoticeManager for unread notices, with NoticeButtonListener taking the result. A
 * NoticeEvent whose first flag is set asks again.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.BaseFragmentPagerAdapter;
import com.baidu.dsocial.event.MessageEvent;
import com.baidu.dsocial.event.NoticeEvent;
import com.baidu.dsocial.notice.NoticeManager;
import com.baidu.dsocial.ui.view.BadgeRadioButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends EventFragment {

    RadioGroup group;

    ViewPager viewPager;

    BadgeRadioButton noticeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
    }

    @Override
    public void onResume() {
        super.onResume();
        onEventMainThread(EventBus.getDefault().getStickyEvent(MessageEvent.class));
        queryNotice();
    }

    @Override
    public void initViews() {
        noticeBtn = (BadgeRadioButton) findViewById(R.id.tab_message_notice);
        // Entry i is the radio button id for page i, which is why the page list below must keep
        // the same order.
        final Integer[] tabIds = {R.id.tab_message_message, R.id.tab_message_notice};
        viewPager = (ViewPager) findViewById(R.id.tab_message_viewpager);
    	group = (RadioGroup) findViewById(R.id.tab_message_group);

        // Page order must match tabIds above.
        List list = new ArrayList();
        list.add(MessageSubFragment.class);
        list.add(NoticeFragment.class);

        viewPager.setAdapter(new BaseFragmentPagerAdapter(this, list));
        viewPager.setOnPageChangeListener(new CheckedPageListener(this, tabIds));
        group.setOnCheckedChangeListener(new MessageTabCheckListener(this, tabIds));
    }

    public void onEventMainThread(NoticeEvent event) {
        // Only re-queries when the event's first flag is set; other NoticeEvents are ignored.
        if(event.getBoolean(0)) {
            queryNotice();
        }
    }

    private void queryNotice() {
        NoticeManager.getInstance().checkUnread(new NoticeButtonListener(this));
    }

    public void onEventMainThread(MessageEvent event) {
        if(event != null) {
            // Removing the sticky event means it is applied once, not again on the next resume.
            EventBus.getDefault().removeStickyEvent(event);
            // The message flag wins when both are set. Passing false to setCurrentItem switches
            // pages without the scroll animation.
            if(event.getBoolean(0)) {
                group.check(R.id.tab_message_message);
                viewPager.setCurrentItem(0, false);
            } else if(event.getBoolean(1)) {
                group.check(R.id.tab_message_notice);
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}
