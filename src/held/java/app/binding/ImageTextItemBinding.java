/*
 * Binds a ConstraintLayout row holding an icon and a label. bind finds both by ID under the root,
 * in that order, and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class ImageTextItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final MaterialTextView label;

  private ImageTextItemBinding(ConstraintLayout root, AppCompatImageView icon,
      MaterialTextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    // id keeps the last attempted ID, so if only the label is absent the message names
    // ViewIds.label, not the icon's ID.
    missingId: {
      id = ViewIds.labelIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root type is not checked until here, so a different root type throws
      // ClassCastException after the lookups succeed.
      return new ImageTextItemBinding((ConstraintLayout) rootView, (AppCompatImageView) icon,
          (MaterialTextView) label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
