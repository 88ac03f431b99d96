/*
 * Declares turning an ActiveDataSet into a Google Fit DataSet.
 */
package com.brirovio.share.tracking.google.dataSetFactory

import com.google.android.gms.fitness.data.DataSet

interface FitnessDataSetFactory{

     fun createDataSet(data: ActiveDataSet): DataSet
}
