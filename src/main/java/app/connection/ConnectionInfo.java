/*
 * Immutable value holding the host addresses and token mask for a connection, compared field by
 * field so it can be cached and observed as a single value.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionInfo {
    private final String host;
    private final String tokenMask;

    private final String socketHost;

    /**
     * May be null; it is the only field the constructor does not check.
     */
    private final String analyticsHost;

    public ConnectionInfo(String host, String tokenMask, String socketHost, String analyticsHost) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(tokenMask, "tokenMask");
        Intrinsics.checkNotNullParameter(socketHost, "socketHost");
        this.host = host;
        this.tokenMask = tokenMask;
        this.socketHost = socketHost;
        this.analyticsHost = analyticsHost;
    }

    public final String getAnalyticsHost() {
        return this.analyticsHost;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getSocketHost() {
        return this.socketHost;
    }

    public final String getTokenMask() {
        return this.tokenMask;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo other = (ConnectionInfo) o;
        // A null-tolerant comparison is needed because analyticsHost may be null; the other three
        // fields are non-null by construction.
        if (!Intrinsics.areEqual(this.host, other.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenMask, other.tokenMask)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socketHost, other.socketHost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.analyticsHost, other.analyticsHost)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31 in declaration order, and a null analytics
        // host contributes 0. For example, field hash codes 1, 2 and 3 with no analytics host give
        // ((1*31+2)*31+3)*31 = 31806.
        int hash = ((((this.host.hashCode() * 31) + this.tokenMask.hashCode()) * 31) + this.socketHost.hashCode()) * 31;
        String analytics = this.analyticsHost;
        return hash + (analytics == null ? 0 : analytics.hashCode());
    }

    @Override
    public String toString() {
        // The label reads Connection rather than the class name, and the token mask is printed as
        // stored.
        return "Connection(host=" + this.host + ", tokenMask=" + this.tokenMask + ", socketHost=" + this.socketHost + ", analyticsHost=" + this.analyticsHost + ")";
    }
}
