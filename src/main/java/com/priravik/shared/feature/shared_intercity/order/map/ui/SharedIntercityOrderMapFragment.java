/*
 * Places the order map for one order inside this screen and keeps a toolbar title and an action
 * button in step with a store. The order id from this screen's navigation arguments goes to the
 * nested map. onViewCreated wires the toolbar, the child map and the button before binding the
 * store. After that, render turns each state into the title and button, and handleNews turns error
 * news into a toast. The mapFragment field points at the child only while the view exists.
 */
package com.priravik.shared.feature.shared_intercity.order.map.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priravik.driver.app.DriverApplication;
import com.priravik.driver.feature.order.OrderMapFragment;
import com.priravik.driver.feature.order.OrderMapFragmentArgs;
import com.priravik.MethodReference;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityStage;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapNews;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapState;

import com.priravik.shared.feature.shared_intercity.order.map.ui.ArgumentsSupplier;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.shared.feature.shared_intercity.order.map.ui.ClassMessages;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavArgsLazy;
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderMapBinding;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;

/**
 * Screen that hosts an OrderMapFragment in a child container, a toolbar and an action
 * button, and binds its views to a state store.
 */
public final class SharedIntercityOrderMapFragment extends Fragment
  implements RootViewProvider
{
  /**
   * Property references passed to the delegates: getStore reads index 0 and getBinding reads index
   * 1, so this order must match those getters.
   */
  public static final KProperty[] delegates = {
    new PropertyReference1Impl(SharedIntercityOrderMapFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
    new PropertyReference1Impl(SharedIntercityOrderMapFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderMapBinding;", 0)
  };
  /**
   * Set in onViewCreated, either to the restored child or to a newly added one, and cleared in
   * onDestroyView so the reference never outlives the view.
   */
  public OrderMapFragment mapFragment;
  /**
   * Navigation arguments for this screen, built from the supplier on the first getArgs call; they
   * supply the order id handed to the nested map.
   */
  public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(OrderMapArgs.class), new ArgumentsSupplier(25, this));
  public final ReadOnlyProperty store = StoreDelegates.retainedStore(null, new OrderMapLambda(this, 1));
  public final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, new ViewBindingFactory(16, this));

  public SharedIntercityOrderMapFragment()
  {
    // This is the layout-id constructor of Fragment, so the fragment inflates this layout itself
    // and needs no onCreateView.
    super(2131558644);
  }

  @Override
  public final void onDestroyView()
  {
    this.mapFragment = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    View toolbarView = getBinding().toolbarLayout.findViewById(2131363454);
    toolbarView.getClass();

    Toolbar toolbar = (Toolbar) toolbarView;
    // The title starts empty; render sets it from the order id on each state.
    ToolbarHelper.setUp(toolbar, "", new OrderMapLambda(this, 0), null);

    // Reuse the map fragment already held by the child fragment manager, or add a new one
    Fragment existing = getChildFragmentManager().findFragmentById(2131362867);
    OrderMapFragment mapFragment = null;

    // When the fragment is recreated, its child fragment manager restores the earlier map itself,
    // so adding another one here would put a second map in the same container.
    if (existing instanceof OrderMapFragment)
      mapFragment = (OrderMapFragment) existing;
    if (mapFragment != null)
      this.mapFragment = mapFragment;
    else {
      // A new map is built only if the context, or failing that its application context, is a
      // DriverApplication; otherwise the exception leaves unchecked through sneakyThrow.
      Context context = requireContext();
      if (!(context instanceof DriverApplication)) {
        context = context.getApplicationContext();

        if (!(context instanceof DriverApplication))
          throw sneakyThrow(new Exception(ClassMessages.withName(DriverApplication.class, "not found ")));
      }
      ((DriverApplication) context).getClass();
      mapFragment = new OrderMapFragment();
      mapFragment.setArguments(new OrderMapFragmentArgs(getArgs().getOrderId()).toBundle());
      this.mapFragment = mapFragment;

      FragmentManager childFragmentManager = getChildFragmentManager();
      childFragmentManager.getClass();
      FragmentTransaction transaction = childFragmentManager.beginTransaction();
      // The child is added with no tag and is found again by its container id. commitNow runs the
      // transaction synchronously, so the child is attached before the store binding starts
      // rendering.
      transaction.add(2131362867, mapFragment, null);

      // Commit the transaction right away
      transaction.commitNow();
    }

    getBinding().actionButton.setOnClickListener(new OrderMapClickListener(0, this));

    // The store is bound to the view's lifecycle owner rather than the fragment's; the method
    // references route each state to render and each news item to handleNews.
    StoreBindings.bind(getStore(), getViewLifecycleOwner(),
      new MethodReference(1, this, SharedIntercityOrderMapFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/map/presentation/SharedIntercityOrderMapState;)V", 0, 26), new MethodReference(1, this, SharedIntercityOrderMapFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/map/presentation/SharedIntercityOrderMapNews;)V", 0, 27));
  }

  /** The trip's title; the action button names the trip's next stage, and shows once the trip is loaded with one. */
  public final void render(SharedIntercityOrderMapState state)
  {
    Toolbar toolbar = getBinding().toolbarLayout.findViewById(2131363454);
    ToolbarHelper.setTitle(toolbar, getString(com.priravik.R.string.shared_intercity_trip_title, state.getOrderId()));
    SharedIntercityTrip trip = state.getTrip().getData();
    // Trip data is null until it has loaded; next may also come back null, and the checks below
    // treat that the same as having no trip.
    SharedIntercityStage next = trip == null ? null : SharedIntercityStage.Companion.next(trip.getStatus());
    getBinding().actionButton.setVisibility(next == null ? View.GONE : View.VISIBLE);
    // The label depends on the stage: START shows the start label, IN_PLACE shows the arrive
    // label, and any other stage shows the drive label. For example, next = IN_PLACE makes the
    // button visible with the arrive text.
    if (next != null)
      getBinding().actionButton.setText(next == SharedIntercityStage.START ? com.priravik.R.string.shared_intercity_action_start
        : next == SharedIntercityStage.IN_PLACE ? com.priravik.R.string.shared_intercity_action_arrive : com.priravik.R.string.shared_intercity_action_drive);
  }

  /** A failed load says why. */
  public final void handleNews(SharedIntercityOrderMapNews news)
  {
    // Only ShowError is acted on and other news is ignored; the toast shows the error's own
    // message.
    if (news instanceof SharedIntercityOrderMapNews.ShowError)
      ToastUtils.INSTANCE.show(requireContext(), ((SharedIntercityOrderMapNews.ShowError) news).getError().getMessage(), true);
  }

  /** The map's arguments, read once. */
  public final OrderMapArgs getArgs()
  {
    return (OrderMapArgs) this.viewModel.getValue();
  }

  public final FragmentSharedIntercityOrderMapBinding getBinding()
  {
    KProperty property = delegates[1];
    return (FragmentSharedIntercityOrderMapBinding) this.binding.getValue(this, property);
  }

  public final Store getStore()
  {
    KProperty property = delegates[0];
    return (Store) this.store.getValue(this, property);
  }

  @Override
  public final View getRootView()
  {
    return getBinding().root;
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast lets T be inferred as an unchecked type at the call site, so callers need
    // no throws clause. The RuntimeException return type only lets callers write throw
    // sneakyThrow(...), and a value is never returned.
    throw (T) thrown;
  }
}
