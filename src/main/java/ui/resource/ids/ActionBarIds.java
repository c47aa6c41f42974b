/*
 * Mutable static holders for the dialog confirm button, message and title view ids.
 */
package ui.resource.ids;

import com.priravik.R;

public abstract class ActionBarIds {
    public static int dialogButtonId = R.id.tvConfirmAction;
    public static int dialogMessageId = R.id.tvMessage;
    public static int dialogTitleId = R.id.tvTitle;
}
