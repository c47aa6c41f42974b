/*
 * Maps Arabic (Saudi Arabia) and Bengali (Bangladesh) locales to English and passes every other
 * locale through, either for a provider's locale or for the JVM default locale.
 */
package app.ui;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import models.LocaleProvider;

public abstract class LocaleKt {
    private static final boolean isArabicSaudi(Locale locale) {
        // Both language and country must match, so ar-EG or plain ar stays as it is.
        return Intrinsics.areEqual(locale.getLanguage(), "ar") && Intrinsics.areEqual(locale.getCountry(), "SA");
    }

    private static final boolean isBengaliBangladesh(Locale locale) {
        return Intrinsics.areEqual(locale.getLanguage(), "bn") && Intrinsics.areEqual(locale.getCountry(), "BD");
    }

    public static final Locale resolveAppLocale(LocaleProvider localeProvider) {
        Intrinsics.checkNotNullParameter(localeProvider, "<this>");
        Locale providedLocale = localeProvider.getLocale();
        if (isArabicSaudi(providedLocale) || isBengaliBangladesh(providedLocale)) {
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
            return locale;
        }
        return providedLocale;
    }

    public static final Locale resolveSystemLocale(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "<this>");
        // The check runs on Locale.getDefault() at call time; a default of bn-BD returns
        // Locale.ENGLISH.
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNull(locale2);
        if (isArabicSaudi(locale2) || isBengaliBangladesh(locale2)) {
            Locale locale3 = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale3, "ENGLISH");
            return locale3;
        }
        return locale2;
    }
}
