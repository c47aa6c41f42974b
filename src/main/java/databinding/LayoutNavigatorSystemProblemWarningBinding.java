/*
 * Binds the system problem warning layout. bind finds the close button and then the warning text
 * under a LinearLayout root, and passes them with the root to the private constructor. A missing
 * id stops the lookup at once and its resource name goes into a NullPointerException, so no
 * binding is made with a view absent.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import driver.R;

/**
 * Binds the navigator's system problem warning: its root and the views the code looks up.
 */
public final class LayoutNavigatorSystemProblemWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bCloseProblemWarning;

  @NonNull
  public final TextView tvProblemWarning;

  private LayoutNavigatorSystemProblemWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bCloseProblemWarning, @NonNull TextView tvProblemWarning) {
    this.rootView = rootView;
    this.bCloseProblemWarning = bCloseProblemWarning;
    this.tvProblemWarning = tvProblemWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorSystemProblemWarningBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    // id is set before each lookup, so after a break it names exactly the view that was not found;
    // if bCloseProblemWarning is missing, tvProblemWarning is never looked up.
    missingId: {
      id = R.id.bCloseProblemWarning;
      ImageButton bCloseProblemWarning = ViewBindings.findChildViewById(rootView, id);
      if (bCloseProblemWarning == null) {
        break missingId;
      }

      id = R.id.tvProblemWarning;
      TextView tvProblemWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemWarning == null) {
        break missingId;
      }

      return new LayoutNavigatorSystemProblemWarningBinding((LinearLayout) rootView,
          bCloseProblemWarning, tvProblemWarning);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
