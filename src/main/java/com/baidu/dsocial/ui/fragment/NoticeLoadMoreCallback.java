/*
 * Handles the reply to NoticeFooterListener's request for more notices. A non-empty page is saved
 * into NoticeManager and pageNum goes up by one. That page is then read back from NoticeManager
 * and appended to mList, so the rows shown come from the local store rather than straight from the
 * reply. An empty page turns further loading off.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.message.NoticeInfo;
import com.baidu.dsocial.model.message.NoticeList;
import com.baidu.dsocial.notice.NoticeManager;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import java.util.List;

class NoticeLoadMoreCallback extends LoadListener{
    final NoticeFooterListener parent;

    NoticeLoadMoreCallback(NoticeFooterListener parent) {
        this.parent=parent;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        NoticeList noticeList=(NoticeList) results[0];
        if (noticeList.getNotice_list() != null && noticeList.getNotice_list().size() > 0) {
            parent.fragment.mLastStreamSign = noticeList.getLast_stream_sign();
            NoticeManager.getInstance().saveNotices(noticeList.getNotice_list());
            parent.fragment.pageNum++;
            List<NoticeInfo> noticeInfos = NoticeManager.getInstance().getPage(parent.fragment.pageNum);
            if (!CollectionUtils.isEmpty(noticeInfos)) {
                parent.fragment.mList.addAll(noticeInfos);
            }
        } else {
            setEnabled(false);
        }
        return new Object[]{parent.fragment.mList, parent.fragment.mLastStreamSign};
    }
}
