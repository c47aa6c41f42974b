package palette;

/** The badge's colors: active while some problem is open, inactive otherwise. */
public final class ColorIds {
    public static final int badgeActive = notifications.R.color.badge_active;
    public static final int badgeInactive = notifications.R.color.badge_inactive;

    private ColorIds() {
    }
}
