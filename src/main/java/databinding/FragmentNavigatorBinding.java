/*
 * Binds the navigator tab's FrameLayout root to the views it contains, looking each one up by id
 * in a fixed order. Plain views are kept as they are, while each included panel is wrapped at once
 * by its own binding's bind, which checks that panel's children. The first lookup that fails ends
 * the search with a NullPointerException that names the missing id, so a layout missing any view
 * yields no binding. Every field is final and set once, so a binding describes one inflated view
 * tree for its whole life.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import driver.R;

/**
 * Binds the navigator tab: its root and the views the code looks up.
 */
public final class FragmentNavigatorBinding implements ViewBinding {
  /**
   * The root is kept typed as FrameLayout so that getRoot can return it without a cast at call
   * sites.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding of the included auto panel rather than a raw view, so its children are reached
   * through that binding.
   */
  @NonNull
  public final LayoutNavigatorAutoPanelBinding autoPanel;

  @NonNull
  public final ExtendedFloatingActionButton bNavigateToNearestOrder;

  @NonNull
  public final LayoutNavigatorConnectivityConditionsBinding connectivityConditions;

  @NonNull
  public final LayoutNavigatorEnableInLineBinding enableInLine;

  @NonNull
  public final LayoutNavigatorInLineIndicatorBinding inLineIndicator;

  @NonNull
  public final LayoutNavigatorMapOverlayBinding mapOverlay;

  @NonNull
  public final LayoutNavigatorOrderInfoSheetBinding orderInfoSheet;

  @NonNull
  public final FrameLayout problemsView;

  @NonNull
  public final RecyclerView rvOrderCards;

  @NonNull
  public final LayoutNavigatorStatusPanelBinding statusPanel;

  @NonNull
  public final LayoutNavigatorSystemProblemWarningBinding systemProblemWarning;

  @NonNull
  public final FrameLayout vFullPanel;

