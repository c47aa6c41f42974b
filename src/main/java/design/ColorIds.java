package design;

/** The design's colours the screens read. */
public final class ColorIds {
    /** The toolbar's navigation icon: the theme's text colour. */
    public static final int navigationIconTint = android.R.color.black;
    /** A screen's own background, where it must not show what lies under it. */
    public static final int screenBackground = android.R.color.white;

    private ColorIds() {
    }
}
