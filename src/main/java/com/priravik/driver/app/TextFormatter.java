package com.priravik.driver.app;

import android.text.Html;
import android.widget.TextView;

import com.priravik.driver.util.ViewStylesKt;

/** Text of the older screens as it is shown: server texts may carry simple HTML markup. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** The app's text style on the views given (null ones skipped): bold or plain. */
    public static void applyStyle(boolean bold, TextView[] views) {
        ViewStylesKt.styleViews(bold, views);
    }

    /** The app's button text style (bold) on the views given. */
    public static void applyButtonStyle(TextView[] views) {
        ViewStylesKt.styleViews(true, views);
    }

    /** The plain text of a message that may hold markup. */
    public static String format(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
