/*
 * Contract for reading Google Fit history: it takes a read request and a context, and returns
 * buckets.
 */
package com.brirovio.share.tracking.google.fitnessReadStrategy;

import android.content.Context;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.List;

public interface IReadFitnessData {
    List<Bucket> fetchFitnessData(DataReadRequest readRequest, Context context);
}
