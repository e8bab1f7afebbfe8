/*
 * Single point of access to stored notices and their extra info. Saving and paged queries run on
 * the caller's thread. Marking read, the unread check and clearing run as tasks on a pool of three
 * threads, so their order is not fixed. The unread check reports back through the handler and the
 * listener field, which the task classes read and write directly.
 */
package com.baidu.dsocial.notice;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.dao.DaoSession;
import com.baidu.dsocial.dao.ExtraInfo;
import com.baidu.dsocial.dao.ExtraInfoDao;
import com.baidu.dsocial.dao.Notice;
import com.baidu.dsocial.dao.NoticeDao;
import com.baidu.dsocial.model.message.NoticeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoticeManager {

    /**
     * Built when the class loads, so DatabaseHolder must already be initialized by then.
     */
    private static NoticeManager instance = new NoticeManager();
    ExecutorService executor;
    NoticeDao noticeDao;
    ExtraInfoDao extraInfoDao;
    Handler handler;
    UnreadListener listener;

    private NoticeManager() {
        executor = Executors.newFixedThreadPool(3);
        handler = new NoticeHandler(this);
        DaoSession session = DatabaseHolder.getSession();
        // Without a session both DAOs stay null for the life of the singleton.
        if (session != null) {
            noticeDao = session.getNoticeDao();
            extraInfoDao = session.getExtraInfoDao();
        }
    }

    public static NoticeManager getInstance() {
        return instance;
    }

    /**
     * NoticeInfo items are stored as notices, so NoticeInfo is a subtype of Notice. Items whose
     * sign already exists are skipped, while items with an empty sign are always inserted because
     * findBySign returns null for them.
     */
    public void saveNotices(List<NoticeInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (Notice notice : list) {
            if (findBySign(notice.getNotice_sign()) == null) {
                notice.setIs_read(false);
                long pk = noticeDao.insertOrReplace(notice);
                // The extra-info row shares the notice's row id and stores the tag name, or an
                // empty string when the notice has no info.
                extraInfoDao.insertOrReplace(new ExtraInfo(pk, notice.getInfo() == null ? "" : notice.getInfo().getTag_name()));
            }
        }
    }

    public void markRead(Notice notice) {
        executor.execute(new MarkReadTask(this, notice));
    }

    /**
     * Pages start at 1 with 20 rows each, so page 3 starts at offset 40.
     */
    public List<NoticeInfo> getPage(int page) {
        int limit = 20;
        return queryNotices((page - 1) * limit, page, limit);
    }

    public List<NoticeInfo> queryNotices(int from, int page, int limit) {
        // Newest first by creation time. Each returned row costs one more query to attach its
        // extra info.
        List<Notice> list = noticeDao.queryBuilder().offset(from).limit(limit).orderDesc(NoticeDao.Properties.Create_time).list();
        List<NoticeInfo> result = new ArrayList<NoticeInfo>();
        for (Notice notice : list) {
            notice.setExtend_info(extraInfoDao.queryBuilder().where(ExtraInfoDao.Properties.Id.eq(notice.getId())).unique());
            result.add(new NoticeInfo(notice));
        }
        return result;
    }

    /**
     * Returns null for a null or empty sign. The query expects at most one notice per sign.
     */
    public Notice findBySign(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        return noticeDao.queryBuilder().where(NoticeDao.Properties.Notice_sign.eq(sign)).unique();
    }

    public void checkUnread(UnreadListener listener) {
        executor.execute(new CheckUnreadTask(this, listener));
    }

    public void clearAll() {
        executor.execute(new ClearTask(this));
    }

}
