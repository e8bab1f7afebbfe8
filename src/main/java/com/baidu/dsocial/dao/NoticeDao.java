/*
 * Maps Notice objects to the twelve-column NOTICE table for greenDAO's AbstractDao, and hands each
 * attached notice the DaoSession. Writing goes through bindValues, which binds each non-null field
 * at its Property ordinal plus one and leaves null fields unbound. Reading goes through
 * readEntity, which reads each column at offset plus ordinal and maps NULL back to null.
 * createTable, Properties, bindValues and readEntity share one column order and must be changed
 * together.
 */
package com.baidu.dsocial.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NOTICE. A notice's extend_info lives in EXTRA_INFO under the same id.
 */
public class NoticeDao extends AbstractDao<Notice, Long> {

    public static final String TABLENAME = "NOTICE";

    /**
     * Properties of entity Notice; DaoConfig reads them by reflection.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 follow the createTable column order; Is_read is a Boolean kept in an
         * INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Display_time = new Property(1, String.class, "display_time", false, "DISPLAY_TIME");
        public final static Property Notice_sign = new Property(2, String.class, "notice_sign", false, "NOTICE_SIGN");
        public final static Property Create_time = new Property(3, Integer.class, "create_time", false, "CREATE_TIME");
        public final static Property Publish_user_sign = new Property(4, String.class, "publish_user_sign", false, "PUBLISH_USER_SIGN");
        public final static Property Publish_user_name = new Property(5, String.class, "publish_user_name", false, "PUBLISH_USER_NAME");
        public final static Property Publish_user_portrait = new Property(6, String.class, "publish_user_portrait", false, "PUBLISH_USER_PORTRAIT");
        public final static Property Notice_content = new Property(7, String.class, "notice_content", false, "NOTICE_CONTENT");
        public final static Property Notice_picture = new Property(8, String.class, "notice_picture", false, "NOTICE_PICTURE");
        public final static Property Redirect_page_type = new Property(9, Integer.class, "redirect_page_type", false, "REDIRECT_PAGE_TYPE");
        public final static Property Redirect_page_value = new Property(10, String.class, "redirect_page_value", false, "REDIRECT_PAGE_VALUE");
        public final static Property Is_read = new Property(11, Boolean.class, "is_read", false, "IS_READ");
    }

    /**
     * Kept so attachEntity can pass it to each notice.
     */
    private DaoSession daoSession;

    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists lets this run against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE' ("
                + "'_id' INTEGER PRIMARY KEY ," // 0: id
                + "'DISPLAY_TIME' TEXT," // 1: display_time
                + "'NOTICE_SIGN' TEXT," // 2: notice_sign
                + "'CREATE_TIME' INTEGER," // 3: create_time
                + "'PUBLISH_USER_SIGN' TEXT," // 4: publish_user_sign
                + "'PUBLISH_USER_NAME' TEXT," // 5: publish_user_name
                + "'PUBLISH_USER_PORTRAIT' TEXT," // 6: publish_user_portrait
                + "'NOTICE_CONTENT' TEXT," // 7: notice_content
                + "'NOTICE_PICTURE' TEXT," // 8: notice_picture
                + "'REDIRECT_PAGE_TYPE' INTEGER," // 9: redirect_page_type
                + "'REDIRECT_PAGE_VALUE' TEXT," // 10: redirect_page_value
                + "'IS_READ' INTEGER);"); // 11: is_read
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Notice entity) {
        // Cleared first so a null field doesn't keep a value bound for an earlier notice on the
        // same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the row id; updateKeyAfterInsert copies it
        // into the notice.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getDisplay_time());
        bindString(stmt, 3, entity.getNotice_sign());
        // Integer fields are bound as long, and a null one leaves its column NULL.
        Integer create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(4, create_time);
        }
        bindString(stmt, 5, entity.getPublish_user_sign());
        bindString(stmt, 6, entity.getPublish_user_name());
        bindString(stmt, 7, entity.getPublish_user_portrait());
        bindString(stmt, 8, entity.getNotice_content());
        bindString(stmt, 9, entity.getNotice_picture());
        Integer redirect_page_type = entity.getRedirect_page_type();
        if (redirect_page_type != null) {
            stmt.bindLong(10, redirect_page_type);
        }
        bindString(stmt, 11, entity.getRedirect_page_value());
        Boolean is_read = entity.getIs_read();
        if (is_read != null) {
            // true is stored as 1 and false as 0. readEntity reads the column with getShort != 0,
            // so any nonzero value reads back as true and NULL stays null.
            stmt.bindLong(12, is_read ? 1L : 0L);
        }
    }

    // A null value stays unbound, which SQLite stores as NULL.
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** Lets a loaded notice resolve its extend_info through this session. */
    @Override
    protected void attachEntity(Notice entity) {
        // The base call runs first; the notice then gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the cursor; NULL gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Notice readEntity(Cursor cursor, int offset) {
        // A fresh Notice is filled by the three-argument readEntity, so both read paths share one
        // column mapping.
        Notice entity = new Notice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Notice entity, int offset) {
        // Each column is read at offset plus its ordinal, matching the Properties list.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDisplay_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotice_sign(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Integer columns are read back with getInt into the Integer fields.
        entity.setCreate_time(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPublish_user_sign(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublish_user_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublish_user_portrait(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNotice_content(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNotice_picture(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRedirect_page_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRedirect_page_value(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_read(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Notice entity, long rowId) {
        // The row id SQLite assigned on insert becomes the notice's id and its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Notice entity) {
        // A null notice, or one not yet inserted, has a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Notices can be updated in place by key.
        return true;
    }
}
