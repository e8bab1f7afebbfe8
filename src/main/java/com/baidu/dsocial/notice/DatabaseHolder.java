/*
 * Holds one process-wide session on the database named dsocial. initialize must run before
 * NoticeManager is first used, because its constructor reads the session only once.
 */
package com.baidu.dsocial.notice;

import android.content.Context;

import com.baidu.dsocial.dao.DaoMaster;
import com.baidu.dsocial.dao.DaoSession;

public class DatabaseHolder {

    private static DaoSession session;

    public static void initialize(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "dsocial", null);
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        session = master.newSession();
    }

    public static DaoSession getSession() {
        return session;
    }
}
