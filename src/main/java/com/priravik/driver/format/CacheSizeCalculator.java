package com.priravik.driver.format;

import android.content.Context;
import android.text.format.Formatter;

/** A cache's size as the driver reads it (bytes, KB, MB...). */
public class CacheSizeCalculator {
    public String format(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }
}
