/*
 * Helpers for writing ZIP entries. They turn a char array into name bytes, either as UTF-8 or as
 * one byte per char. They pack a time in milliseconds into the DOS date/time fields and check
 * strings for blankness.
 */
package app.archive;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public abstract class ZipUtils {
    public static byte[] encodeChars(char[] chars, boolean useCharset) {
        if (useCharset) {
            return encodeWithCharset(chars);
        }
        return toBytesNarrow(chars);
    }

    private static byte[] toBytesNarrow(char[] chars) {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Keeps only the low 8 bits of each char, so 'é' (0xE9) stays one byte, but any char
            // above 0xFF loses its high byte.
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    private static byte[] encodeWithCharset(char[] chars) {
        try {
            ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
            // The buffer's limit is the number of encoded bytes, and its backing array may be
            // longer, so the bytes are copied into an array of exactly that length.
            byte[] bytes = new byte[buffer.limit()];
            buffer.get(bytes);
            return bytes;
        } catch (Exception e) {
            // On any encoding failure, the narrow one-byte-per-char form is used instead.
            return toBytesNarrow(chars);
        }
    }

    // Packs the local time into the MS-DOS date/time format; years before 1980 map to 1980-01-01.
    private static long toDosTime(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // Fields 1, 2, 5, 11, 12 and 13 are Calendar's YEAR, MONTH (zero-based, hence the +1),
        // DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND.
        int year = instance.get(1);
        if (year < 1980) {
            return 2162688L;
        }
        int dosTime = year - 1980 << 25 | instance.get(2) + 1 << 21 | instance.get(5) << 16 | instance.get(11) << 11
                | instance.get(12) << 5;
        // Seconds are stored halved because DOS time counts in two-second steps, so 30 and 31
        // seconds are both stored as 15.
        return instance.get(13) >> 1 | dosTime;
    }

    public static long toDosDateTime(long millis) {
        if (millis < 0) {
            return 2162688L;
        }
        long dosTime = toDosTime(millis);
        // Except for the fixed fallback value, the low 32 bits hold the DOS value and millis %
        // 2000 is placed above bit 32. For example, a remainder of 1500 adds 1500 shifted left by
        // 32.
        return dosTime != 2162688 ? dosTime + ((millis % 2000L) << 32) : dosTime;
    }

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
