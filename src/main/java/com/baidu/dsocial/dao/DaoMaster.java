/*
 * Sets schema version 1000000 for a greenDAO database that holds the ExtraInfo and Notice tables,
 * with helpers that create or drop both tables together. OpenHelper passes that version to
 * SQLiteOpenHelper and builds both tables when the database is first created. DevOpenHelper
 * upgrades by dropping the tables and recreating them. The constructor registers both DAO classes
 * so that newSession can hand their configs to a DaoSession, which by default uses a session-wide
 * identity scope.
 */
package com.baidu.dsocial.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 1000000;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		ExtraInfoDao.createTable(db, ifNotExists);
		NoticeDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		ExtraInfoDao.dropTable(db, ifExists);
		NoticeDao.dropTable(db, ifExists);
	}

	public static abstract class OpenHelper extends SQLiteOpenHelper {


		public OpenHelper(Context context, String name,
                          CursorFactory factory) {
			// Because the version is fixed here, raising SCHEMA_VERSION triggers onUpgrade on
			// devices that hold an older database file.
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version "
					+ SCHEMA_VERSION);
			// false: on a brand-new database the tables cannot exist yet, so no IF NOT EXISTS
			// guard is needed.
			createAllTables(db, false);
		}
	}

	/** WARNING: Drops all tables on upgrade! */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name,
                             CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			// true tolerates tables that are already missing; onCreate then rebuilds both of them
			// empty.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		// A DAO class must be registered here before DaoSession can look up its config in
		// daoConfigMap.
		registerDaoClass(ExtraInfoDao.class);
		registerDaoClass(NoticeDao.class);
	}

	@Override
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
