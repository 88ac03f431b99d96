/*
 * Builds the four Google Fit step-count-delta data sources used here. Three are raw sources tied
 * to the local device and this app's package and differ only in stream name, so each name gives a
 * separate stream. The fourth names the derived estimated_steps stream of Google Play services.
 * Every call builds a new DataSource rather than reusing one.
 */
package com.brirovio.share.tracking.google.dataSource

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Device
import com.brirovio.share.core.application.MainApplication

class ImpactStepDataSourceFactory : DataSourceFactory {

    override fun createDataSource(): DataSource {
        // Device.getLocalDevice needs a context, so MainApplication.getContext() must return one
        // before any of the raw-source methods is called.
        return DataSource.Builder()
                .setDevice(Device.getLocalDevice(MainApplication.getContext()))
                .setAppPackageName("com.brirovio.share")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_RAW)
                .setStreamName("Impact Steps")
                .build()
    }

    override fun createFitbitDataSource() : DataSource{
        return DataSource.Builder()
                .setDevice(Device.getLocalDevice(MainApplication.getContext()))
                .setAppPackageName("com.brirovio.share")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_RAW)
                .setStreamName("Impact+Fitbit Steps")
                .build()
    }

    /**
     * No device is set here, unlike the three raw sources, so this source is identified only by
     * package, derived type and stream name.
     */
    override fun androidStepDataSource(): DataSource {
        return DataSource.Builder()
                .setAppPackageName("com.google.android.gms")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .build()
    }

    override fun createImpactGzDataSource(): DataSource {
        return DataSource.Builder()
                .setDevice(Device.getLocalDevice(MainApplication.getContext()))
                .setAppPackageName("com.brirovio.share")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_RAW)
                .setStreamName("Impact+Gz Steps")
                .build()
    }
}
