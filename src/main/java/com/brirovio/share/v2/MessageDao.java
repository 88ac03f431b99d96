/*
 * Creates the schema-2 MESSAGE table holding only an auto-incrementing key column.
 */
package com.brirovio.share.v2;

import org.greenrobot.greendao.database.Database;

/**
 * Table "MESSAGE" of the schema-2 snapshot, which MigrateV1ToV2 creates. No later schema and no class
 * reads or writes it, so its columns are not known: only greenDAO's key column is made.
 */
public class MessageDao {

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, a rerun on a database that already has the table is a no-op, while false
        // makes SQLite fail on it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse an id, even after the highest row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }
}
