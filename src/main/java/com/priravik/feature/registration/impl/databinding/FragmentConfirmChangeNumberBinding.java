/*
 * Wraps an inflated confirm-change-number layout so callers reach its document type, name and
 * phone texts and its confirm button as typed fields instead of looking each up by id.
 */
package com.priravik.feature.registration.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_confirm_change_number: the found driver's document type and name, the phone, the confirm button. */
public final class FragmentConfirmChangeNumberBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView documentTypeText;

  public final TextView nameText;

  public final TextView phoneText;

  public final Button confirmButton;

  /**
   * Private, so every instance comes from bind, which looks up all four views once.
   */
  private FragmentConfirmChangeNumberBinding(LinearLayout root, TextView documentTypeText, TextView nameText,
      TextView phoneText, Button confirmButton) {
    this.root = root;
    this.documentTypeText = documentTypeText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Casts the given view to LinearLayout, so a layout with another root type fails here with
   * ClassCastException; a null view throws NullPointerException naming rootView.
   */
  public static FragmentConfirmChangeNumberBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentConfirmChangeNumberBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.document_type_text),
        (TextView) rootView.findViewById(R.id.name_text),
        (TextView) rootView.findViewById(R.id.phone_text),
        (Button) rootView.findViewById(R.id.confirm_button));
  }
}
