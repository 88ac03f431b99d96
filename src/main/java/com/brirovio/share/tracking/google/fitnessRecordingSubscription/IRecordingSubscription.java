/*
 * Contract for starting a Google Fit recording subscription for one data type.
 */
package com.brirovio.share.tracking.google.fitnessRecordingSubscription;

import android.content.Context;

import com.google.android.gms.fitness.data.DataType;

public interface IRecordingSubscription {

    void createRecordingSubscription(Context context, DataType dataType);
}
