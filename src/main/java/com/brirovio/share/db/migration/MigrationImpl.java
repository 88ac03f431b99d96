package com.brirovio.share.db.migration;

import org.greenrobot.greendao.database.Database;

/**
 * A class which check if all Pre-requisites for applying of a migration are met. The following
 * method is used for the same.
 * {@code prepareMigration(Database db, int version)}
 */
public abstract class MigrationImpl implements Migration {

    /**
     * Any version below 1 is rejected, and version 1 is also the point where the chain ends at
     * MigrateV1ToV2.
     */
    private static final int LOWEST_SCHEMA_VERSION = 1;

    /**
     * Validate whether we were given a valid database and db version to perform Migration
     * @param db SQLite database instance
     * @param version version of database schema
     */
    protected void prepareMigration(Database db, int version) {
        if (db == null ) {
            throw new IllegalArgumentException("db cannot be null");
        }
        if (version < LOWEST_SCHEMA_VERSION) {
            throw new IllegalArgumentException("Lowest supported schema version is "
                    + LOWEST_SCHEMA_VERSION + ", unable to prepare for migration from version: " + version);
        }

        // A version equal to the target version needs no parent work. A lower one is first raised
        // to the target version by the chain of parents.
        if (version < this.getTargetVersion()) {
            Migration parentMigration = this.getPreviousMigration();
            // The second condition is always true inside this branch, so a missing parent always
            // throws here.
            if (parentMigration == null && version != this.getTargetVersion() ) {
                throw new IllegalStateException("Unable to apply migration as Version: " + version +
                        " is not suitable for this Migration.");
            }
            // The parent calls prepareMigration in turn, so one call can run several steps. For
            // example, version 15 given to MigrateV17ToV18 runs 15→16, then 16→17, then this step.
            int result = parentMigration.applyMigration(db, version);
            // A parent that reports any version other than ours stops the chain before this step
            // changes the schema.
            if (result != this.getTargetVersion()) {
                throw new IllegalStateException("Error, expected migration parent to update database to appropriate version");
            }
        }
    }
}
