/*
 * Checks the formatting helpers behind the trip form's texts against fixed calendars: a day and
 * month name in English, the same in the Persian calendar with Persian digits, an hour shown
 * without a leading zero, and a price built from an amount pattern that falls back to a string
 * resource when the amount is blank.
 */
package intercity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.datetime.DateTimeFormats;
import domain.LocaleProvider;
import money.AmountFormatter;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip form's date, time and price texts (app.datetime.DateTimeFormats). */
@RunWith(RobolectricTestRunner.class)
public class DateTimeFormatsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a calendar in the Asia/Tehran zone; clear() first drops the current time's seconds
     * and milliseconds, so only the given fields count. The month is zero-based, hence the
     * Calendar constants.
     */
    private static Calendar day(int year, int month, int date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        calendar.clear();
        calendar.set(year, month, date, hour, minute);
        return calendar;
    }

    @Test
    public void datesFollowTheLanguage() {
        assertEquals("5 March", DateTimeFormats.formatDate(context, day(2026, Calendar.MARCH, 5, 9, 0), new LocaleProvider(Locale.ENGLISH)));
        // Nowruz: 20 March 2024 is 1 Farvardin 1403; the 19th is the last day of Esfand 1402, a common year.
        LocaleProvider persian = new LocaleProvider(new Locale("fa", "IR"));
        // These two dates sit on each side of the Persian year boundary, so an off-by-one day
        // would show as the wrong month.
        assertEquals("۱ فروردین", DateTimeFormats.formatDate(context, day(2024, Calendar.MARCH, 20, 9, 0), persian));
        assertEquals("۲۹ اسفند", DateTimeFormats.formatDate(context, day(2024, Calendar.MARCH, 19, 9, 0), persian));
        assertEquals("۲۴ آذر", DateTimeFormats.formatDate(context, day(2026, Calendar.DECEMBER, 15, 9, 0), persian));
    }

    @Test
    public void timeAndPrice() {
        assertEquals("9:05", DateTimeFormats.formatTime(day(2026, Calendar.MARCH, 5, 9, 5), new LocaleProvider(Locale.ENGLISH)));
        AmountFormatter formatter = new AmountFormatter("%1$s %2$s");
        // The pattern puts the amount first and the currency second, so "250" and "$" give "250
        // $".
        assertEquals("250 $", DateTimeFormats.formatPriceOrDefault(formatter, context, "250", "$"));
        // An amount of a single space counts as missing here, so the result is the
        // app_value_priceSuffix resource and not the pattern's output.
        assertEquals(context.getString(coreres.R.string.app_value_priceSuffix), DateTimeFormats.formatPriceOrDefault(formatter, context, " ", "$"));
    }
}
