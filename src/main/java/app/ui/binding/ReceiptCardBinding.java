/*
 * Binds a receipt card layout rooted at a MaterialCardView: two column layouts, four separator
 * views, info, details and total rows, a logo image, a nested HeaderBinding and eleven text views.
 * bind looks each child up in a fixed nested order and runs HeaderBinding.bind on the header view
 * as soon as it is found. It constructs the binding only once the eleventh text view is present.
 * Any null result drops control to one throw that names the ID tried last. Many fields are read
 * from IDs whose names do not match the field, and several IDs are shared with OrderItemBinding,
 * so the ID used in bind decides what each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.orders2.ViewIds;

/**
 * Every public field is final and set once; rootCard is private and reached only through getRoot.
 */
public final class ReceiptCardBinding implements ViewBinding {
    /**
     * Found under ViewIds.container.
     */
    public final LinearLayout leftColumn;

    /**
     * Found under ViewIds.secondRow.
     */
    public final LinearLayout rightColumn;

    /**
     * The four separators are typed as plain View, so any view type under their IDs passes;
     * presence is the only requirement.
     */
    public final View separatorTop;

    /**
     * Built by HeaderBinding.bind from the view under ViewIds.header; the header view itself is
     * not kept.
     */
    public final HeaderBinding headerBinding;

    /**
     * Found under ViewIds.infoRow, the ID OrderItemBinding stores as footerRow.
     */
    public final LinearLayout infoRow;

    /**
     * Found under ViewIds.logo, the ID OrderItemBinding stores as badge.
     */
    public final AppCompatImageView logo;

    public final View separatorMiddle;

    /**
     * Found under ViewIds.bottomRow.
     */
    public final LinearLayout detailsRow;

    public final View separatorBottom;

    public final View separatorEnd;

    /**
     * Found under ViewIds.totalRow, the ID OrderItemBinding stores as actionRow.
     */
    public final LinearLayout totalRow;

    /**
     * The first three and the fifth to eighth texts use ordinal IDs such as ViewIds.firstText; the
     * rest reuse named IDs noted on their fields.
     */
    public final MaterialTextView textFirst;

    public final MaterialTextView textSecond;

    public final MaterialTextView textThird;

    /**
     * Found under ViewIds.priceText.
     */
    public final MaterialTextView textFourth;

    public final MaterialTextView textFifth;

    public final MaterialTextView textSixth;

    public final MaterialTextView textSeventh;

    public final MaterialTextView textEighth;

    /**
     * Found under ViewIds.statusText.
     */
    public final MaterialTextView textNinth;

    /**
     * Found under ViewIds.dateText.
     */
    public final MaterialTextView textTenth;

    /**
     * Found under ViewIds.amountText.
     */
    public final MaterialTextView textEleventh;

    private final MaterialCardView rootCard;

    /**
     * Takes twenty-three positional arguments, eleven of them MaterialTextView and four plain
     * View, so the argument order in bind is the only thing tying each view to its field; the body
     * just assigns.
     */
    private ReceiptCardBinding(MaterialCardView rootCard, LinearLayout leftColumn,
                               LinearLayout rightColumn, View separatorTop,
                               HeaderBinding headerBinding, LinearLayout infoRow,
                               AppCompatImageView logo, View separatorMiddle,
                               LinearLayout detailsRow, View separatorBottom,
                               View separatorEnd, LinearLayout totalRow,
                               MaterialTextView textFirst, MaterialTextView textSecond,
                               MaterialTextView textThird, MaterialTextView textFourth,
                               MaterialTextView textFifth, MaterialTextView textSixth,
                               MaterialTextView textSeventh, MaterialTextView textEighth,
                               MaterialTextView textNinth, MaterialTextView textTenth,
                               MaterialTextView textEleventh) {
        this.rootCard = rootCard;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.separatorTop = separatorTop;
        this.headerBinding = headerBinding;
        this.infoRow = infoRow;
        this.logo = logo;
        this.separatorMiddle = separatorMiddle;
        this.detailsRow = detailsRow;
        this.separatorBottom = separatorBottom;
        this.separatorEnd = separatorEnd;
        this.totalRow = totalRow;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
        this.textEleventh = textEleventh;
    }

