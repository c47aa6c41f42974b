/*
 * Gathers the trip form's views: the three address texts and their shared error text, five rows
 * built from one row layout, the comment input, the scrolling content with its scrim, the error
 * container and the update button. bind casts the root itself to LinearLayout, so the layout's
 * root must be one. It builds a separate LayoutSharedIntercityFormRowBinding for each of the five
 * rows, and each row finds its title, value and error only inside its own view.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.priravik.R;
import com.priravik.driver.widget.edittext.FormatEditText;

/** Binding of fragment_shared_intercity_form: the trip form. */
public final class FragmentSharedIntercityFormBinding implements ViewBinding {
  /**
   * This is the layout's root itself, cast rather than looked up, so a root of another type throws
   * ClassCastException in bind.
   */
  public final LinearLayout root;

  public final TextView fromAddress;

  public final TextView toAddress;

  public final TextView viaAddress;

  public final TextView tvAddressError;

  /**
   * Each of the five row fields wraps its own include of the row layout. The same child ids
   * (tvTitle, tvValue, tvError) therefore resolve within that row only.
   */
  public final LayoutSharedIntercityFormRowBinding carRow;

  public final LayoutSharedIntercityFormRowBinding seatsRow;

  public final LayoutSharedIntercityFormRowBinding dateRow;

  public final LayoutSharedIntercityFormRowBinding timeRow;

  public final LayoutSharedIntercityFormRowBinding priceRow;

  public final TextInputLayout tilComment;

  public final FormatEditText etComment;

  public final ScrollView vFormContent;

  public final View vContentScrim;

  public final RelativeLayout rlErrorContainer;

  public final MaterialButton btnUpdate;

  private FragmentSharedIntercityFormBinding(LinearLayout root, TextView fromAddress, TextView toAddress, TextView viaAddress, TextView tvAddressError, LayoutSharedIntercityFormRowBinding carRow, LayoutSharedIntercityFormRowBinding seatsRow, LayoutSharedIntercityFormRowBinding dateRow, LayoutSharedIntercityFormRowBinding timeRow, LayoutSharedIntercityFormRowBinding priceRow, TextInputLayout tilComment, FormatEditText etComment, ScrollView vFormContent, View vContentScrim, RelativeLayout rlErrorContainer, MaterialButton btnUpdate) {
    this.root = root;
    this.fromAddress = fromAddress;
    this.toAddress = toAddress;
    this.viaAddress = viaAddress;
    this.tvAddressError = tvAddressError;
    this.carRow = carRow;
    this.seatsRow = seatsRow;
    this.dateRow = dateRow;
    this.timeRow = timeRow;
    this.priceRow = priceRow;
    this.tilComment = tilComment;
    this.etComment = etComment;
    this.vFormContent = vFormContent;
    this.vContentScrim = vContentScrim;
    this.rlErrorContainer = rlErrorContainer;
    this.btnUpdate = btnUpdate;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Arguments follow the constructor's order. Because all five rows share one type, swapping two
   * of them here still compiles but wires the wrong row. A missing row id hands null to the row's
   * bind, which throws NullPointerException. Any other missing id simply leaves its field null.
   */
  public static FragmentSharedIntercityFormBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSharedIntercityFormBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.fromAddress),
        (TextView) rootView.findViewById(R.id.toAddress),
        (TextView) rootView.findViewById(R.id.viaAddress),
        (TextView) rootView.findViewById(R.id.tvAddressError),
        LayoutSharedIntercityFormRowBinding.bind(rootView.findViewById(R.id.carRow)),
        LayoutSharedIntercityFormRowBinding.bind(rootView.findViewById(R.id.seatsRow)),
        LayoutSharedIntercityFormRowBinding.bind(rootView.findViewById(R.id.dateRow)),
        LayoutSharedIntercityFormRowBinding.bind(rootView.findViewById(R.id.timeRow)),
        LayoutSharedIntercityFormRowBinding.bind(rootView.findViewById(R.id.priceRow)),
        (TextInputLayout) rootView.findViewById(R.id.tilComment),
        (FormatEditText) rootView.findViewById(R.id.etComment),
        (ScrollView) rootView.findViewById(R.id.vFormContent),
        (View) rootView.findViewById(R.id.vContentScrim),
        (RelativeLayout) rootView.findViewById(R.id.rlErrorContainer),
        (MaterialButton) rootView.findViewById(R.id.btnUpdate));
  }
}
