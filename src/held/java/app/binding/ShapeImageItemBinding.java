/*
 * Binds a ConstraintLayout-rooted info block of three text views and one shaped image.
 * DetailedItemBinding.bind calls it on its included view, so failures here also surface through
 * that outer bind. Lookups run title, subtitle, caption, then image, and the first null result
 * stops binding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class ShapeImageItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  public final MaterialTextView caption;

  public final ShapeableImageView image;

  private ShapeImageItemBinding(ConstraintLayout root, MaterialTextView title,
      MaterialTextView subtitle, MaterialTextView caption,
      ShapeableImageView image) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ShapeImageItemBinding bind(View rootView) {
    int id;
    // The label lets each null check jump straight past the constructor to the throw while id
    // still holds the failing ID. For example, a missing caption yields ViewIds.infoCaption.
    missingId: {
      id = ViewIds.infoTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.infoSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.infoCaption;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.infoImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root type is cast here.
      return new ShapeImageItemBinding((ConstraintLayout) rootView, (MaterialTextView) title,
          (MaterialTextView) subtitle, (MaterialTextView) caption, (ShapeableImageView) image);
    }
    // Builds the message from the ID's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
