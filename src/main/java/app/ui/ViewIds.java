/*
 * Holds eleven static, non-final int view identifiers; since they are not final, they are not
 * compile-time constants and readers see their current values at use time.
 */
package app.ui;

public abstract class ViewIds {
    public static int actionButton = 2131361797;
    public static int badgeView = 2131362336;
    public static int closeButton = 2131363052;
    public static int contentView = 2131363316;
    public static int footerView = 2131363389;
    public static int iconView = 2131363392;
    public static int progressView = 2131363403;
    public static int subtitleView = 2131363628;
    public static int titleView = 2131363666;
    public static int toolbar = 2131363454;
    public static int progressIndicator = 2131363127;
}
