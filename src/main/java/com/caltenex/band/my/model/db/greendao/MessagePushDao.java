/*
 * greenDAO access to MessagePush in the table MESSAGE_PUSH (column _id), in the form greenDAO's
 * generator gives a DAO.
 */
package com.caltenex.band.my.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caltenex.band.my.model.db.MessagePush;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps MessagePush to and from its single column; the Long key is both the entity's id and the
 * SQLite row id.
 */
public class MessagePushDao extends AbstractDao<MessagePush, Long> {
    public static final String TABLENAME = "MESSAGE_PUSH";

    public static class Properties {
        /**
         * Ordinal 0 marks the primary key in column _id; it is the cursor offset read below, and
         * the statement binds it at index 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MessagePushDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DaoManager passes it, the statement fails if the table
        // already exists; DaoManager runs it only from onCreate.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"MESSAGE_PUSH\" (\"_id\" INTEGER PRIMARY KEY)");
    }

    @Override
    protected MessagePush readEntity(Cursor cursor, int offset) {
        MessagePush entity = new MessagePush();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, MessagePush entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MessagePush entity) {
        stmt.clearBindings();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next row id on insert, and
        // updateKeyAfterInsert writes that id back.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessagePush entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
    }

    @Override
    protected Long updateKeyAfterInsert(MessagePush entity, long rowId) {
        // Stores the row id that SQLite chose, so an entity inserted without an id gets one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessagePush entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(MessagePush entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