  @NonNull
  public final ProgressBar vFullscreenProgressbar;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private FragmentNavigatorBinding(@NonNull FrameLayout rootView, @NonNull LayoutNavigatorAutoPanelBinding autoPanel, @NonNull ExtendedFloatingActionButton bNavigateToNearestOrder, @NonNull LayoutNavigatorConnectivityConditionsBinding connectivityConditions, @NonNull LayoutNavigatorEnableInLineBinding enableInLine, @NonNull LayoutNavigatorInLineIndicatorBinding inLineIndicator, @NonNull LayoutNavigatorMapOverlayBinding mapOverlay, @NonNull LayoutNavigatorOrderInfoSheetBinding orderInfoSheet, @NonNull FrameLayout problemsView, @NonNull RecyclerView rvOrderCards, @NonNull LayoutNavigatorStatusPanelBinding statusPanel, @NonNull LayoutNavigatorSystemProblemWarningBinding systemProblemWarning, @NonNull FrameLayout vFullPanel, @NonNull ProgressBar vFullscreenProgressbar) {
    this.rootView = rootView;
    this.autoPanel = autoPanel;
    this.bNavigateToNearestOrder = bNavigateToNearestOrder;
    this.connectivityConditions = connectivityConditions;
    this.enableInLine = enableInLine;
    this.inLineIndicator = inLineIndicator;
    this.mapOverlay = mapOverlay;
    this.orderInfoSheet = orderInfoSheet;
    this.problemsView = problemsView;
    this.rvOrderCards = rvOrderCards;
    this.statusPanel = statusPanel;
    this.systemProblemWarning = systemProblemWarning;
    this.vFullPanel = vFullPanel;
    this.vFullscreenProgressbar = vFullscreenProgressbar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout; callers get the same object that bind
   * received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is searched among rootView's descendants by ViewBindings.findChildViewById, which
   * skips rootView itself. The id variable always holds the id just tried, so after a break it
   * names the missing view. For example, if mapOverlay is absent, the checks stop at
   * R.id.mapOverlay and the message ends with that id's resource name, while the bindings already
   * made for autoPanel and the others are dropped.
   */
  @NonNull
  public static FragmentNavigatorBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    missingId: {
      id = R.id.autoPanel;
      View autoPanelView = ViewBindings.findChildViewById(rootView, id);
      if (autoPanelView == null) {
        break missingId;
      }
      // Binding the included panel here, before the later lookups, means a missing child inside
      // the auto panel throws from its own bind before any id further down is checked.
      LayoutNavigatorAutoPanelBinding autoPanel = LayoutNavigatorAutoPanelBinding.bind(autoPanelView);

      id = R.id.bNavigateToNearestOrder;
      ExtendedFloatingActionButton bNavigateToNearestOrder = ViewBindings.findChildViewById(rootView, id);
      if (bNavigateToNearestOrder == null) {
        break missingId;
      }

      id = R.id.connectivityConditions;
      View connectivityConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (connectivityConditionsView == null) {
        break missingId;
      }
      LayoutNavigatorConnectivityConditionsBinding connectivityConditions = LayoutNavigatorConnectivityConditionsBinding.bind(connectivityConditionsView);

      id = R.id.enableInLine;
      View enableInLineView = ViewBindings.findChildViewById(rootView, id);
      if (enableInLineView == null) {
        break missingId;
      }
      LayoutNavigatorEnableInLineBinding enableInLine = LayoutNavigatorEnableInLineBinding.bind(enableInLineView);

      id = R.id.inLineIndicator;
      View inLineIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (inLineIndicatorView == null) {
        break missingId;
      }
      LayoutNavigatorInLineIndicatorBinding inLineIndicator = LayoutNavigatorInLineIndicatorBinding.bind(inLineIndicatorView);

      id = R.id.mapOverlay;
      View mapOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayView == null) {
        break missingId;
      }
      // This bind checks btnAction, mapButtons and tvCopyright in turn and throws on the first one
      // that is absent.
      LayoutNavigatorMapOverlayBinding mapOverlay = LayoutNavigatorMapOverlayBinding.bind(mapOverlayView);

      id = R.id.orderInfoSheet;
      View orderInfoSheetView = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoSheetView == null) {
        break missingId;
      }
      LayoutNavigatorOrderInfoSheetBinding orderInfoSheet = LayoutNavigatorOrderInfoSheetBinding.bind(orderInfoSheetView);

      id = R.id.problemsView;
      FrameLayout problemsView = ViewBindings.findChildViewById(rootView, id);
      if (problemsView == null) {
        break missingId;
      }

      id = R.id.rvOrderCards;
      RecyclerView rvOrderCards = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderCards == null) {
        break missingId;
      }

      id = R.id.statusPanel;
      View statusPanelView = ViewBindings.findChildViewById(rootView, id);
      if (statusPanelView == null) {
        break missingId;
      }
      LayoutNavigatorStatusPanelBinding statusPanel = LayoutNavigatorStatusPanelBinding.bind(statusPanelView);

      id = R.id.systemProblemWarning;
      View systemProblemWarningView = ViewBindings.findChildViewById(rootView, id);
      if (systemProblemWarningView == null) {
        break missingId;
      }
      LayoutNavigatorSystemProblemWarningBinding systemProblemWarning = LayoutNavigatorSystemProblemWarningBinding.bind(systemProblemWarningView);

      id = R.id.vFullPanel;
      FrameLayout vFullPanel = ViewBindings.findChildViewById(rootView, id);
      if (vFullPanel == null) {
        break missingId;
      }

      id = R.id.vFullscreenProgressbar;
      ProgressBar vFullscreenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (vFullscreenProgressbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout; reaching
      // this line means all thirteen lookups succeeded.
      return new FragmentNavigatorBinding((FrameLayout) rootView, autoPanel, bNavigateToNearestOrder, connectivityConditions, enableInLine, inLineIndicator, mapOverlay, orderInfoSheet, problemsView, rvOrderCards, statusPanel, systemProblemWarning, vFullPanel, vFullscreenProgressbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
