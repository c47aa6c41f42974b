/*
 * Static helpers that turn numbers, times, prices and calendar dates into display strings. Each
 * helper stands alone and shares no state with the others. Time and date output follows the time
 * zone of the given Calendar. Dates take one of three forms, picked by the LocaleProvider: Arabic,
 * Persian, or the default pattern for the provider's locale.
 */
package app.datetime;

import android.content.Context;
import android.content.res.Resources;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.calendar.PersianDate;
import domain.LocaleProvider;
import app.resource.ids.ResIdGroupOne;
import app.resource.ids.ResIdGroupThree;
import app.ui.LocaleKt;
import app.ui.PersianDigitsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import money.AmountFormatter;

public abstract class DateTimeFormats {
    /**
     * A null number yields the placeholder unchanged. For example, null with "-" gives "-", while
     * 1500 gives whatever the NumberFormat produces, such as "1,500" under an English grouping
     * format.
     */
    public static final String formatNumberOrPlaceholder(NumberFormat numberFormat, Integer num, String str) {
        String format;
        Intrinsics.checkNotNullParameter(numberFormat, "<this>");
        Intrinsics.checkNotNullParameter(str, "placeholder");
        return (num == null || (format = numberFormat.format(num)) == null) ? str : format;
    }

    /**
     * "H:mm" is a 24-hour pattern with no leading zero on the hour, so 09:05 prints as "9:05" and
     * 21:30 as "21:30". The formatter takes the calendar's time zone so that the clock time shown
     * is the calendar's own, not the device's.
     */
    public static final String formatTime(Calendar calendar, LocaleProvider localeProvider) {
        Intrinsics.checkNotNullParameter(calendar, "time");
        Intrinsics.checkNotNullParameter(localeProvider, "language");
        Locale resolveSystemLocale = LocaleKt.resolveSystemLocale(localeProvider.getLocale());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:mm", resolveSystemLocale);
        simpleDateFormat.setTimeZone(calendar.getTimeZone());
        String format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * A null ID falls back to the device's default zone. An ID that java.util.TimeZone does not
     * recognise yields GMT instead of failing.
     */
    public static final TimeZone parseTimeZone(String str) {
        TimeZone timeZone;
        if (str != null) {
            timeZone = TimeZone.getTimeZone(str);
            Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");
        } else {
            timeZone = TimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault(...)");
        }
        return timeZone;
    }

    /**
     * A null or blank price, such as "  ", shows the noPrice string resource. Any other text goes
     * to the AmountFormatter together with the currency symbol.
     */
    public static final String formatPriceOrDefault(AmountFormatter priceFormatter, Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(priceFormatter, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str2, "currencySymbol");
        if (str != null && !StringsKt.isBlank(str)) {
            return priceFormatter.format(str, str2);
        }
        String string = context.getString(ResIdGroupThree.noPrice);
        Intrinsics.checkNotNull(string);
        return string;
    }

    public static final String formatDate(Context context, Calendar calendar, LocaleProvider localeProvider) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "date");
        Intrinsics.checkNotNullParameter(localeProvider, "language");
        // In the Arabic branch the day number uses the locale from resolveSystemLocale, but the
        // month name uses the provider's locale directly. Both formatters take the calendar's
        // zone, so the two halves describe the same day.
        if (localeProvider.isArabic()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d", LocaleKt.resolveSystemLocale(localeProvider.getLocale()));
            simpleDateFormat.setTimeZone(calendar.getTimeZone());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM", localeProvider.getLocale());
            simpleDateFormat2.setTimeZone(calendar.getTimeZone());
            return simpleDateFormat.format(calendar.getTime()) + " " + simpleDateFormat2.format(calendar.getTime());
        }
        // Persian dates are converted with PersianDate. The day is written in Persian digits and
        // the month name is read from the persianMonths array at index month - 1, because months
        // count from 1; month 1 reads index 0.
        if (localeProvider.isPersian()) {
            Resources resources = context.getResources();
            String[] stringArray = resources != null ? resources.getStringArray(ResIdGroupOne.persianMonths) : null;
            PersianDate persianDate = new PersianDate(calendar);
            return PersianDigitsKt.toPersianDigits(String.valueOf(persianDate.getDay())) + " " + (stringArray != null ? stringArray[persianDate.getMonth() - 1] : null);
        }
        // All other languages use "d MMMM" in the provider's locale; for example, the fifth of
        // March in English prints as "5 March".
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("d MMMM", localeProvider.getLocale());
        simpleDateFormat3.setTimeZone(calendar.getTimeZone());
        String format2 = simpleDateFormat3.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
        return format2;
    }
}
