package design;

/** The design's drawables the screens read. */
public final class DrawableIds {
    public static final int arrowBack = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
    /** The toolbar's navigation icon when a screen names none: the back arrow. */
    public static final int defaultNavigationIcon = arrowBack;

    private DrawableIds() {
    }
}
