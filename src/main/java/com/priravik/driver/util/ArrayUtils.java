package com.priravik.driver.util;

import java.util.Collection;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** True for null and for an array without elements. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** The items' texts with the separator between them, e.g. "," and ["3","7"] give "3,7". */
    public static StringBuilder join(String separator, Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            sb.append(item);
            first = false;
        }
        return sb;
    }
}
