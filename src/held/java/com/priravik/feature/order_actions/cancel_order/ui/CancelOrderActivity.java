/*
 * Hosts the order-cancellation screen. The constructor sets up lazy reads of the launch arguments,
 * a retained store and a list adapter of CancelReasonItem rows. onCreate then inflates the layout,
 * stores the binding, and sets up the toolbar, the reasons list and both buttons. It binds the
 * store last, so state goes to render and one-off events go to handleNews. The binding and the
 * store are reached through Kotlin property delegates keyed by the PROPERTIES references, so
 * getBinding only works once onCreate has set the binding.
 */
package com.priravik.feature.order_actions.cancel_order.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.order_actions.cancel_order.ui.ActionReference;
import com.priravik.feature.order_actions.cancel_order.ui.ActivityLauncher;
import adapter.AdapterBuilder;
import app.user.UserComponents;
import com.priravik.feature.order_actions.cancel_order.ui.ArgumentProvider;
import common.BackPressKt;
import kotlin.collections.CollectionsKt;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import com.priravik.feature.order_actions.cancel_order.ui.CallbackReference;
import com.priravik.feature.order_actions.impl.databinding.ActivityCancelOrderBinding;
import com.priravik.feature.order_actions.cancel_order.ui.CancelOrderClickListener;
import com.priravik.feature.order_actions.cancel_order.ui.CancelOrderInflater;
import com.priravik.feature.order_actions.cancel_order.ui.CancelReasonItem;
import adapter.AdapterDsl;
import adapter.DelegateAdapter;
import kotlin.reflect.KProperty;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import com.priravik.feature.order_actions.cancel_order.ui.IndexedBinder;
import com.priravik.feature.ItemComparator;
import adapter.DelegateBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.priravik.feature.order_actions.cancel_order.ui.LazyInitializer;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.tea.Store;
import helpers.ToolbarHelper;
public final class CancelOrderActivity extends BaseActivity {
   public final ScreenScope screenScope = ScreenScopes.of(this);
   /**
    * Throws if read before onCreate assigns the inflated binding, so every getBinding call must
    * come after that assignment.
    */
   public final ReadWriteProperty bindingDelegate = Delegates.INSTANCE.notNull();
   /**
    * Built on first access with no locking (LazyThreadSafetyMode.NONE), so it expects to be used
    * from a single thread.
    */
   public final Lazy component = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(13, this));
   public final Lazy orderId;
   public final Lazy orderStatus;
   public final Lazy cancelReasons;
   public final Lazy cancelComment;
   public final Lazy fromNotification;
   public final ReadOnlyProperty storeDelegate;
   public final DelegateAdapter adapter;
   /**
    * Property references handed to the delegates: index 0 is used for the binding and index 1 for
    * the store.
    */
   public static final KProperty[] PROPERTIES = {new MutablePropertyReference1Impl(CancelOrderActivity.class, "binding",
         "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityCancelOrderBinding;", 0),
         new PropertyReference1Impl(CancelOrderActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0)};
   public static final ActivityLauncher Companion = new ActivityLauncher(10);

   public CancelOrderActivity() {
      // Each value is resolved on first read by an ArgumentProvider, told apart by its index;
      // index 5 instead feeds the retained store delegate.
      orderId = LazyKt.lazy(new ArgumentProvider(this, 0));
      orderStatus = LazyKt.lazy(new ArgumentProvider(this, 1));
      cancelReasons = LazyKt.lazy(new ArgumentProvider(this, 2));
      cancelComment = LazyKt.lazy(new ArgumentProvider(this, 3));
      fromNotification = LazyKt.lazy(new ArgumentProvider(this, 4));
      storeDelegate = StoreDelegates.retainedStore(null, new ArgumentProvider(this, 5));
      // The adapter starts with an empty item list, and the diff callback only defines item
      // identity, through ItemComparator.
      AdapterBuilder config = new AdapterBuilder(CollectionsKt.emptyList());
      DiffCallbackBuilder diffBuilder = new DiffCallbackBuilder();
      diffBuilder.itemsTheSame = new ItemComparator(9);
      config.diffCallback = new DiffCallback(diffBuilder);
      // A single delegate renders CancelReasonItem rows, with an IndexedBinder tied to this
      // activity.
      DelegateBuilder itemDelegate = new DelegateBuilder();
      itemDelegate.itemClass = CancelReasonItem.class;
      itemDelegate.layout(2131558685);
      itemDelegate.binder = new IndexedBinder(5, this);
      adapter = AdapterDsl.build(config, itemDelegate);
   }

   public final ActivityCancelOrderBinding getBinding() {
      KProperty property = PROPERTIES[0];
      return (ActivityCancelOrderBinding) bindingDelegate.getValue(this, property);
   }

   public final Store getStore() {
      KProperty property = PROPERTIES[1];
      return (Store) storeDelegate.getValue(this, property);
   }

   // The overlay view when shown, otherwise the primary button.
   @Override
   public final View getSnackbarAnchor() {
      View anchor = getBinding().overlayView;
      // 0 is View.VISIBLE, so an INVISIBLE or GONE overlay falls through to the primary button.
      if (anchor.getVisibility() != 0) {
         anchor = null;
      }

      if (anchor != null) {
         return anchor;
      }
      return getBinding().primaryButton;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      ActivityCancelOrderBinding inflated = (ActivityCancelOrderBinding) setContentBinding(CancelOrderInflater.INSTANCE, false);
      // Returning here leaves the binding unset, so a later getBinding call would throw.
      if (inflated == null) {
         return;
      }
      KProperty property = PROPERTIES[0];
      bindingDelegate.setValue(this, property, inflated);
      // Unboxes the lazy flag; when it is true, a notification is cancelled through the user's
      // notification component.
      if ((Boolean) fromNotification.getValue()) {
         UserComponents.from(this).notifications().cancel(13);
      }

      View toolbar = getBinding().root.findViewById(2131363454);
      ToolbarHelper.setUp((Toolbar) toolbar, 2132017219, new ActionReference(0, this, BackPressKt.class, "onPriravikBackPressed",
            "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 8), null);
      // Item animations are turned off for the reasons list before the adapter is attached.
      getBinding().reasonsList.setItemAnimator(null);
      getBinding().reasonsList.setAdapter(adapter);
      getBinding().primaryButton.setOnClickListener(new CancelOrderClickListener(this, 2));
      getBinding().secondaryButton.setOnClickListener(new CancelOrderClickListener(this, 0));
      // Bound last so the first render and news arrive after the views, adapter and click
      // listeners exist; the method references route state to render and news to handleNews.
      StoreBindings.bind(getStore(), this,
            new CallbackReference(1, this, CancelOrderActivity.class, "render",
            "render(Lcom/priravik/feature/order_actions/cancel_order/presentation/CancelOrderState;)V", 0, 6),
            new CallbackReference(1, this, CancelOrderActivity.class, "handleNews",
            "handleNews(Lcom/priravik/feature/order_actions/cancel_order/presentation/CancelOrderNews;)V", 0, 7));
   }
}
