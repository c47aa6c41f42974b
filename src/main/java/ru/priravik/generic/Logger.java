package ru.priravik.generic;

import timber.log.Timber;

/** The app's error log; a null tag logs untagged. */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message) {
        (tag == null ? Timber.asTree() : Timber.tag(tag)).e(message);
    }
}
