// Stand-in for aws-android-sdk-s3 (no registry here serves it): an upload copies the file to <s3.stub.dir>/<key> (system property; default <app files dir>/s3).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private final File folder;

    private TransferUtility(Context context) {
        String dir = System.getProperty("s3.stub.dir");
        folder = dir != null ? new File(dir) : new File(context.getFilesDir(), "s3");
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The copy runs on the main thread after the caller's turn, so a listener set right after this call hears it all. */
    public TransferObserver upload(String key, File file) {
        TransferObserver observer = new TransferObserver(LAST_ID.incrementAndGet(), file.length());
        new Handler(Looper.getMainLooper()).post(() -> copy(file, new File(folder, key), observer));
        return observer;
    }

    private static void copy(File source, File target, TransferObserver observer) {
        observer.changeState(TransferState.IN_PROGRESS);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                observer.progress(read);
            }
        } catch (IOException e) {
            observer.fail(e);
            return;
        }
        observer.changeState(TransferState.COMPLETED);
    }

    public static class Builder {
        private Context context;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Ignored here; the SDK reads the default bucket from this configuration.
         */
        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        /**
         * The client is dropped and nothing reaches S3.
         */
        public Builder s3Client(AmazonS3Client client) {
            return this;
        }

        /**
         * Unlike the SDK's build, this one checks for neither a missing context nor a missing S3
         * client.
         */
        public TransferUtility build() {
            return new TransferUtility(context);
        }
    }
}
