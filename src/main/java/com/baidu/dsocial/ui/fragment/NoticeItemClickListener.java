/*
 * Handles a tap on a notice. It marks the notice read in the adapter and in NoticeManager, redraws
 * the list, and opens the notice's target page through PageRouter.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.dao.Notice;
import com.baidu.dsocial.event.NoticeEvent;
import com.baidu.dsocial.helper.PageRouter;
import com.baidu.dsocial.notice.NoticeManager;
import com.baidu.dsocial.ui.adapter.NoticeItem;

import de.greenrobot.event.EventBus;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{
    final NoticeFragment fragment;

    NoticeItemClickListener( NoticeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.mList==null ||fragment.mList.isEmpty()) {
            return;
        }
        // The tap position indexes both mList and the adapter with no header offset; mList
        // supplies the routing data, and the adapter item supplies the object whose read flag is
        // changed.
        Notice notice = fragment.mList.get(position);
        if (notice != null) {
            final SimpleBaseAdapter adapter =
                    (SimpleBaseAdapter) ViewBean.unwrapAdapter(fragment.listView);
            if (adapter == null) {
                return;
            }
            Notice message = ((NoticeItem) adapter.getItemAt(position)).getNotice();
            if (message != null) {
                // The unread event is posted only when the notice was unread before this tap, so
                // tapping a read notice again posts nothing.
                if (!message.getIs_read()) {
                    EventBus.getDefault().post(
                            new NoticeEvent().putBoolean(0, true));
                }
                message.setIs_read(true);
            }
            NoticeManager.getInstance().markRead(message);
            adapter.notifyDataSetChanged();
            // A missing extend info is sent as an empty tag name.
            PageRouter.route(fragment.getActivitySafely(), notice.getRedirect_page_type(),
                    notice.getRedirect_page_value(),
                    notice.getExtend_info() == null ? "" : notice.getExtend_info().getTag_name());
        }
    }
}
