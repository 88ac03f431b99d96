/*
 * Estimates server time as the device clock plus an offset. The offset comes from one SNTP
 * request, made on a background thread when the class is first constructed or read. Until that
 * request succeeds, or if it fails, the offset stays 0 and plain device time comes back.
 */
package com.brirovio.share.core.timekeeping;

import timber.log.Timber;

/**
 * The server's clock as this device sees it: the offset to an SNTP server's time, learnt once in the
 * background. Until it is known the device's own clock is used.
 */
public class ServerTimeKeeper {

    private static final String TIME_SERVER = "time.google.com";
    private static final int TIMEOUT_MILLIS = 5000;

    /**
     * volatile so that callers on other threads see the worker's write without locking.
     */
    private static volatile long offsetMillis;
    private static boolean syncStarted;

    public ServerTimeKeeper() {
        startSync();
    }

    public static long getServerTimeStampInMillis() {
        startSync();
        return System.currentTimeMillis() + offsetMillis;
    }

    public long getServerTimeAtSystemTime(long systemTimeInMillis) {
        // Shifts a device timestamp by the current offset: with an offset of 1500, 10000 becomes
        // 11500.
        return systemTimeInMillis + offsetMillis;
    }

    private static synchronized void startSync() {
        // Guarded by the method's lock, so only one request is ever made per process, even after a
        // failure.
        if (syncStarted) {
            return;
        }
        syncStarted = true;
        new Thread(() -> {
            SNTPClient client = new SNTPClient(new SNTPClient.Listener() {
                @Override
                public void onTimeReceived(String time) {
                }

                @Override
                public void onError(Exception ex) {
                    Timber.w(ex, "Server time not known, the device clock is used");
                }
            });
            if (client.requestTime(TIME_SERVER, TIMEOUT_MILLIS)) {
                // the NTP time is that of the answer's arrival, which is now
                offsetMillis = client.getNtpTime() - System.currentTimeMillis();
            }
        }).start();
    }
}
