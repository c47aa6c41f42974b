// Stand-in for the tooltip library io.github.douglasjunior.androidSimpleTooltip (not served by the registry): the members the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.widget.TextView;

public final class SimpleTooltipUtils {
    private SimpleTooltipUtils() {
    }

    /** Gives the text view the text appearance of that style. */
    public static void setTextAppearance(TextView view, int style) {
        view.setTextAppearance(style);
    }
}
