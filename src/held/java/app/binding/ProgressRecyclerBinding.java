/*
 * Binds a LinearLayout-rooted screen with a progress indicator, an image, a list and a title, plus
 * two included sub-layouts bound through CardItemBinding.bind and ListEmptyBinding.bind. bind
 * nests all later lookups inside the success branch of the first lookup rather than breaking on
 * null, but both paths end at the same throw. Order matters: the nested card binding is built
 * before the remaining lookups, so its own missing-child error wins over any missing sibling here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ch.ListEmptyBinding;

import com.google.android.material.textview.MaterialTextView;
import com.priravik.driver.PriravikCircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class ProgressRecyclerBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Nested binding of the included card; its views are reached through this field.
   */
  public final CardItemBinding emptyState;

  public final PriravikCircularProgressIndicator progress;

  public final AppCompatImageView image;

  public final RecyclerView recycler;

  public final MaterialTextView title;

  public final ListEmptyBinding footer;

  private ProgressRecyclerBinding(LinearLayout root, CardItemBinding emptyState,
      PriravikCircularProgressIndicator progress, AppCompatImageView image,
      RecyclerView recycler, MaterialTextView title,
      ListEmptyBinding footer) {
    this.root = root;
    this.emptyState = emptyState;
    this.progress = progress;
    this.image = image;
    this.recycler = recycler;
    this.title = title;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ProgressRecyclerBinding bind(View rootView) {
    int id;
    // When the emptyCard lookup returns null, the if body is skipped. Control then falls out of
    // the block with id still set to ViewIds.emptyCard, and the throw below reports that ID.
    missingId: {
      id = ViewIds.emptyCard;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState != null) {
        // The included card is bound at once, so a missing child inside it throws from
        // CardItemBinding.bind with that inner ID before circularProgress is checked.
        CardItemBinding binding_emptyState = CardItemBinding.bind(emptyState);
        id = ViewIds.circularProgress;
        PriravikCircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
          break missingId;
        }

        id = ViewIds.progressImage;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = ViewIds.progressRecycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        id = ViewIds.progressTitle;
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

        return new ProgressRecyclerBinding((LinearLayout) rootView, binding_emptyState,
            (PriravikCircularProgressIndicator) progress, (AppCompatImageView) image,
            (RecyclerView) recycler, (MaterialTextView) title, binding_footer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
