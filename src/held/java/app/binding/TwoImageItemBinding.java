/*
 * Binds a ConstraintLayout row with two image views and a text label, found under the root in the
 * order leadingIcon, badge, itemText. The first missing one aborts binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class TwoImageItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatImageView badge;

  /**
   * The label is read from ViewIds.itemText, so the field name differs from the ID name.
   */
  public final MaterialTextView label;

  private TwoImageItemBinding(ConstraintLayout root, AppCompatImageView icon,
      AppCompatImageView badge, MaterialTextView label) {
    this.root = root;
    this.icon = icon;
    this.badge = badge;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TwoImageItemBinding bind(View rootView) {
    int id;
    // Breaking from this block skips construction and leaves id pointing at the lookup that
    // returned null.
    missingId: {
      id = ViewIds.leadingIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.itemText;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // ClassCastException is possible here if the root is not a ConstraintLayout.
      return new TwoImageItemBinding((ConstraintLayout) rootView, (AppCompatImageView) icon,
          (AppCompatImageView) badge, (MaterialTextView) label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