    /**
     * Twenty-two lookups run in nesting order, each reached only if every earlier one returned
     * non-null. id is set right before each lookup. For example, if only the view under
     * ViewIds.endSeparator is absent, the chain stops after the bottom separator check with id
     * equal to ViewIds.endSeparator, and the message names that resource.
     */
    public static ReceiptCardBinding bind(View rootView) {
        int id;
        id = ViewIds.container;
        // The lookup's type parameter is inferred from the variable, so the view under
        // ViewIds.container is cast to LinearLayout on assignment. OrderItemBinding reads the same
        // ID as a ConstraintLayout, each binding searching only below its own root.
        LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
        if (leftColumn != null) {
            id = ViewIds.secondRow;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn != null) {
                id = ViewIds.topSeparator;
                View separatorTop = ViewBindings.findChildViewById(rootView, id);
                if (separatorTop != null) {
                    id = ViewIds.header;
                    View headerBindingRoot = ViewBindings.findChildViewById(rootView, id);
                    if (headerBindingRoot != null) {
                        // HeaderBinding.bind runs before infoRow and every later lookup, so its
                        // outcome comes ahead of theirs.
                        HeaderBinding headerBinding = HeaderBinding.bind(headerBindingRoot);
                        id = ViewIds.infoRow;
                        LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
                        if (infoRow != null) {
                            id = ViewIds.logo;
                            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
                            if (logo != null) {
                                id = ViewIds.middleSeparator;
                                View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
                                if (separatorMiddle != null) {
                                    id = ViewIds.bottomRow;
                                    LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
                                    if (detailsRow != null) {
                                        id = ViewIds.bottomSeparator;
                                        View separatorBottom = ViewBindings.findChildViewById(rootView, id);
                                        if (separatorBottom != null) {
                                            id = ViewIds.endSeparator;
                                            View separatorEnd = ViewBindings.findChildViewById(rootView, id);
                                            if (separatorEnd != null) {
                                                id = ViewIds.totalRow;
                                                LinearLayout totalRow = ViewBindings.findChildViewById(rootView, id);
                                                if (totalRow != null) {
                                                    id = ViewIds.firstText;
                                                    MaterialTextView textFirst = ViewBindings.findChildViewById(rootView, id);
                                                    if (textFirst != null) {
                                                        id = ViewIds.secondText;
                                                        MaterialTextView textSecond = ViewBindings.findChildViewById(rootView, id);
                                                        if (textSecond != null) {
                                                            id = ViewIds.thirdText;
                                                            MaterialTextView textThird = ViewBindings.findChildViewById(rootView, id);
                                                            if (textThird != null) {
                                                                id = ViewIds.priceText;
                                                                // This is the ID LoadingOverlayBinding uses for
                                                                // labelThree and OrderItemBinding for priceText.
                                                                MaterialTextView textFourth =
                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                if (textFourth != null) {
                                                                    id = ViewIds.fifthText;
                                                                    MaterialTextView textFifth =
                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                    if (textFifth != null) {
                                                                        id = ViewIds.sixthText;
                                                                        MaterialTextView textSixth =
                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                        if (textSixth != null) {
                                                                            id = ViewIds.seventhText;
                                                                            MaterialTextView textSeventh =
                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                            if (textSeventh != null) {
                                                                                id = ViewIds.eighthText;
                                                                                MaterialTextView textEighth =
                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                if (textEighth != null) {
                                                                                    // From here the chain reuses OrderItemBinding's
                                                                                    // status, date and amount IDs to fill textNinth,
                                                                                    // textTenth and textEleventh.
                                                                                    id = ViewIds.statusText;
                                                                                    MaterialTextView textNinth =
                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textNinth != null) {
                                                                                        id = ViewIds.dateText;
                                                                                        MaterialTextView textTenth =
                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textTenth != null) {
                                                                                            id = ViewIds.amountText;
                                                                                            MaterialTextView textEleventh =
                                                                                                    ViewBindings.findChildViewById(
                                                                                                            rootView, id);
                                                                                            if (textEleventh != null) {
                                                                                                // The root is cast to MaterialCardView only here,
                                                                                                // after all twenty-two lookups, so a wrong root type
                                                                                                // shows up as a ClassCastException only when every
                                                                                                // child exists.
                                                                                                return new ReceiptCardBinding(
                                                                                                        (MaterialCardView) rootView,
                                                                                                        leftColumn,
                                                                                                        rightColumn,
                                                                                                        separatorTop,
                                                                                                        headerBinding,
                                                                                                        infoRow,
                                                                                                        logo,
                                                                                                        separatorMiddle,
                                                                                                        detailsRow,
                                                                                                        separatorBottom,
                                                                                                        separatorEnd,
                                                                                                        totalRow,
                                                                                                        textFirst,
                                                                                                        textSecond,
                                                                                                        textThird,
                                                                                                        textFourth,
                                                                                                        textFifth,
                                                                                                        textSixth,
                                                                                                        textSeventh,
                                                                                                        textEighth,
                                                                                                        textNinth,
                                                                                                        textTenth,
                                                                                                        textEleventh);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returns null; getResourceName converts id, the last
        // one tried, into a readable resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    /**
     * Returns the card that was passed to bind.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}
