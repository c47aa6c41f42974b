package com.priravik.feature.replenish.remove_card.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.AdapterConfig;
import unnamed.AdapterDefaults;
import unnamed.ArgsProducerLambda;
import unnamed.BackPressExtensions;
import unnamed.BaseFragment;
import unnamed.BindingFactoryLambda;
import unnamed.ClassRefs;
import unnamed.DelegatedProperty;
import unnamed.DelegatedPropertyRef;
import unnamed.DiffCallbackSpec;
import unnamed.DiffCallbackWrapper;
import unnamed.FragmentCallbackLambda;
import unnamed.FragmentReplenishMethodsBinding;
import unnamed.ItemDelegateAdapter;
import unnamed.ItemDelegateSpec;
import unnamed.ItemDiffLambda;
import unnamed.KClassLazy;
import unnamed.ListDecorations;
import unnamed.MemberFunctionRef;
import unnamed.PaymentMethodItem;
import unnamed.RemoveBankCardsViewModel;
import unnamed.SharedHelpers;
import unnamed.StaticFunctionRef;
import unnamed.Store;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.StoreFactoryLambda;
import unnamed.StoreObserver;
import unnamed.ToolbarHelper;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;

/**
 * Screen for removing saved bank cards. It reuses the methods screen layout and binding class and
 * shows only the first list.
 */
public final class RemoveBankCardsFragment extends BaseFragment {
  /**
   * Same order as on the methods screen: index 0 is the store and index 1 the binding. The lookups
   * below depend on these positions.
   */
  public static final DelegatedProperty[] delegatedProperties = { new DelegatedPropertyRef(RemoveBankCardsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new DelegatedPropertyRef(RemoveBankCardsFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/FragmentReplenishMethodsBinding;") };
  public final KClassLazy viewModel$delegate = new KClassLazy(ClassRefs.classOf(RemoveBankCardsViewModel.class), new ArgsProducerLambda(9, this));
  public final StoreDelegate store$delegate = StoreDelegates.storeOf(null, new StoreFactoryLambda(22, this), 3);
  public final ViewBindingDelegate binding$delegate = ViewBindings.viewBinding(this, new BindingFactoryLambda(27, this));
  public final ItemDelegateAdapter adapter;
  public RemoveBankCardsFragment() {
    super(2131558618);
    // The adapter is built in the constructor, before any view exists. onDestroyView only detaches
    // it, and it is reused when the view is recreated.
    AdapterConfig config = new AdapterConfig(AdapterDefaults.DEFAULT);
    DiffCallbackSpec entityBuilder = new DiffCallbackSpec();
    entityBuilder.keySelector = new ItemDiffLambda(19);
    config.diffCallback = new DiffCallbackWrapper(entityBuilder);
    ItemDelegateSpec binder = new ItemDelegateSpec();
    binder.itemClass = PaymentMethodItem.class;
    binder.setLayout(2131558805);
    // Item binding and clicks go through a callback that holds this fragment.
    binder.binder = new FragmentCallbackLambda(16, this);
    this.adapter = SharedHelpers.createAdapter(config, binder, config);
  }
  public final FragmentReplenishMethodsBinding getBinding() {
    DelegatedProperty property = delegatedProperties[1];
    return (FragmentReplenishMethodsBinding)this.binding$delegate.getValue(property, this);
  }
  @Override
  public final void onDestroyView() {
    this.getBinding().methodsList.setAdapter(null);
    mCalled = true;
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Toolbar toolbar = (Toolbar)this.getBinding().rootLayout.findViewById(2131363454);
    // Toolbar navigation goes through the shared back press extension instead of navigating back
    // directly.
    StaticFunctionRef backPressRef = new StaticFunctionRef(0, this, BackPressExtensions.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 14);
    // No menu is passed here, unlike the methods screen.
    ToolbarHelper.setUp(toolbar, 2132018336, backPressRef, null, 12);
    this.getBinding().methodsList.setAdapter(this.adapter);
    this.getBinding().methodsList.setItemAnimator(null);
    this.getBinding().methodsList.addItemDecoration(ListDecorations.createDivider(this.requireContext()));
    // The layout is shared with the methods screen; the bank card section is not used here.
    this.getBinding().bankCardsHeader.setVisibility(8);
    this.getBinding().bankCardsAction.setVisibility(8);
    this.getBinding().bankCardsList.setVisibility(8);
    // The store is read through the delegate directly, which relies on index 0 being the store
    // property.
    StoreDelegate stateWatcher$iv = this.store$delegate;
    DelegatedProperty property = delegatedProperties[0];
    StoreObserver.observe((Store)stateWatcher$iv.getValue(property, this), this.getViewLifecycleOwner(), new MemberFunctionRef(1, this, RemoveBankCardsFragment.class, "render", "render(Lcom/priravik/feature/replenish/remove_card/presentation/RemoveBankCardsState;)V", 0, 10), new MemberFunctionRef(1, this, RemoveBankCardsFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/replenish/remove_card/presentation/RemoveBankCardsNews;)V", 0, 11));
  }
}
