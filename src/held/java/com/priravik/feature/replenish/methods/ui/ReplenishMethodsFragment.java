package com.priravik.feature.replenish.methods.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import unnamed.AdapterConfig;
import unnamed.AdapterDefaults;
import unnamed.ArgsProducerLambda;
import unnamed.BackPressCallback;
import unnamed.BankCard;
import unnamed.BaseFragment;
import unnamed.BindingFactoryLambda;
import unnamed.ClassRefs;
import unnamed.CloseScreenRef;
import unnamed.DelegatedProperty;
import unnamed.DelegatedPropertyRef;
import unnamed.DiffCallbackSpec;
import unnamed.DiffCallbackWrapper;
import unnamed.Exhaustive;
import unnamed.FragmentCallbackLambda;
import unnamed.FragmentListenerLambda;
import unnamed.FragmentNavigation;
import unnamed.FragmentReplenishMethodsBinding;
import unnamed.FragmentResults;
import unnamed.ItemDelegateAdapter;
import unnamed.ItemDelegateSpec;
import unnamed.ItemDiffLambda;
import unnamed.KClassLazy;
import unnamed.ListDecorations;
import unnamed.MemberFunctionRef;
import unnamed.NewBankCard;
import unnamed.OtherMethod;
import unnamed.PaymentMethod;
import unnamed.PaymentMethodBinderLambda;
import unnamed.PaymentMethodItem;
import unnamed.PaymentMethodType;
import unnamed.ReplenishMethodsViewModel;
import unnamed.SharedHelpers;
import unnamed.ShowAll;
import unnamed.Store;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.StoreFactoryLambda;
import unnamed.StoreObserver;
import unnamed.ToolbarHelper;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;

/**
 * Lists payment methods and saved bank cards in two lists. The chosen method goes back to the
 * previous screen under "replenish_methods_result".
 */
