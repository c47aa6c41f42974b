/*
 * Keeps string identifiers in mutable public static ints; stringId is a fixed literal, the others
 * read the generated R class, and defaultNegativeButton reuses the app's cancel-action string.
 */
package app.ui.resources;

public abstract class StringIds {
    public static int stringId = 2131689496;
    public static int sharedIntercityOrdersTitle = com.priravik.R.string.shared_intercity_orders_title;
    public static int searchHint = com.priravik.R.string.shared_intercity_search_hint;
    public static int errorNetwork = com.priravik.R.string.shared_intercity_error_network;
    public static int errorUnknown = com.priravik.R.string.shared_intercity_error_unknown;
    public static int defaultNegativeButton = com.priravik.R.string.app_action_cancel;
}
