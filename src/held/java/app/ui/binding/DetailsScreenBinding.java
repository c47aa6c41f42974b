/*
 * Maps a details-screen layout rooted at a ScrollView onto typed fields, so callers can reach its
 * button, texts, rows and nested loading overlay without repeated lookups. The static bind method
 * looks up each required child by its ViewIds constant in a fixed order and binds the overlay
 * through LoadingOverlayBinding.bind. It passes the results to the private constructor only when
 * every lookup succeeds. A missing view stops binding with a NullPointerException naming that
 * view's resource, and getRoot returns the ScrollView the binding was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.orders2.ViewIds;

/**
 * Holds one reference per required view; all fields are final and set only by the constructor,
 * which is called only from bind.
 */
public final class DetailsScreenBinding implements ViewBinding {
    public final FlexboxLayout tagsLayout;

    public final LinearLayout tagRow;

    public final LinearLayout footerRow;

    public final LinearLayout contentRow;

    public final LinearLayout chipRow;

    public final HorizontalScrollView chipScroll;

    /**
     * Sub-binding for the included loading overlay, built from the view found under
     * ViewIds.loading rather than holding that view itself.
     */
    public final LoadingOverlayBinding loadingBinding;

    public final MaterialButton actionButton;

    public final MaterialDivider divider;

    public final AppCompatImageView icon;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ScrollView.
     */
    private final ScrollView rootScroll;

    /**
     * Only stores its arguments; every lookup and null check happens in bind before this runs.
     */
    private DetailsScreenBinding(ScrollView rootScroll, MaterialButton actionButton,
                                 MaterialDivider divider, AppCompatImageView icon,
                                 MaterialTextView titleText, MaterialTextView subtitleText,
                                 LinearLayout contentRow, LinearLayout tagRow,
                                 HorizontalScrollView chipScroll, LinearLayout chipRow,
                                 FlexboxLayout tagsLayout, LoadingOverlayBinding loadingBinding,
                                 LinearLayout footerRow) {
        this.rootScroll = rootScroll;
        this.actionButton = actionButton;
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentRow = contentRow;
        this.tagRow = tagRow;
        this.chipScroll = chipScroll;
        this.chipRow = chipRow;
        this.tagsLayout = tagsLayout;
        this.loadingBinding = loadingBinding;
        this.footerRow = footerRow;
    }

    /**
     * Each lookup is nested inside the previous one's non-null test, so the first missing view
     * ends the search and control falls through to the throw. Because id is reassigned just before
     * each lookup, it still holds the failing view's ID at that point. For example, if the icon is
     * absent, id equals ViewIds.detailsIcon and the message names that resource.
     */
    public static DetailsScreenBinding bind(View rootView) {
        int id;
        id = ViewIds.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.detailsIcon;
                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ViewIds.titleText;
                    MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.detailsSubtitle;
                        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = ViewIds.contentRow;
                            LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
                            if (contentRow != null) {
                                id = ViewIds.tagRow;
                                LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
                                if (tagRow != null) {
                                    id = ViewIds.chipScroll;
                                    HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
                                    if (chipScroll != null) {
                                        id = ViewIds.chipRow;
                                        LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);
                                        if (chipRow != null) {
                                            id = ViewIds.tagsLayout;
                                            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (tagsLayout != null) {
                                                id = ViewIds.loading;
                                                // This view is not kept; only the overlay binding
                                                // built from it is stored.
                                                View loadingRoot = ViewBindings.findChildViewById(rootView, id);
                                                if (loadingRoot != null) {
                                                    // The overlay's own lookups run here, before
                                                    // footerRow is checked, so a view missing inside the
                                                    // overlay is reported by that binding's exception
                                                    // even when footerRow is also absent.
                                                    LoadingOverlayBinding loadingBinding =
                                                            LoadingOverlayBinding.bind(loadingRoot);
                                                    id = ViewIds.footerRow;
                                                    LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
                                                    if (footerRow != null) {
                                                        // The cast happens only after every lookup has
                                                        // passed, so a root that is not a ScrollView raises
                                                        // a ClassCastException here rather than the
                                                        // missing-view exception.
                                                        return new DetailsScreenBinding((ScrollView) rootView,
                                                                actionButton,
                                                                divider,
                                                                icon,
                                                                titleText,
                                                                subtitleText,
                                                                contentRow,
                                                                tagRow,
                                                                chipScroll,
                                                                chipRow,
                                                                tagsLayout,
                                                                loadingBinding,
                                                                footerRow);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    /**
     * Returns the same ScrollView that was passed to bind.
     */
    @Override
    public ScrollView getRoot() {
        return rootScroll;
    }
}
