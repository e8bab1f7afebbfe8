/*
 * Rebuilds NoticeFragment's list after a refresh started by NoticeRefreshListener, then ends the
 * refresh animation. In the network branch it saves the received notices into NoticeManager, posts
 * a NoticeEvent, and shows the first stored page. In the other branch it takes a ready list and
 * stream sign from results and reloads as many stored pages as that list covered. In both branches
 * mList ends up holding rows read from NoticeManager.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.event.NoticeEvent;
import com.baidu.dsocial.model.message.NoticeInfo;
import com.baidu.dsocial.model.message.NoticeList;
import com.baidu.dsocial.notice.NoticeManager;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import de.greenrobot.event.EventBus;

import java.util.List;

class NoticeRefreshCallback extends LoadListener{
    final NoticeRefreshListener parent;

    NoticeRefreshCallback(NoticeRefreshListener parent) {
        this.parent=parent;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        parent.fragment.mList.clear();
        parent.fragment.mLastStreamSign = null;
        if (results[1] == null) {
            // pageNum restarts at 1, so a later NoticeLoadMoreCallback asks NoticeManager for page
            // 2.
            parent.fragment.pageNum = 1;
            NoticeList noticeList=(NoticeList) results[0];
            if (noticeList.getNotice_list() != null && noticeList.getNotice_list().size() > 0) {
                parent.fragment.mList.clear();
                parent.fragment.mList.addAll(noticeList.getNotice_list());
                parent.fragment.mLastStreamSign = noticeList.getLast_stream_sign();
                NoticeManager.getInstance().saveNotices(noticeList.getNotice_list());
                EventBus.getDefault().post(
                        new NoticeEvent().putBoolean(0, true));
            }
            // The list is emptied again here and refilled from page 1 of the store, so the rows
            // added above do not remain.
            parent.fragment.mList.clear();
            List<NoticeInfo> noticeInfos = NoticeManager.getInstance().getPage(1);
            if (!CollectionUtils.isEmpty(noticeInfos)) {
                parent.fragment.mList.addAll(noticeInfos);
            }
            return new Object[] {parent.fragment.mList, parent.fragment.mLastStreamSign};
        } else {
            parent.fragment.mList = (List) results[1];
            parent.fragment.mLastStreamSign = (String) results[2];
            // 按每页 20 条换算缓存中已加载的页数
            if (CollectionUtils.isEmpty(parent.fragment.mList)) {
                parent.fragment.pageNum = 1;
            } else {
                // The double cast keeps the fraction: 45 items give ceil(2.25) = 3 pages, where
                // int division would give 2.
                parent.fragment.pageNum = (int) Math.ceil((double) parent.fragment.mList.size() / 20);
            }
            parent.fragment.mList.clear();
            // With pageNum 3, this queries the store with 3 and 60.
            List<NoticeInfo> noticeInfos = NoticeManager.getInstance().queryNotices(0,
                    parent.fragment.pageNum, parent.fragment.pageNum * 20);
            if (!CollectionUtils.isEmpty(noticeInfos)) {
                parent.fragment.mList.addAll(noticeInfos);
            }
            return new Object[] {parent.fragment.mList, parent.fragment.mLastStreamSign};
        }
    }

    @Override
    public void onResult(boolean success, Object... objects) {
        parent.fragment.smoothLayout.refreshComplete();
    }
}
