/*
 * Binds the loading overlay layout, rooted at a LinearLayout, and exposes its five icons, six
 * labels, two frames, a circular progress indicator and a content row as public fields. bind
 * checks each required child in a fixed sequence. It throws a NullPointerException naming the
 * first missing resource, and it builds the binding only after all fifteen lookups pass.
 * DetailsScreenBinding calls this bind on the view it finds under ViewIds.loading, so this
 * overlay's checks run inside that screen's binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.priravik.driver.PriravikCircularProgressIndicator;

import app.orders2.ViewIds;

/**
 * All view fields are final and assigned once by the constructor; root is the only private one and
 * backs getRoot.
 */
public final class LoadingOverlayBinding implements ViewBinding {
    private final LinearLayout root;

    public final LinearLayout contentRow;

    public final AppCompatImageView iconBottom;

    public final AppCompatImageView iconCenter;

    public final AppCompatImageView iconEnd;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconTop;

    /**
     * Filled from the constructor's headerEnd argument, which bind finds under ViewIds.frameEnd.
     */
    public final FrameLayout frameEnd;

    /**
     * Filled from the constructor's headerStart argument, which bind finds under
     * ViewIds.frameStart.
     */
    public final FrameLayout frameStart;

    public final MaterialTextView labelFive;

    public final MaterialTextView labelFour;

    public final MaterialTextView labelOne;

    public final MaterialTextView labelSix;

    /**
     * Filled from the view under ViewIds.priceText, not from an ID named after this field.
     */
    public final MaterialTextView labelThree;

    public final MaterialTextView labelTwo;

    public final PriravikCircularProgressIndicator progressIndicator;

    /**
     * Arguments of the same type, such as the five image views or six labels, are told apart only
     * by position, so the argument order in bind must match this list exactly.
     */
    private LoadingOverlayBinding(LinearLayout root, AppCompatImageView iconStart,
                                  AppCompatImageView iconEnd, AppCompatImageView iconTop,
                                  AppCompatImageView iconBottom, AppCompatImageView iconCenter,
                                  MaterialTextView labelOne, MaterialTextView labelTwo,
                                  MaterialTextView labelThree, MaterialTextView labelFour,
                                  MaterialTextView labelFive, MaterialTextView labelSix,
                                  FrameLayout headerStart, FrameLayout headerEnd,
                                  PriravikCircularProgressIndicator progressIndicator,
                                  LinearLayout contentRow) {
        this.root = root;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.iconCenter = iconCenter;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        // The headerStart and headerEnd arguments are stored as frameStart and frameEnd.
        this.frameStart = headerStart;
        this.frameEnd = headerEnd;
        this.progressIndicator = progressIndicator;
        this.contentRow = contentRow;
    }

    /**
     * Each lookup is followed by its own early throw rather than a nested test, but the effect is
     * the same: checks run top to bottom and the first null ends binding. The shared id variable
     * is set before each lookup, so the message names the view just tried. For example, if the
     * start and end icons exist but the top icon does not, the message names ViewIds.iconTop.
     */
    public static LoadingOverlayBinding bind(View rootView) {
        int id;
        id = ViewIds.iconStart;
        AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.iconEnd;
        AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
        if (iconEnd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.iconTop;
        AppCompatImageView iconTop = ViewBindings.findChildViewById(rootView, id);
        if (iconTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.iconBottom;
        AppCompatImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
        if (iconBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.iconCenter;
        AppCompatImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
        if (iconCenter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.labelOne;
        MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.labelTwo;
        MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        // OrderItemBinding and ReceiptCardBinding read this same ID for their own price and fourth
        // text views, each searching only below its own root.
        id = ViewIds.priceText;
        MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.labelFour;
        MaterialTextView labelFour = ViewBindings.findChildViewById(rootView, id);
        if (labelFour == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.labelFive;
        MaterialTextView labelFive = ViewBindings.findChildViewById(rootView, id);
        if (labelFive == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.labelSix;
        MaterialTextView labelSix = ViewBindings.findChildViewById(rootView, id);
        if (labelSix == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.frameStart;
        FrameLayout headerStart = ViewBindings.findChildViewById(rootView, id);
        if (headerStart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        id = ViewIds.frameEnd;
        FrameLayout headerEnd = ViewBindings.findChildViewById(rootView, id);
        if (headerEnd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        // The indicator type comes from com.priravik.driver; bind only checks that it is present.
        id = ViewIds.progressIndicator;
        PriravikCircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        // Uses ViewIds.overlayContentRow, a different ID from the one DetailsScreenBinding uses
        // for its contentRow, so the two content rows are separate lookups.
        id = ViewIds.overlayContentRow;
        LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
        if (contentRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        // The root is cast to LinearLayout only after all fifteen child lookups succeed.
        return new LoadingOverlayBinding((LinearLayout) rootView,
                iconStart,
                iconEnd,
                iconTop,
                iconBottom,
                iconCenter,
                labelOne,
                labelTwo,
                labelThree,
                labelFour,
                labelFive,
                labelSix,
                headerStart,
                headerEnd,
                progressIndicator,
                contentRow);
    }

    /**
     * Returns the LinearLayout that was passed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
