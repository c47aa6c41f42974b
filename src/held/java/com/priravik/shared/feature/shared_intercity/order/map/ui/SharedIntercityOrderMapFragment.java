package com.priravik.shared.feature.shared_intercity.order.map.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priravik.driver.DriverApp;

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
 * Screen that hosts an OrderMapContentFragment in a child container, a toolbar and an action
 * button, and binds its views to a state store.
 */
public final class SharedIntercityOrderMapFragment extends Fragment
  implements RootViewProvider
{
  /**
   * getStore reads index 0 and getBinding reads index 1, so the order of these handles must stay
   * as it is.
   */
  public static final KProperty[] delegates = {
    new PropertyReference1Impl(SharedIntercityOrderMapFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
    new PropertyReference1Impl(SharedIntercityOrderMapFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderMapBinding;", 0)
  };
  public OrderMapContentFragment mapFragment;
  public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(OrderMapArgs.class), new ArgumentsSupplier(25, this));
  public final ReadOnlyProperty store = StoreDelegates.retainedStore(null, new OrderMapLambda(this, 1));
  public final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, new ViewBindingFactory(16, this));

  public SharedIntercityOrderMapFragment()
  {
    super(2131558644);
  }

  @Override
  public final void E()
  {
    // Drops the map fragment reference; N assigns it again, either to the fragment found in the
    // container or to a new one.
    this.mapFragment = null;
    G0 = true;
  }

  @Override
  public final void N(View view, Bundle savedInstanceState)
  {
    View toolbarView = getBinding().toolbarLayout.findViewById(2131363454);
    toolbarView.getClass();

    Toolbar toolbar = (Toolbar) toolbarView;
    ToolbarHelper.setUp(toolbar, "", new OrderMapLambda(this, 0), null);

    // Reuse the map fragment already held by the child fragment manager, or add a new one
    Fragment existing = h().G(2131362867);
    OrderMapContentFragment mapFragment = null;

    // A fragment of any other type in the container counts as absent, and a new map fragment is
    // created.
    if (existing instanceof OrderMapContentFragment)
      mapFragment = (OrderMapContentFragment) existing;
    if (mapFragment != null)
      this.mapFragment = mapFragment;
    else {
      // The context must be DriverApp itself or have DriverApp as its application context;
      // otherwise setup stops with an exception naming DriverApp.
      Context context = T();
      if (!(context instanceof DriverApp)) {
        context = context.getApplicationContext();

        if (!(context instanceof DriverApp))
          throw sneakyThrow(new Exception(ClassMessages.withName(DriverApp.class, "not found ")));
      }
      ((DriverApp) context).getClass();
      mapFragment = new OrderMapContentFragment();
      this.mapFragment = mapFragment;

      FragmentManager childFragmentManager = h();
      childFragmentManager.getClass();
      FragmentTransaction transaction = childFragmentManager.beginTransaction();
      transaction.add(2131362867, mapFragment, null);

      // Commit the transaction right away
      transaction.commitNow();
    }

    getBinding().actionButton.setOnClickListener(new OrderMapClickListener(0, this));

    // render receives every state from the store and handleNews every news item.
    StoreBindings.bind(getStore(), s(),
      new ScreenFunctionReference(1, this, SharedIntercityOrderMapFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/map/presentation/SharedIntercityOrderMapState;)V", 0, 26), new ScreenFunctionReference(1, this, SharedIntercityOrderMapFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/map/presentation/SharedIntercityOrderMapNews;)V", 0, 27));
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
    throw (T) thrown;
  }
}
