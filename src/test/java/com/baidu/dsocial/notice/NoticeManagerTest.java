package com.baidu.dsocial.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.dsocial.model.message.NoticeInfo;
import com.baidu.dsocial.model.message.NoticeList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Notices from a server page are stored once, read back newest first, unread until marked read,
 * and gone after clearAll, on the real greenDAO tables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeManagerTest {

    private static final String PAGE = "{\"notice_list\":["
            + "{\"notice_sign\":\"n1\",\"create_time\":100,\"extend_info\":{\"tag_name\":\"Skin\"}},"
            + "{\"notice_sign\":\"n2\",\"create_time\":200}],\"last_stream_sign\":\"s\"}";

    private Boolean unread;

    @Test
    public void countsReadAndUnreadNotices() throws Exception {
        DatabaseHolder.initialize(RuntimeEnvironment.getApplication());
        NoticeManager manager = NoticeManager.getInstance();
        // One worker runs the tasks in order, so each check sees the task before it.
        manager.executor = Executors.newSingleThreadExecutor();
        // The process-wide manager may hold an earlier test's database; this test's is fresh.
        manager.noticeDao = DatabaseHolder.getSession().getNoticeDao();
        manager.extraInfoDao = DatabaseHolder.getSession().getExtraInfoDao();

        manager.saveNotices(new Gson().fromJson(PAGE, NoticeList.class).getNotice_list());
        manager.saveNotices(new Gson().fromJson(PAGE, NoticeList.class).getNotice_list());
        List<NoticeInfo> page = manager.getPage(1);
        assertEquals(2, page.size());
        assertEquals("n2", page.get(0).getNotice_sign());
        assertEquals("Skin", page.get(1).getExtend_info().getTag_name());
        assertTrue(checkUnread(manager));

        manager.markRead(page.get(0));
        assertTrue(checkUnread(manager));
        manager.markRead(page.get(1));
        assertFalse(checkUnread(manager));

        manager.clearAll();
        finishTasks(manager);
        assertTrue(manager.getPage(1).isEmpty());
    }

    private boolean checkUnread(NoticeManager manager) throws Exception {
        finishTasks(manager);
        // Forget the cached entities so the rows are read back from the database.
        DatabaseHolder.getSession().clear();
        unread = null;
        manager.checkUnread(new UnreadListener() {
            @Override
            public void onResult(boolean hasUnread) {
                unread = hasUnread;
            }
        });
        finishTasks(manager);
        shadowOf(Looper.getMainLooper()).idle();
        return unread;
    }

    private void finishTasks(NoticeManager manager) throws Exception {
        manager.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(5, TimeUnit.SECONDS);
    }
}
