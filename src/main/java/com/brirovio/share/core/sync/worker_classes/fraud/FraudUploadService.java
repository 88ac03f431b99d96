/*
 * WorkManager worker that reads the serialized fraud data from the "fraud_data_parcelable" input
 * key and passes it to FraudUpload. Since pushFraudData catches its own exceptions, a failed
 * upload still ends in success; failure is returned only if an exception escapes that call.
 */
package com.brirovio.share.core.sync.worker_classes.fraud;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class FraudUploadService extends Worker {

    public FraudUploadService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        FraudUpload fraudUpload = new FraudUpload();
        try {
            fraudUpload.pushFraudData(getInputData().getString("fraud_data_parcelable"));
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.failure();
        }
    }
}
