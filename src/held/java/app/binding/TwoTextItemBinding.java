/*
 * Binds a ConstraintLayout row of a title and a subtitle text view, looked up by ID in that order;
 * a missing one throws a NullPointerException whose message carries its resource name.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class TwoTextItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  private TwoTextItemBinding(ConstraintLayout root, MaterialTextView title,
      MaterialTextView subtitle) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TwoTextItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a missing subtitle reports ViewIds.rowSubtitle. A missing
    // title stops at ViewIds.rowTitle before the subtitle is tried.
    missingId: {
      id = ViewIds.rowTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.rowSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new TwoTextItemBinding((ConstraintLayout) rootView, (MaterialTextView) title,
          (MaterialTextView) subtitle);
    }
    // getResourceName maps the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
