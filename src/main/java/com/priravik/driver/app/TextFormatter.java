package com.priravik.driver.app;

import android.text.Html;

/** Text of the older screens as it is shown: server texts may carry simple HTML markup. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** The plain text of a message that may hold markup. */
    public static String format(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
