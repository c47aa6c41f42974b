/*
 * Each field copies one R.string id into a non-final static int, so callers get the id through
 * this class, and any field can be reassigned at run time.
 */
package common;

import com.priravik.R;

/** Strings of the intercity directions screen. */
public abstract class Strings {
    public static int directionsTitle = R.string.directions_title;
    public static int directionsHint = R.string.directions_hint;
    public static int routeFormat = R.string.directions_route_format;
    public static int anyCity = R.string.directions_any_city;
    public static int everyDay = R.string.directions_every_day;
    public static int timeRangeFormat = R.string.directions_time_range_format;
}
