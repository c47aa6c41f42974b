// Stand-in for Firebase Performance Monitoring's URL connection wrapper (firebase-perf), which the registry does not serve: no traces, the connection as it is.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Hands back the connection itself (the real one wraps it to time the request). */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
