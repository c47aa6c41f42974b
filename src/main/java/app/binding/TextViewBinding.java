/*
 * Wraps a layout whose root is itself the text view, so bind does no child lookup and root and
 * text hold the same object. A null root throws NullPointerException, and a root that is not a
 * MaterialTextView fails the cast with ClassCastException.
 */
package app.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
  private final MaterialTextView root;

  public final MaterialTextView text;

  private TextViewBinding(MaterialTextView root, MaterialTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public MaterialTextView getRoot() {
    return root;
  }

  public static TextViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView text = (MaterialTextView) rootView;

    return new TextViewBinding((MaterialTextView) rootView, text);
  }
}
