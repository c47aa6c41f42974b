/*
 * Gives typed access to the confirm-document layout's root and its single document number input,
 * both looked up once by bind.
 */
package com.priravik.feature.registration.impl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_confirm_document: the document number input. */
public final class FragmentConfirmDocumentBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText documentInput;

  private FragmentConfirmDocumentBinding(LinearLayout root, EditText documentInput) {
    this.root = root;
    this.documentInput = documentInput;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A null view throws NullPointerException before any lookup; a root that is not a LinearLayout
   * throws ClassCastException from the cast.
   */
  public static FragmentConfirmDocumentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentConfirmDocumentBinding((LinearLayout) rootView,
        (EditText) rootView.findViewById(R.id.document_input));
  }
}
