package com.brirovio.share.tracking.wearablesync.source

import com.google.android.gms.fitness.data.DataSource
import com.brirovio.share.core.SharedPrefsManager

/**
 * Maps each FitnessSourceType to its concrete source. Because the when is exhaustive over the
 * enum, adding a type forces a new branch here.
 */
class FitnessSourceFactory(private val sharedPrefsManager: SharedPrefsManager) {

    /**
     * Create instance of [IFitnessSource]
     * @param type: type/brand of the source needs to be created
     * @param dataSource : Instance of DataSource to be used
     */
    fun create(type: FitnessSourceType, dataSource: DataSource): IFitnessSource {
        return when(type) {
            FitnessSourceType.GFIT -> {
                GFitFitnessSource(sharedPrefsManager, dataSource)
            }
            FitnessSourceType.FITBIT -> {
                FitbitFitnessSource(sharedPrefsManager, dataSource)
            }
            FitnessSourceType.IMPACT_GZ -> {
                ImpactGzFitnessSource(sharedPrefsManager, dataSource)
            }
        }
    }

}