public final class ReplenishMethodsFragment extends BaseFragment {
  /**
   * Index 0 backs the store and index 1 the binding. getStore and getBinding read these slots by
   * position, so the order must stay.
   */
  public static final DelegatedProperty[] delegatedProperties = { new DelegatedPropertyRef(ReplenishMethodsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new DelegatedPropertyRef(ReplenishMethodsFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/FragmentReplenishMethodsBinding;") };
  public final KClassLazy viewModel$delegate = new KClassLazy(ClassRefs.classOf(ReplenishMethodsViewModel.class), new ArgsProducerLambda(10, this));
  public final StoreDelegate store$delegate = StoreDelegates.storeOf(null, new StoreFactoryLambda(23, this), 3);
  public final ViewBindingDelegate binding$delegate = ViewBindings.viewBinding(this, new BindingFactoryLambda(29, this));
  /**
   * Both adapters use the same item layout and diffing. They differ only in the flag passed to the
   * binder.
   */
  public final ItemDelegateAdapter methodsAdapter = this.createAdapter(true);
  public final ItemDelegateAdapter bankCardsAdapter = this.createAdapter(false);
  public ReplenishMethodsFragment() {
    super(2131558618);
  }
  public final FragmentReplenishMethodsBinding getBinding() {
    DelegatedProperty property = delegatedProperties[1];
    return (FragmentReplenishMethodsBinding)this.binding$delegate.getValue(property, this);
  }
  public final Store getStore() {
    DelegatedProperty property = delegatedProperties[0];
    return (Store)this.store$delegate.getValue(property, this);
  }
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Registered in onCreate, once per fragment instance, so recreating the view does not add a
    // second listener.
    FragmentResults.setResultListener(this, "remove_bank_cards_result", new FragmentCallbackLambda(18, this));
  }
  @Override
  public final void onDestroyView() {
    // The adapters are fields and outlive the view. Clearing them here keeps them from holding on
    // to the destroyed lists.
    this.getBinding().methodsList.setAdapter(null);
    getBinding().bankCardsList.setAdapter(null);
    mCalled = true;
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Toolbar toolbar = (Toolbar)this.getBinding().rootLayout.findViewById(2131363454);
    ToolbarHelper.setUp(toolbar, 2132018321, new CloseScreenRef(0, this, ReplenishMethodsFragment.class, "closeScreen", "closeScreen(Lcom/priravik/feature/replenish/model/PaymentMethod;)V", 0), 2131689489, 8);
    ((Toolbar)this.getBinding().rootLayout.findViewById(2131363454)).setOnMenuItemClickListener(new FragmentListenerLambda(18, this));
    this.getBinding().methodsList.setAdapter(this.methodsAdapter);
    // Without an item animator, list updates are applied with no change animations.
    this.getBinding().methodsList.setItemAnimator(null);
    this.getBinding().methodsList.addItemDecoration(ListDecorations.createDivider(this.requireContext()));
    this.getBinding().bankCardsList.setAdapter(this.bankCardsAdapter);
    this.getBinding().bankCardsList.setItemAnimator(null);
    this.getBinding().bankCardsList.addItemDecoration(ListDecorations.createDivider(this.requireContext()));
    // Observation is tied to the view lifecycle, so render and handleNews stop when the view is
    // destroyed.
    StoreObserver.observe(this.getStore(), this.getViewLifecycleOwner(), new MemberFunctionRef(1, this, ReplenishMethodsFragment.class, "render", "render(Lcom/priravik/feature/replenish/methods/presentation/ReplenishMethodsState;)V", 0, 16), new MemberFunctionRef(1, this, ReplenishMethodsFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/replenish/methods/presentation/ReplenishMethodsNews;)V", 0, 17));
    // Bound to the view lifecycle, so the callback goes away with the view and does not stack up
    // when the view is recreated.
    this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new BackPressCallback(20, this));
  }
  /**
   * A null argument closes the screen with an empty result. The result is set before navigating
   * back, so the listener on the previous screen receives it.
   */
  public final void closeScreen(PaymentMethod paymentMethod) {
    FragmentManager host = this.getParentFragmentManager();
    Bundle result = new Bundle();
    // An empty result means the screen was closed without a choice.
    if (paymentMethod != null) {
      result.putLong("payment_method_id", paymentMethod.id);
      PaymentMethodType type = paymentMethod.type;
      // Three fixed types map to fixed codes, and an OtherMethod passes its own code through. For
      // example, a ShowAll method yields "show_all".
      String key;
      if (type.equals(NewBankCard.INSTANCE)) {
        key = "new_bank_card";
      } else if (type.equals(BankCard.INSTANCE)) {
        key = "bank_card";
      } else if (type.equals(ShowAll.INSTANCE)) {
        key = "show_all";
      } else if (type instanceof OtherMethod) {
        key = ((OtherMethod)type).code;
      } else {
        // For any other type no result is set and no navigation happens.
        Exhaustive.fail();
        return;
      }
      result.putString("payment_method_code", key);
    }
    host.setFragmentResult("replenish_methods_result", result);
    FragmentNavigation.navController(this).navigateBack();
  }
  /**
   * The flag reaches only the item binder. Layout and diff key are the same for both lists.
   */
  public final ItemDelegateAdapter createAdapter(boolean entityKeepVisible) {
    AdapterConfig config = new AdapterConfig(AdapterDefaults.DEFAULT);
    DiffCallbackSpec entityBuilder = new DiffCallbackSpec();
    entityBuilder.keySelector = new ItemDiffLambda(22);
    config.diffCallback = new DiffCallbackWrapper(entityBuilder);
    ItemDelegateSpec binder = new ItemDelegateSpec();
    binder.itemClass = PaymentMethodItem.class;
    binder.setLayout(2131558805);
    binder.binder = new PaymentMethodBinderLambda(this, entityKeepVisible);
    return SharedHelpers.createAdapter(config, binder, config);
  }
}
