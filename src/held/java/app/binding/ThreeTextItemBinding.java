/*
 * Binds a ConstraintLayout row with an icon and three text views. bind finds them in the order
 * icon, title, subtitle, value and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class ThreeTextItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  /**
   * Filled from ViewIds.itemText, the same ID that CardItemBinding and TwoImageItemBinding read
   * into their own text fields; each lookup is confined to the root passed to its bind.
   */
  public final MaterialTextView value;

  private ThreeTextItemBinding(ConstraintLayout root, AppCompatImageView icon,
      MaterialTextView title, MaterialTextView subtitle,
      MaterialTextView value) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ThreeTextItemBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so when the labeled block is left early the throw
    // below reads the ID that just failed. For example, it reads ViewIds.itemSubtitle if only the
    // subtitle is absent.
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.itemText;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ThreeTextItemBinding((ConstraintLayout) rootView, (AppCompatImageView) icon,
          (MaterialTextView) title, (MaterialTextView) subtitle, (MaterialTextView) value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
