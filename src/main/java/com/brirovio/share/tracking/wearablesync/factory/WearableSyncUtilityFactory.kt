/*
 * Builds and caches one WearableSyncUtility that pairs a Google Fit step source with a second
 * source chosen by the last logged-in watch. getInstance builds it on first use through
 * createWearableSyncUtility. reset drops the cached value, so the next call rebuilds it and picks
 * up a changed watch choice. When the last watch is neither Fitbit nor Impact GZ, no utility is
 * built and getInstance returns null.
 */
package com.brirovio.share.tracking.wearablesync.factory

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.tracking.google.dataSource.ImpactStepDataSourceFactory
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceFactory
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType

class WearableSyncUtilityFactory {

    companion object {

        private var wearableSyncUtility: WearableSyncUtility? = null

        fun getInstance(): WearableSyncUtility? {
            // A null result from creation leaves the field null, so every later call tries to
            // build it again.
            if (wearableSyncUtility == null) {
                synchronized(this) {
                    wearableSyncUtility = createWearableSyncUtility()
                }
            }
            return wearableSyncUtility
        }

        fun reset() {
            wearableSyncUtility = null
        }

        private fun createWearableSyncUtility(): WearableSyncUtility? {
            val sharedPrefsManager = SharedPrefsManager.getInstance()
            val factory = ImpactStepDataSourceFactory()
            val fitnessSourceFactory = FitnessSourceFactory(sharedPrefsManager)
            val fitnessSource = fitnessSourceFactory.create(FitnessSourceType.GFIT,
                factory.androidStepDataSource())

            // 2nd source
            val lastWatch = WearableSyncUtility.lastLoggedInWatch()
            // Only FITBIT and IMPACT_GZ give a second source; any other value falls through to
            // null.
            val secondSource = when(lastWatch) {
                FitnessSourceType.FITBIT -> {
                    fitnessSourceFactory.create(FitnessSourceType.FITBIT,
                        factory.createFitbitDataSource())
                }
                FitnessSourceType.IMPACT_GZ -> {
                    fitnessSourceFactory.create(FitnessSourceType.IMPACT_GZ,
                        factory.createImpactGzDataSource())
                }
                else -> null
            }
            val wearableSyncUtility = secondSource?.let { WearableSyncUtility(fitnessSource, it) }
            return wearableSyncUtility
        }
    }

}
