/*
 * Holds the order list bindings' view ids as static fields, each copied from the app's R.id at
 * class load. The fields are not final, so Java does not inline them into callers. Each lookup
 * reads the field's current value.
 */
package app.orders2;

import com.priravik.R;

/** The view ids the order list's bindings look up, as the app's resource ids. */
public abstract class ViewIds {
    /** The photo of an image card. */
    public static int photo = R.id.photo;

    /** The views of the loading overlay, the order item, the receipt card and their header. */
    public static int amountText = R.id.amountText;
    /**
     * The layout ids below are kept in alphabetical order, not grouped by layout or by place on
     * screen.
     */
    public static int barrier = R.id.barrier;
    public static int bottomRow = R.id.bottomRow;
    public static int bottomSeparator = R.id.bottomSeparator;
    public static int button = R.id.button;
    public static int container = R.id.container;
    public static int contentRow = R.id.contentRow;
    public static int dateText = R.id.dateText;
    public static int divider = R.id.divider;
    /**
     * The ordinal text ids (first through eighth) are scattered by that alphabetical order. For
     * example, eighthText comes before fifthText and firstText.
     */
    public static int eighthText = R.id.eighthText;
    public static int endSeparator = R.id.endSeparator;
    public static int fifthText = R.id.fifthText;
    public static int firstText = R.id.firstText;
    public static int frameEnd = R.id.frameEnd;
    public static int frameStart = R.id.frameStart;
    public static int header = R.id.header;
    /**
     * The icon ids cover a generic icon and five positions: bottom, center, end, start and top.
     */
    public static int icon = R.id.icon;
    public static int iconBottom = R.id.iconBottom;
    public static int iconCenter = R.id.iconCenter;
    public static int iconEnd = R.id.iconEnd;
    public static int iconStart = R.id.iconStart;
    public static int iconTop = R.id.iconTop;
    public static int infoRow = R.id.infoRow;
    /**
     * The label ids, by the same ordering, run five, four, one, six, two.
     */
    public static int labelFive = R.id.labelFive;
    public static int labelFour = R.id.labelFour;
    public static int labelOne = R.id.labelOne;
    public static int labelSix = R.id.labelSix;
    public static int labelTwo = R.id.labelTwo;
    public static int logo = R.id.logo;
    /**
     * The separator ids come in four kinds, spread by the ordering: bottom, end, middle and top.
     */
    public static int middleSeparator = R.id.middleSeparator;
    public static int overlayContentRow = R.id.overlayContentRow;
    public static int priceText = R.id.priceText;
    public static int progressIndicator = R.id.progressIndicator;
    public static int secondRow = R.id.secondRow;
    public static int secondText = R.id.secondText;
    public static int seventhText = R.id.seventhText;
    public static int sixthText = R.id.sixthText;
    public static int spacer = R.id.spacer;
    public static int statusText = R.id.statusText;
    public static int subtitleText = R.id.subtitleText;
    public static int text = R.id.text;
    public static int thirdText = R.id.thirdText;
    public static int titleText = R.id.titleText;
    public static int topRow = R.id.topRow;
    public static int topSeparator = R.id.topSeparator;
    public static int totalRow = R.id.totalRow;
}
