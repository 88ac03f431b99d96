/*
 * Contract for writing an ActiveDataSet to fitness history; the returned Completable completes or
 * errors.
 */
package com.brirovio.share.tracking.google.insertFitnessStrategy

import android.content.Context
import com.brirovio.share.tracking.google.dataSetFactory.ActiveDataSet
import io.reactivex.Completable

interface InsertFitnessStrategy {

    fun insertFitnessData(context: Context, data: ActiveDataSet): Completable
}
