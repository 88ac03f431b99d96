package com.brirovio.share.db.migration;

import org.greenrobot.greendao.database.Database;

/**
 * Migration is an interface with following methods
 *  {@code getTargetVersion()} Returns the version of the schema this migration should be applied to
 *  {@code getMigratedVersion()} Returns the new version the schema should exist in post applying of this migration
 *  {@code getPreviousMigration()} Returns a previous version of migration. Migrations belong to a chain, where getPreviousMigration()
 *  returns the parent of the particular migration.
 *  {@code applyMigration(Database db, int version)} Method to apply a migration
 */
public interface Migration {

    /**
     * Checked by prepareMigration against the incoming version; when the version is lower, the
     * chain is walked back until it reaches this value.
     */
    int getTargetVersion();

    int getMigratedVersion();

    Migration getPreviousMigration();

    /**
     * Returns the schema version the database ends up at, and the caller compares it with the next
     * link's target version.
     */
    int applyMigration(Database db, int version);
}
