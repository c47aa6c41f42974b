/*
 * Checked exception carrying a URL, with value equality on that URL alone.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectException extends Exception {
    private final String url;

    public RedirectException(String url) {
        // No message is passed, so getMessage returns null; the URL is reachable only through
        // getUrl and toString.
        super();
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RedirectException)) {
            return false;
        }
        RedirectException other = (RedirectException) o;
        // Stack trace and cause play no part, so two instances thrown in different places with the
        // same URL are equal.
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return "RedirectException(url=" + this.url + ")";
    }
}
