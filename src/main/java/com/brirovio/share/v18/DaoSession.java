/*
 * Wraps the given database in greenDAO's session base; it registers no DAOs and holds no state of
 * its own beyond that database.
 */
package com.brirovio.share.v18;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * Session type of the schema-18 snapshot, which this package's DAO constructors name. MigrateV17ToV18
 * uses only their static createTable, so no session of this schema is ever opened.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Only passes the database to the base class, which keeps it for the session's lifetime.
     */
    public DaoSession(Database db) {
        super(db);
    }
}
