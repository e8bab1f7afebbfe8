/*
 * Gives one session its own ExtraInfoDao and NoticeDao, built from cloned copies of the master's
 * configs, each with an identity scope of the requested type. Registering them maps each entity
 * class to its DAO for the base session's generic entity calls. clear empties both identity caches
 * without touching the database.
 */
package com.baidu.dsocial.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
	private final DaoConfig extraInfoDaoConfig;
	private final DaoConfig noticeDaoConfig;
	private final ExtraInfoDao extraInfoDao;
	private final NoticeDao noticeDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// Cloning keeps this session's identity scope apart from other sessions made from the same
		// master. A DAO class missing from the map fails here with a NullPointerException.
		extraInfoDaoConfig = daoConfigMap.get(ExtraInfoDao.class).clone();
		extraInfoDaoConfig.initIdentityScope(type);

		noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
		noticeDaoConfig.initIdentityScope(type);

		extraInfoDao = new ExtraInfoDao(extraInfoDaoConfig, this);
		noticeDao = new NoticeDao(noticeDaoConfig, this);

		registerDao(ExtraInfo.class, extraInfoDao);
		registerDao(Notice.class, noticeDao);
	}

	public void clear() {
		extraInfoDaoConfig.getIdentityScope().clear();
		noticeDaoConfig.getIdentityScope().clear();
	}

	public ExtraInfoDao getExtraInfoDao() {
		return extraInfoDao;
	}

	public NoticeDao getNoticeDao() {
		return noticeDao;
	}

}
