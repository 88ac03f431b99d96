package com.brirovio.share.tracking.wearablesync.source

/**
 * The brands a fitness source can come from. It is also used to identify the last logged-in watch.
 */
enum class FitnessSourceType {

    /**
     * Google Fit Source
     */
    GFIT,

    /**
     * Fitbit source
     */
    FITBIT,

    /**
     * Impact GZ source
     */
    IMPACT_GZ

}
