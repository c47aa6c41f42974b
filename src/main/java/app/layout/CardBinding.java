/*
 * View binding for a card layout: bind looks up five required children of a ConstraintLayout root
 * by id and returns an object holding them as public fields. The lookups run in a fixed order and
 * stop at the first one that is absent. The id of that view is then turned into its resource name
 * for a NullPointerException. getRoot returns the view that was passed to bind.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mapscreen.R;

public final class CardBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView cardSubtitleText;

  @NonNull
  public final MaterialTextView cardFooterText;

  @NonNull
  public final MaterialTextView cardTitleText;

  /**
   * Private: instances come only from bind after every child has been found, which is what lets
   * the fields be marked NonNull.
   */
  private CardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ShapeableImageView image,
      @NonNull MaterialTextView cardSubtitleText, @NonNull MaterialTextView cardFooterText,
      @NonNull MaterialTextView cardTitleText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.image = image;
    this.cardSubtitleText = cardSubtitleText;
    this.cardFooterText = cardFooterText;
    this.cardTitleText = cardTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Leaving this labelled block with break skips the return, so the code after it runs only when
    // a view is missing. Example: if frameContainer and image are found but cardSubtitleText is
    // not, id holds R.id.cardSubtitleText when the block is left.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.cardSubtitleText;
      MaterialTextView cardSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitleText == null) {
        break missingId;
      }

      id = R.id.cardFooterText;
      MaterialTextView cardFooterText = ViewBindings.findChildViewById(rootView, id);
      if (cardFooterText == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      MaterialTextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all five
      // children exist.
      return new CardBinding((ConstraintLayout) rootView, frameContainer, image, cardSubtitleText,
          cardFooterText, cardTitleText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which the message
    // then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
