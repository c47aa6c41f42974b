/*
 * Value pair of a preview URL and a source URL. Either may be null because the constructor checks
 * neither argument. Equality compares both fields null-safely through Intrinsics.areEqual, and
 * hashCode counts a null field as 0.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class DriverPhoto2 {
    private final String previewUrl;
    private final String sourceUrl;

    public DriverPhoto2(String previewUrl, String sourceUrl) {
        this.previewUrl = previewUrl;
        this.sourceUrl = sourceUrl;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriverPhoto2)) {
            return false;
        }
        DriverPhoto2 driverPhoto2 = (DriverPhoto2) other;
        return Intrinsics.areEqual(this.previewUrl, driverPhoto2.previewUrl) && Intrinsics.areEqual(this.sourceUrl, driverPhoto2.sourceUrl);
    }

    @Override
    public int hashCode() {
        String previewUrl = this.previewUrl;
        int result = (previewUrl == null ? 0 : previewUrl.hashCode()) * 31;
        String sourceUrl = this.sourceUrl;
        // Example: previewUrl null and sourceUrl "a" give 0 * 31 + 97 = 97. Both null give 0, the
        // same hash as a photo whose fields hash to 0.
        return result + (sourceUrl != null ? sourceUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        String previewUrl = this.previewUrl;
        String sourceUrl = this.sourceUrl;
        // The printed prefix is "DriverPhoto", not the class name. A null field prints as the text
        // null.
        return "DriverPhoto(previewUrl=" + ((Object) previewUrl) + ", sourceUrl=" + ((Object) sourceUrl) + ")";
    }
}
