/*
 * Asks an NTP server over UDP for the current time, correcting for network delay. getDate runs
 * requestTime on a new thread; requestTime writes the local clock into a 48-byte request, reads
 * the server's timestamps from the reply in the same buffer, and stores the estimate getNtpTime
 * returns. Listener callbacks run on that background thread.
 */
package com.brirovio.share.core.timekeeping;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class SNTPClient {

    public static final String TAG = "SntpClient";

    /**
     * Byte offsets of the originate, receive and transmit timestamps, each 8 bytes: 32 bits of
     * seconds, then 32 bits of fraction.
     */
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;

    private static final int NTP_PACKET_SIZE = 48;

    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    /**
     * Seconds from 1900 to 1970: 70 years of 365 days plus the 17 leap days between them,
     * converting NTP seconds to Unix seconds.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;
    private long mNtpTime;

    public interface Listener {
        void onTimeReceived(String time);
        void onError(Exception ex);
    }
    private SNTPClient.Listener listener;

    SNTPClient(Listener listener) {
        this.listener = listener;
    }

    /**
     * On failure requestTime has already called onError and onTimeReceived is skipped; each call
     * creates its own thread and client.
     */
    public static void getDate(TimeZone timeZone, Listener listener) {
        new Thread(() -> {
            final SNTPClient client = new SNTPClient(listener);

            if(client.requestTime("time.google.com", 5000)) {

                long now = client.getNtpTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                format.setTimeZone(timeZone);

                listener.onTimeReceived(format.format(now));
            }
        }).start();
    }


    public boolean requestTime(String host, int timeout) {
        try {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(timeout);
                InetAddress address = InetAddress.getByName(host);
                byte[] buffer = new byte[NTP_PACKET_SIZE];
                DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

                // First byte 0x1B: version 3 in bits 3 to 5 and client mode 3 in the low bits,
                // leap indicator left zero.
                buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

                // get current time and write it to the request packet
                long requestTime = System.currentTimeMillis();
                long requestTicks = SystemClock.elapsedRealtime();

                writeTimeStamp(buffer, requestTime);

                socket.send(request);

                // read the response
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                // The reply overwrites buffer, so the timestamps are read afterwards; no reply
                // within timeout throws and ends in onError.
                socket.receive(response);

                long responseTicks = SystemClock.elapsedRealtime();
                long responseTime = requestTime + (responseTicks - requestTicks);

                // extract the results
                long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);     // T0
                long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);         // T1
                long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);       // T2

                // Adds the mean of the two one-way differences to the local response time; e.g. T0
                // 1000, T1 1600, T2 1610, responseTime 1020 give (600 + 590) / 2 = 595, so 1615.
                mNtpTime = responseTime + ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

                return true;
            }
        } catch (Exception e) {
            Timber.d("request time failed: %s", e.getMessage());
            listener.onError(e);
            return false;
        }
    }

    public long getNtpTime() {
        return mNtpTime;
    }

    private long read32(byte[] buffer, int offset) {
        long i0 = buffer[offset];
        long i1 = buffer[offset + 1];
        long i2 = buffer[offset + 2];
        long i3 = buffer[offset + 3];

        // Java bytes are signed; this maps each to 0..255, e.g. byte -1 becomes 0x7F + 0x80 = 255,
        // before the four combine big-endian.
        if ((i0 & 0x80) == 0x80) { i0 = (i0 & 0x7F) + 0x80; }
        if ((i1 & 0x80) == 0x80) { i1 = (i1 & 0x7F) + 0x80; }
        if ((i2 & 0x80) == 0x80) { i2 = (i2 & 0x7F) + 0x80; }
        if ((i3 & 0x80) == 0x80) { i3 = (i3 & 0x7F) + 0x80; }

        return (i0 << 24) + (i1 << 16) + (i2 << 8) + i3;
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);

        long fraction = read32(buffer, offset + 4);

        // The fraction counts 1/2^32 of a second, so 0x80000000 gives 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000L) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimeStamp(byte[] buffer, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;

        buffer[40] = (byte) (seconds >> 24);
        buffer[41] = (byte) (seconds >> 16);
        buffer[42] = (byte) (seconds >> 8);
        buffer[43] = (byte) seconds;

        // Milliseconds scaled to a 32-bit fraction, e.g. 500 gives 0x80000000; bytes 40 to 47 form
        // the transmit timestamp the server echoes back as T0.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[44] = (byte) (fraction >> 24);
        buffer[45] = (byte) (fraction >> 16);
        buffer[46] = (byte) (fraction >> 8);

        // the lowest byte of the fraction is filled with random data
        buffer[47] = (byte) (Math.random() * 255.0);
    }
}
