// Stand-in for firebase-perf (no registry here serves it): no traces are recorded, the connection is handed back.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
