/*
 * Gives typed access to the document entry form. Each of nine fields (country, document type,
 * number, series, issuer, issue date, expiry date, nationality and birth date) has a
 * TextInputLayout, which can show a hint or an error, and the TextInputEditText inside it; the
 * continue button follows. bind looks everything up once from the scrolling root, so form code
 * reads and writes the fields through this object rather than by id.
 */
package com.priravik.feature.registration.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.priravik.R;

/** Binding of fragment_enter_document: each field of the document form (its layout and input) and the continue button. */
public final class FragmentEnterDocumentBinding implements ViewBinding {
  /**
   * The root is a ScrollView, and getRoot returns it with that type, so callers need no cast.
   */
  public final ScrollView root;

  /**
   * Each Layout field wraps the Input field that follows it: an error or hint belongs on the
   * layout, and the typed text is read from the input.
   */
  public final TextInputLayout countryLayout;

  public final TextInputEditText countryInput;

  public final TextInputLayout documentTypeLayout;

  public final TextInputEditText documentTypeInput;

  public final TextInputLayout numberLayout;

  public final TextInputEditText numberInput;

  public final TextInputLayout seriesLayout;

  public final TextInputEditText seriesInput;

  public final TextInputLayout issuerLayout;

  public final TextInputEditText issuerInput;

  public final TextInputLayout issueDateLayout;

  public final TextInputEditText issueDateInput;

  public final TextInputLayout expiryDateLayout;

  public final TextInputEditText expiryDateInput;

  public final TextInputLayout nationalityLayout;

  public final TextInputEditText nationalityInput;

  public final TextInputLayout birthDateLayout;

  public final TextInputEditText birthDateInput;

  public final Button continueButton;

  /**
   * Takes twenty views in field order, with the layout before the input for each field. Many
   * arguments share a type, so a swap here or in bind compiles but wires the wrong view.
   */
  private FragmentEnterDocumentBinding(ScrollView root, TextInputLayout countryLayout, TextInputEditText countryInput, TextInputLayout documentTypeLayout, TextInputEditText documentTypeInput, TextInputLayout numberLayout, TextInputEditText numberInput, TextInputLayout seriesLayout, TextInputEditText seriesInput, TextInputLayout issuerLayout, TextInputEditText issuerInput, TextInputLayout issueDateLayout, TextInputEditText issueDateInput, TextInputLayout expiryDateLayout, TextInputEditText expiryDateInput, TextInputLayout nationalityLayout, TextInputEditText nationalityInput, TextInputLayout birthDateLayout, TextInputEditText birthDateInput, Button continueButton) {
    this.root = root;
    this.countryLayout = countryLayout;
    this.countryInput = countryInput;
    this.documentTypeLayout = documentTypeLayout;
    this.documentTypeInput = documentTypeInput;
    this.numberLayout = numberLayout;
    this.numberInput = numberInput;
    this.seriesLayout = seriesLayout;
    this.seriesInput = seriesInput;
    this.issuerLayout = issuerLayout;
    this.issuerInput = issuerInput;
    this.issueDateLayout = issueDateLayout;
    this.issueDateInput = issueDateInput;
    this.expiryDateLayout = expiryDateLayout;
    this.expiryDateInput = expiryDateInput;
    this.nationalityLayout = nationalityLayout;
    this.nationalityInput = nationalityInput;
    this.birthDateLayout = birthDateLayout;
    this.birthDateInput = birthDateInput;
    this.continueButton = continueButton;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  /**
   * A null view throws NullPointerException, and a root other than a ScrollView throws
   * ClassCastException. An id absent from the layout leaves its field null, because findViewById
   * returns null and casting null succeeds.
   */
  public static FragmentEnterDocumentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Ids follow document_<field>_layout and document_<field>_input; for example,
    // document_issue_date_layout goes to issueDateLayout. The order of the lookups here is the
    // constructor's parameter order.
    return new FragmentEnterDocumentBinding((ScrollView) rootView,
        (TextInputLayout) rootView.findViewById(R.id.document_country_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_country_input),
        (TextInputLayout) rootView.findViewById(R.id.document_document_type_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_document_type_input),
        (TextInputLayout) rootView.findViewById(R.id.document_number_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_number_input),
        (TextInputLayout) rootView.findViewById(R.id.document_series_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_series_input),
        (TextInputLayout) rootView.findViewById(R.id.document_issuer_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_issuer_input),
        (TextInputLayout) rootView.findViewById(R.id.document_issue_date_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_issue_date_input),
        (TextInputLayout) rootView.findViewById(R.id.document_expiry_date_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_expiry_date_input),
        (TextInputLayout) rootView.findViewById(R.id.document_nationality_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_nationality_input),
        (TextInputLayout) rootView.findViewById(R.id.document_birth_date_layout),
        (TextInputEditText) rootView.findViewById(R.id.document_birth_date_input),
        (Button) rootView.findViewById(R.id.document_continue));
  }
}
