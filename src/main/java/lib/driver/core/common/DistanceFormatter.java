package lib.driver.core.common;

import java.util.Locale;

/** Distances as the driver reads them. */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    /** Kilometres with one decimal, e.g. 3 gives "3.0". */
    public static String format(float km) {
        return String.format(Locale.US, "%.1f", km);
    }
}
