/*
 * Converts ASCII digits to the characters at the same positions in a second ten-character string;
 * separately, pulls digits and dots out of text, runs them through NumberConverter and trims dots
 * from both ends.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import numbers.NumberConverter;

import kotlin.text.StringsKt;

public abstract class PersianDigitsKt {
    private static final Map digitMap;

    static {
        Map map = new LinkedHashMap();
        for (int i = 0; i < "0123456789".length(); i++) {
            // Each ASCII digit maps to the character at its own index, so '5' maps to the sixth
            // character of the second string.
            map.put(Character.valueOf("0123456789".charAt(i)), Character.valueOf("۰۱۲۳۴۵۶۷۸۹".charAt(i)));
        }
        digitMap = map;
    }

    public static final String toPersianDigits(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Collection arrayList = new ArrayList(str.length());
        for (int i = 0; i < str.length(); i++) {
            arrayList.add(Character.valueOf(mapDigit(str.charAt(i))));
        }
        char[] chars = CollectionsKt.toCharArray(arrayList);
        return new String(chars);
    }

    public static final String normalizeNumber(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        StringBuilder builder = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII; signs, commas
            // and spaces are dropped, so "-1,234.5 " keeps "1234.5".
            if (Character.isDigit(charAt) || charAt == '.') {
                builder.append(charAt);
            }
        }
        String digits = builder.toString();
        String converted = new NumberConverter().convert(digits);
        return StringsKt.trimEnd(StringsKt.trimStart(converted, '.'), '.');
    }

    private static final char mapDigit(char c) {
        Character mapped = (Character) digitMap.get(Character.valueOf(c));
        // Characters with no entry, such as letters or punctuation, pass through unchanged.
        return mapped != null ? mapped.charValue() : c;
    }
}
