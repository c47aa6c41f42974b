package com.priravik.shared.feature.shared_intercity.order.map.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priravik.driver.DriverApp;

import unnamed.ArgumentsSupplier;
import unnamed.BindingDelegate;
import unnamed.BindingDelegates;
import unnamed.ClassMessages;
import unnamed.ClassReferences;
import unnamed.Failures;
import unnamed.FragmentTransactionRecord;
import unnamed.NavArgumentsLazy;
import unnamed.OrderMapArgs;
import unnamed.OrderMapBinding;
import unnamed.OrderMapClickListener;
import unnamed.OrderMapContentFragment;
import unnamed.OrderMapLambda;
import unnamed.PropertyHandle;
import unnamed.PropertyHandleReference;
import unnamed.RootViewProvider;
import unnamed.ScreenFunctionReference;
import unnamed.StateStore;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.ToolbarSetup;
import unnamed.ViewBindingFactory;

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
  public static final PropertyHandle[] delegates = {
    new PropertyHandleReference(SharedIntercityOrderMapFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"),
    new PropertyHandleReference(SharedIntercityOrderMapFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderMapBinding;")
  };
  public OrderMapContentFragment mapFragment;
  public final NavArgumentsLazy viewModel = new NavArgumentsLazy(ClassReferences.of(OrderMapArgs.class), new ArgumentsSupplier(25, this));
  public final StoreDelegate store = StoreDelegates.create(null, new OrderMapLambda(this, 1), 3);
  public final BindingDelegate binding = BindingDelegates.create(this, new ViewBindingFactory(16, this));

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
    ToolbarSetup.setUp(10, new OrderMapLambda(this, 0), toolbar, null, "");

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
      FragmentTransactionRecord transaction = new FragmentTransactionRecord(childFragmentManager);
      transaction.placeFragment(2131362867, mapFragment, null);

      // A transaction already marked for the back stack is refused, and the action button and
      // store binding below are then never set up.
      if (transaction.addToBackStack) {
        Failures.illegalState("This transaction is already being added to the back stack");
        return;
      }
      // Commit the transaction right away
      transaction.allowAddToBackStack = false;
      transaction.manager.D(transaction, false);
    }

    getBinding().actionButton.setOnClickListener(new OrderMapClickListener(0, this));

    // render receives every state from the store and handleNews every news item.
    StoreBindings.bind(getStore(), s(),
      new ScreenFunctionReference(1, this, SharedIntercityOrderMapFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/map/presentation/SharedIntercityOrderMapState;)V", 0, 26), new ScreenFunctionReference(1, this, SharedIntercityOrderMapFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/map/presentation/SharedIntercityOrderMapNews;)V", 0, 27));
  }

  public final OrderMapBinding getBinding()
  {
    PropertyHandle property = delegates[1];
    return (OrderMapBinding) this.binding.getValue(property, this);
  }

  public final StateStore getStore()
  {
    PropertyHandle property = delegates[0];
    return (StateStore) this.store.getValue(property, this);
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
