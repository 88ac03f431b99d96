/*
 * Declares four Google Fit data source builders, one for each source a caller can pick by method.
 */
package com.brirovio.share.tracking.google.dataSource

import com.google.android.gms.fitness.data.DataSource

interface DataSourceFactory {
     fun createDataSource(): DataSource
     fun createFitbitDataSource(): DataSource
     fun androidStepDataSource(): DataSource
     fun createImpactGzDataSource() : DataSource
}
