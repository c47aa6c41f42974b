/*
 * Gives typed access to the problem details layout's views: bind casts the root to LinearLayout
 * and finds the toolbar frame, title, message and action button by id once, so callers read fields
 * instead of searching the view tree.
 */
package com.priravik.shared.feature.system_problems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_system_problem_details: the toolbar's frame, the problem's title and text, and the action. */
public final class FragmentSystemProblemDetailsBinding implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout toolbarLayout;

  public final TextView problemTitle;

  public final TextView problemMessage;

  public final Button problemAction;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentSystemProblemDetailsBinding(LinearLayout root, FrameLayout toolbarLayout,
      TextView problemTitle, TextView problemMessage, Button problemAction) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.problemTitle = problemTitle;
    this.problemMessage = problemMessage;
    this.problemAction = problemAction;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentSystemProblemDetailsBinding bind(View rootView) {
    // A null root throws at once naming the argument; a missing child id goes unchecked and leaves
    // that field null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSystemProblemDetailsBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.toolbar_layout),
        (TextView) rootView.findViewById(R.id.problem_title),
        (TextView) rootView.findViewById(R.id.problem_message),
        (Button) rootView.findViewById(R.id.problem_action));
  }
}
