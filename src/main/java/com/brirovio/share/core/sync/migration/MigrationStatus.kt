package com.brirovio.share.core.sync.migration

/**
 * Represents the various states of the data migration process.
 * Used to communicate the migration state between ViewModel and UI.
 */
enum class MigrationStatus {
    /**
     * Indicates that an error occurred during the migration process.
     */
    ERROR,
    
    /**
     * Indicates that the migration process has completed successfully.
     */
    COMPLETE,
    
    /**
     * Indicates that the migration process is currently running.
     */
    IN_PROGRESS
}
