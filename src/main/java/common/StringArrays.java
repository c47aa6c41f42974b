package common;

import com.priravik.R;

/** String arrays of the intercity directions screen. */
public abstract class StringArrays {
    /** The weekdays' short names, Monday first. */
    public static int weekdays = R.array.directions_weekdays;
}
