/*
 * Maps ExtraInfo objects to the two-column EXTRA_INFO table for greenDAO's AbstractDao. Four
 * things must keep the same order: the columns in createTable, the Property ordinals, the
 * statement indexes in bindValues (ordinal plus one) and the cursor reads in readEntity (offset
 * plus ordinal).
 */
package com.baidu.dsocial.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table EXTRA_INFO.
 */
public class ExtraInfoDao extends AbstractDao<ExtraInfo, Long> {

    public static final String TABLENAME = "EXTRA_INFO";

    /**
     * Properties of entity ExtraInfo; DaoConfig reads them by reflection.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag_name = new Property(1, String.class, "tag_name", false, "TAG_NAME");
    }

    public ExtraInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'EXTRA_INFO' ("
                + "'_id' INTEGER PRIMARY KEY ," // 0: id
                + "'TAG_NAME' TEXT);"); // 1: tag_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EXTRA_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExtraInfo entity) {
        // Clearing first means a null field stays NULL rather than keeping a value bound for an
        // earlier entity on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks the row id for the INTEGER PRIMARY KEY;
        // updateKeyAfterInsert writes it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(2, tag_name);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the cursor; NULL gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected ExtraInfo readEntity(Cursor cursor, int offset) {
        ExtraInfo entity = new ExtraInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ExtraInfo entity, int offset) {
        // Columns are read relative to offset, not from zero, in the same order as the Properties
        // ordinals.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTag_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(ExtraInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ExtraInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Stored entities can be updated in place by key.
        return true;
    }
}
