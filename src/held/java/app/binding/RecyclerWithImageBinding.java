/*
 * Binds a ConstraintLayout screen with an image, a list, a title and two included sub-layouts. The
 * emptyState view is bound through ToolbarBinding.bind and the footer through
 * ListEmptyBinding.bind. bind checks emptyState first and nests the rest of the lookups inside its
 * non-null branch. Every failure path, including a null emptyState, reaches one throw that names
 * the ID held in id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.ListEmptyBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

import t90.ToolbarBinding;

public final class RecyclerWithImageBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Holds whatever ToolbarBinding.bind returned for the view found at ViewIds.emptyState.
   */
  public final ToolbarBinding emptyState;

  public final AppCompatImageView image;

  public final RecyclerView recycler;

  public final MaterialTextView title;

  public final ListEmptyBinding footer;

  private RecyclerWithImageBinding(ConstraintLayout root,
      ToolbarBinding emptyState, AppCompatImageView image,
      RecyclerView recycler, MaterialTextView title,
      ListEmptyBinding footer) {
    this.root = root;
    this.emptyState = emptyState;
    this.image = image;
    this.recycler = recycler;
    this.title = title;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerWithImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      // Falling through this if with a null view leaves id as ViewIds.emptyState, which the
      // message below then names.
      if (emptyState != null) {
        // Bound before the other lookups, so a failure inside the included layout is thrown from
        // here first.
        ToolbarBinding binding_emptyState = ToolbarBinding.bind(emptyState);
        id = ViewIds.headerImage;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = ViewIds.imageRecycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        id = ViewIds.headerTitle;
        MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = ViewIds.footer;
        View footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
          break missingId;
        }
        ListEmptyBinding binding_footer = ListEmptyBinding.bind(footer);

        // This return is the only way out of the labeled block without throwing, and the
        // ConstraintLayout cast of the root is checked here.
        return new RecyclerWithImageBinding((ConstraintLayout) rootView, binding_emptyState,
            (AppCompatImageView) image, (RecyclerView) recycler, (MaterialTextView) title,
            binding_footer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
