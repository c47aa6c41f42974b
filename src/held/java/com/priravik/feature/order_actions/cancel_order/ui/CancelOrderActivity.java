package com.priravik.feature.order_actions.cancel_order.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActionReference;
import unnamed.ActivityLauncher;
import unnamed.AdapterConfig;
import unnamed.AppGraph;
import unnamed.ArgumentProvider;
import unnamed.BackPressHandler;
import unnamed.BackgroundExecutors;
import unnamed.BaseActivity;
import unnamed.BindingDelegate;
import unnamed.CallbackReference;
import unnamed.CancelOrderBinding;
import unnamed.CancelOrderClickListener;
import unnamed.CancelOrderInflater;
import unnamed.CancelReasonItem;
import unnamed.CommonUtils;
import unnamed.DelegateAdapter;
import unnamed.DelegatedProperty;
import unnamed.DiffCallbackBuilder;
import unnamed.DiffConfig;
import unnamed.IndexedBinder;
import unnamed.ItemComparator;
import unnamed.ItemDelegate;
import unnamed.LazyArgument;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.MutablePropertyRef;
import unnamed.ReadOnlyPropertyRef;
import unnamed.ScreenScope;
import unnamed.ScreenScopes;
import unnamed.StoreBinder;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.TeaStore;
import unnamed.ToolbarSetup;
import unnamed.ActivityBindings;

/**
 * Cancel-order screen: a list of cancel reasons, primary and secondary buttons, and UI driven by a
 * store through render and handleNews.
 */
public final class CancelOrderActivity extends BaseActivity {
   public final ScreenScope screenScope = ScreenScopes.of(this);
   public final BindingDelegate bindingDelegate = new BindingDelegate();
   public final LazyValue component = LazyFactory.lazy(LazyMode.NONE, new LazyInitializer(13, this));
   public final LazyArgument orderId;
   public final LazyArgument orderStatus;
   public final LazyArgument cancelReasons;
   public final LazyArgument cancelComment;
   public final LazyArgument fromNotification;
   public final StoreDelegate storeDelegate;
   public final DelegateAdapter adapter;
   public static final DelegatedProperty[] PROPERTIES = {new MutablePropertyRef(CancelOrderActivity.class, "binding",
         "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityCancelOrderBinding;"),
         new ReadOnlyPropertyRef(CancelOrderActivity.class, "store", "getStore()Lcom/priravik/tea/Store;")};
   public static final ActivityLauncher Companion = new ActivityLauncher(10);

   /**
    * Each ArgumentProvider gets its own index (0–4 for the lazy arguments, 5 for the store).
    * Reusing or swapping an index changes which value a field receives.
    */
   public CancelOrderActivity() {
      orderId = new LazyArgument(new ArgumentProvider(this, 0));
      orderStatus = new LazyArgument(new ArgumentProvider(this, 1));
      cancelReasons = new LazyArgument(new ArgumentProvider(this, 2));
      cancelComment = new LazyArgument(new ArgumentProvider(this, 3));
      fromNotification = new LazyArgument(new ArgumentProvider(this, 4));
      storeDelegate = StoreDelegates.create(null, new ArgumentProvider(this, 5), 3);
      AdapterConfig config = new AdapterConfig(BackgroundExecutors.DEFAULT);
      DiffCallbackBuilder diffBuilder = new DiffCallbackBuilder();
      // The item comparator lets the adapter diff CancelReasonItem lists on the executor given to
      // AdapterConfig instead of rebinding every row.
      diffBuilder.itemCallback = new ItemComparator(9);
      config.diffConfig = new DiffConfig(diffBuilder);
      ItemDelegate itemDelegate = new ItemDelegate();
      itemDelegate.itemClass = CancelReasonItem.class;
      itemDelegate.layout(2131558685);
      itemDelegate.binder = new IndexedBinder(5, this);
      adapter = CommonUtils.buildAdapter(config, itemDelegate, config);
   }

   public final CancelOrderBinding getBinding() {
      DelegatedProperty property = PROPERTIES[0];
      return (CancelOrderBinding) bindingDelegate.getValue(property, this);
   }

   public final TeaStore getStore() {
      DelegatedProperty property = PROPERTIES[1];
      return (TeaStore) storeDelegate.getValue(property, this);
   }

   // The overlay view when shown, otherwise the primary button.
   @Override
   public final View getSnackbarAnchor() {
      View anchor = getBinding().overlayView;
      // 0 is View.VISIBLE. INVISIBLE and GONE both fall back to the primary button.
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
      CancelOrderBinding inflated = (CancelOrderBinding) ActivityBindings.inflate(this, CancelOrderInflater.INSTANCE, 12);
      // A null inflation leaves the binding unset, and nothing below runs.
      if (inflated == null) {
         return;
      }
      DelegatedProperty property = PROPERTIES[0];
      bindingDelegate.setValue(property, inflated);
      // When the screen is opened from a notification, the notification with id 13 is cancelled.
      if ((Boolean) fromNotification.getValue()) {
         AppGraph.from(this).notifications().cancel(13);
      }

      View toolbar = getBinding().root.findViewById(2131363454);
      ToolbarSetup.setup((Toolbar) toolbar, 2132017219,
            new ActionReference(0, this, BackPressHandler.class, "onPriravikBackPressed",
            "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 8), null, 12);
      // With no item animator, reason list updates from render appear without change animations.
      getBinding().reasonsList.setItemAnimator(null);
      getBinding().reasonsList.setAdapter(adapter);
      getBinding().primaryButton.setOnClickListener(new CancelOrderClickListener(this, 2));
      getBinding().secondaryButton.setOnClickListener(new CancelOrderClickListener(this, 0));
      // The store is bound last, so a state delivered on binding already finds the adapter and
      // click listeners in place.
      StoreBinder.bind(getStore(), this,
            new CallbackReference(1, this, CancelOrderActivity.class, "render",
            "render(Lcom/priravik/feature/order_actions/cancel_order/presentation/CancelOrderState;)V", 0, 6),
            new CallbackReference(1, this, CancelOrderActivity.class, "handleNews",
            "handleNews(Lcom/priravik/feature/order_actions/cancel_order/presentation/CancelOrderNews;)V", 0, 7));
   }
}
