package com.brirovio.share.tracking.wearablesync.source

/**
 * Identifies a source by its type and its display name.
 */
interface IIFitnessSourceInfo {

    /**
     * Get the type of [FitnessSourceType]
     */
    fun sourceName(): FitnessSourceType

    /**
     * Name of the brand for UI
     */
    fun brandName(): String

}
