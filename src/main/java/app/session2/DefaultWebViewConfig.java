/*
 * Immutable value holding a required url and title. Both must be non-null: the constructor rejects
 * null for either through Intrinsics checks. Because of that, equals and hashCode call through to
 * the fields without null guards. Equality and hashing cover both fields, url first.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultWebViewConfig {
    private final String url;
    private final String title;

    public DefaultWebViewConfig(String url, String title) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultWebViewConfig)) {
            return false;
        }
        DefaultWebViewConfig defaultWebViewConfig = (DefaultWebViewConfig) other;
        return Intrinsics.areEqual(this.url, defaultWebViewConfig.url) && Intrinsics.areEqual(this.title, defaultWebViewConfig.title);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold, url first. Example: url "a" (hash 97) and title "b" (hash
        // 98) give 97 * 31 + 98 = 3105. Large hashes wrap within int range.
        return this.url.hashCode() * 31 + this.title.hashCode();
    }

    @Override
    public String toString() {
        String url = this.url;
        String title = this.title;
        return "DefaultWebViewConfig(url=" + url + ", title=" + title + ")";
    }
}
