/*
 * Binds a card-rooted layout. bind looks up three required children by ID inside the given root,
 * then wraps them with the root in a holder of final fields that callers read directly. The id
 * local tracks the most recent lookup, so a failure reports which view was absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class CardItemBinding implements ViewBinding {
  private final MaterialCardView root;

  public final AppCompatImageView icon;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  private CardItemBinding(MaterialCardView root, AppCompatImageView icon,
      MaterialTextView title, MaterialTextView subtitle) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static CardItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and lands
    // on the throw while id still holds the ID that was not found.
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.cardTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.itemText;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // MaterialCardView throws ClassCastException here.
      return new CardItemBinding((MaterialCardView) rootView, (AppCompatImageView) icon,
          (MaterialTextView) title, (MaterialTextView) subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
