package formatting;

import app.badgecount.BadgeCount;

/** A badge's text: its count as the app shows counts ("99+" above 99); a dot badge has none. */
public final class CountFormat {
    private CountFormat() {
    }

    public static String format(BadgeCount badgeCount) {
        if (badgeCount.getKind() == BadgeCount.Kind.Dot) {
            return "";
        }
        return new CountFormatter().format(badgeCount.getCount());
    }
}
