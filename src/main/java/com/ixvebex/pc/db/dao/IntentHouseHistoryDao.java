/*
 * Maps IntentHouseHistory to the INTENT_HOUSE_HISTORY SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id. createTable and dropTable manage the schema. bindValues copies an entity
 * into a statement, and the two readEntity methods build or refill one from a cursor row. Column
 * positions 0 to 3 in Properties, the CREATE statement, the binding indices 1 to 4 and the cursor
 * offsets must all agree. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity.
 */
package com.ixvebex.pc.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvebex.pc.db.bean.IntentHouseHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "INTENT_HOUSE_HISTORY".
 */
public class IntentHouseHistoryDao extends AbstractDao<IntentHouseHistory, Long> {

    public static final String TABLENAME = "INTENT_HOUSE_HISTORY";

    /**
     * Properties of entity IntentHouseHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named lowercase "id", unlike the uppercase names of the other columns,
         * and the CREATE statement uses the same name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property HouseName = new Property(1, String.class, "houseName", false, "HOUSE_NAME");
        public final static Property IssueId = new Property(2, int.class, "issueId", false, "ISSUE_ID");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }


    public IntentHouseHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTENT_HOUSE_HISTORY\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOUSE_NAME\" TEXT NOT NULL ," + // 1: houseName
                "\"ISSUE_ID\" INTEGER NOT NULL ," + // 2: issueId
                "\"TIME\" TEXT NOT NULL );"); // 3: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTENT_HOUSE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IntentHouseHistory entity) {
        // Clearing first matters because the id is bound only when present. An unbound parameter 1
        // is then NULL, so SQLite assigns the autoincrement id instead of reusing a previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // HOUSE_NAME and TIME are NOT NULL columns, so both fields need values before the entity
        // is saved.
        stmt.bindString(2, entity.getHouseName());
        stmt.bindLong(3, entity.getIssueId());
        stmt.bindString(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IntentHouseHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHouseName());
        stmt.bindLong(3, entity.getIssueId());
        stmt.bindString(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when this entity's columns start partway through a wider
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(IntentHouseHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IntentHouseHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public IntentHouseHistory readEntity(Cursor cursor, int offset) {
        IntentHouseHistory entity = new IntentHouseHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // houseName
                cursor.getInt(offset + 2), // issueId
                cursor.getString(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IntentHouseHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouseName(cursor.getString(offset + 1));
        entity.setIssueId(cursor.getInt(offset + 2));
        entity.setTime(cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(IntentHouseHistory entity, long rowId) {
        // The SQLite rowId becomes the entity id, so the same object can be updated or deleted
        // right after it is inserted.
        entity.setId(rowId);
        return rowId;
    }
}
