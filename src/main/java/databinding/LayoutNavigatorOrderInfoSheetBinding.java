/*
 * Binds the navigator's order sheet layout to typed fields. bind looks up four views under a
 * CoordinatorLayout root in a fixed order, binds the nested order info block through
 * LayoutNavigatorOrderInfoBinding, and passes everything to the private constructor. The first id
 * not found stops the lookup and is named in a NullPointerException, so a caller gets either a
 * binding with every field set or an exception.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import driver.R;

/**
 * Binds the navigator's current order sheet: its root and the views the code looks up.
 */
public final class LayoutNavigatorOrderInfoSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View addBg;

  @NonNull
  public final ImageView ivSheetArrow;

  @NonNull
  public final LayoutNavigatorOrderInfoBinding layoutOrderInfo;

  @NonNull
  public final LinearLayout sheetContainer;

  private LayoutNavigatorOrderInfoSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull View addBg, @NonNull ImageView ivSheetArrow, @NonNull LayoutNavigatorOrderInfoBinding layoutOrderInfo, @NonNull LinearLayout sheetContainer) {
    this.rootView = rootView;
    this.addBg = addBg;
    this.ivSheetArrow = ivSheetArrow;
    this.layoutOrderInfo = layoutOrderInfo;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorOrderInfoSheetBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    // The labelled block lets each failed lookup jump straight to the exception below, with id
    // still holding the id that failed; only a full run reaches the return.
    missingId: {
      id = R.id.addBg;
      View addBg = ViewBindings.findChildViewById(rootView, id);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.ivSheetArrow;
      ImageView ivSheetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetArrow == null) {
        break missingId;
      }

      id = R.id.layoutOrderInfo;
      View layoutOrderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfoView == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its view is found, so if its own vPeekBottom is
      // missing, the exception comes from that binding before sheetContainer is looked for.
      LayoutNavigatorOrderInfoBinding layoutOrderInfo = LayoutNavigatorOrderInfoBinding.bind(layoutOrderInfoView);

      id = R.id.sheetContainer;
      LinearLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new LayoutNavigatorOrderInfoSheetBinding((CoordinatorLayout) rootView, addBg, ivSheetArrow, layoutOrderInfo, sheetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
