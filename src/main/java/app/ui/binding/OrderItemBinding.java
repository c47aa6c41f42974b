/*
 * Binds an order list item rooted at a MaterialCardView, holding a constraint container, several
 * rows, separators, two images, six text views, a constraint Barrier and a nested HeaderBinding.
 * bind walks the required children in a fixed order, with each lookup guarded by the previous
 * one's non-null test. It binds the header view through HeaderBinding.bind partway through and
 * builds the object only after the last text view is found. If any lookup fails, control drops to
 * one throw whose message names the ID that failed. Several fields are filled from IDs whose names
 * differ from the field names, so the ID used in bind, not the field name, tells which layout view
 * a field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.orders2.ViewIds;

/**
 * The root card appears twice, as the public cardView field and as the private rootCard behind
 * getRoot; bind passes the same object for both.
 */
public final class OrderItemBinding implements ViewBinding {
    public final ConstraintLayout container;

    /**
     * A ConstraintLayout Barrier is itself a View, so it is found and null-checked like the other
     * children.
     */
    public final Barrier barrier;

    public final LinearLayout bottomRow;

    /**
     * Found under ViewIds.logo.
     */
    public final AppCompatImageView badge;

    /**
     * Found under ViewIds.infoRow.
     */
    public final LinearLayout footerRow;

    /**
     * Binding built from the view under ViewIds.header; the header view itself is not kept.
     */
    public final HeaderBinding header;

    public final LinearLayout topRow;

    /**
     * Typed as a plain View, so any view type under ViewIds.spacer passes; only its presence is
     * checked.
     */
    public final View spacer;

    /**
     * Found under ViewIds.secondRow.
     */
    public final LinearLayout detailsRow;

    /**
     * Found under ViewIds.bottomSeparator.
     */
    public final View dividerLine;

    /**
     * Found under ViewIds.divider, the same ID DetailsScreenBinding reads as a MaterialDivider;
     * here it is held as a plain View.
     */
    public final View separator;

    /**
     * Found under ViewIds.totalRow.
     */
    public final LinearLayout actionRow;

    public final AppCompatImageView icon;

    public final MaterialTextView amountText;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView dateText;

    public final MaterialTextView statusText;

    public final MaterialTextView priceText;

    /**
     * Found under ViewIds.middleSeparator.
     */
    public final View accentBar;

    public final MaterialCardView cardView;

    private final MaterialCardView rootCard;

    /**
     * Takes twenty-two arguments, many sharing a type, so the positional argument list in bind
     * must follow this order exactly; the body only assigns them.
     */
    private OrderItemBinding(MaterialCardView rootCard, ConstraintLayout container,
                             View separator, View spacer,
                             LinearLayout detailsRow, HeaderBinding header,
                             AppCompatImageView icon, LinearLayout footerRow,
                             AppCompatImageView badge, View accentBar,
                             MaterialCardView cardView, LinearLayout topRow,
                             LinearLayout bottomRow, View dividerLine,
                             LinearLayout actionRow, Barrier barrier,
                             MaterialTextView titleText, MaterialTextView subtitleText,
                             MaterialTextView priceText, MaterialTextView statusText,
                             MaterialTextView dateText, MaterialTextView amountText) {
        this.rootCard = rootCard;
        this.container = container;
        this.separator = separator;
        this.spacer = spacer;
        this.detailsRow = detailsRow;
        this.header = header;
        this.icon = icon;
        this.footerRow = footerRow;
        this.badge = badge;
        this.accentBar = accentBar;
        this.cardView = cardView;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.dividerLine = dividerLine;
        this.actionRow = actionRow;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.amountText = amountText;
    }

    /**
     * Runs twenty lookups in nesting order, from container to amount, and binds the header along
     * the way. Each assignment to id comes right before its lookup, so at the final throw id names
     * the first missing view. For example, if every view is present except the barrier, control
     * passes the actionRow check, sets id to ViewIds.barrier, gets null, unwinds and reports that
     * resource.
     */
    public static OrderItemBinding bind(View rootView) {
        int id;
        id = ViewIds.container;
        // The lookup's type parameter is inferred from the variable, so the view under
        // ViewIds.container is cast to ConstraintLayout on assignment. A different view type there
        // fails with ClassCastException rather than the missing-view message.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.divider;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator != null) {
                id = ViewIds.spacer;
                View spacer = ViewBindings.findChildViewById(rootView, id);
                if (spacer != null) {
                    id = ViewIds.secondRow;
                    LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
                    if (detailsRow != null) {
                        id = ViewIds.header;
                        View header = ViewBindings.findChildViewById(rootView, id);
                        if (header != null) {
                            // HeaderBinding.bind runs as soon as the header view is found, before
                            // the icon and later lookups, so its outcome comes ahead of any later
                            // missing view.
                            HeaderBinding headerBinding = HeaderBinding.bind(header);
                            id = ViewIds.icon;
                            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = ViewIds.infoRow;
                                LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
                                if (footerRow != null) {
                                    id = ViewIds.logo;
                                    AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
                                    if (badge != null) {
                                        id = ViewIds.middleSeparator;
                                        View accentBar = ViewBindings.findChildViewById(rootView, id);
                                        if (accentBar != null) {
                                            // The root is cast here, inside the chain, so a root
                                            // that is not a MaterialCardView throws
                                            // ClassCastException before topRow and the text views
                                            // are checked.
                                            MaterialCardView cardView = (MaterialCardView) rootView;
                                            id = ViewIds.topRow;
                                            LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
                                            if (topRow != null) {
                                                id = ViewIds.bottomRow;
                                                LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
                                                if (bottomRow != null) {
                                                    id = ViewIds.bottomSeparator;
                                                    View dividerLine = ViewBindings.findChildViewById(rootView, id);
                                                    if (dividerLine != null) {
                                                        id = ViewIds.totalRow;
                                                        LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
                                                        if (actionRow != null) {
                                                            id = ViewIds.barrier;
                                                            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                                            if (barrier != null) {
                                                                id = ViewIds.titleText;
                                                                // The text views use short local names and map, in
                                                                // order, to titleText, subtitleText, priceText,
                                                                // statusText, dateText and amountText.
                                                                MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
                                                                if (title != null) {
                                                                    id = ViewIds.subtitleText;
                                                                    MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (subtitle != null) {
                                                                        id = ViewIds.priceText;
                                                                        MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
                                                                        if (price != null) {
                                                                            id = ViewIds.statusText;
                                                                            MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
                                                                            if (status != null) {
                                                                                id = ViewIds.dateText;
                                                                                MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
                                                                                if (date != null) {
                                                                                    id = ViewIds.amountText;
                                                                                    MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (amount != null) {
                                                                                        // The root is cast again for rootCard; it is the
                                                                                        // same object as cardView.
                                                                                        return new OrderItemBinding((MaterialCardView) rootView,
                                                                                                container,
                                                                                                separator,
                                                                                                spacer,
                                                                                                detailsRow,
                                                                                                headerBinding,
                                                                                                icon,
                                                                                                footerRow,
                                                                                                badge,
                                                                                                accentBar,
                                                                                                cardView,
                                                                                                topRow,
                                                                                                bottomRow,
                                                                                                dividerLine,
                                                                                                actionRow,
                                                                                                barrier,
                                                                                                title,
                                                                                                subtitle,
                                                                                                price,
                                                                                                status,
                                                                                                date,
                                                                                                amount);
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
        // Reached from any failed test in the chain; id still holds the ID of the view that was
        // null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    /**
     * Returns the card passed to bind, the same instance as cardView.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}
