/*
 * Shows payment methods in two lists, general methods and bank cards, each fed by its own adapter
 * from createAdapter. A retained Store is bound to the view's lifecycle, so state goes to render
 * and one-off news goes to handleNews. A choice leaves the screen through closeScreen, which
 * publishes "replenish_methods_result" on the parent fragment manager and pops the back stack. In
 * onCreate the screen also subscribes to "remove_bank_cards_result", so it hears back from the
 * card removal screen.
 */
package com.priravik.feature.replenish.methods.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import com.priravik.feature.replenish.ArgsProducerLambda;
import com.priravik.feature.replenish.methods.ui.BackPressCallback;
import com.priravik.feature.replenish.model.BankCard;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.BindingFactoryLambda;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.replenish.methods.ui.CloseScreenRef;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import kotlin.NoWhenBranchMatchedException;
import com.priravik.feature.replenish.FragmentCallbackLambda;
import com.priravik.feature.replenish.FragmentListenerLambda;
import androidx.navigation.fragment.NavHostFragment;
import com.priravik.feature.replenish.impl.databinding.FragmentReplenishMethodsBinding;
import androidx.fragment.app.FragmentKt;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import com.priravik.feature.replenish.ItemDiffLambda;
import androidx.navigation.NavArgsLazy;
import decoration.DividerDecorations;
import com.priravik.feature.replenish.MemberFunctionRef;
import com.priravik.feature.replenish.model.NewBankCard;
import com.priravik.feature.replenish.model.OtherMethod;
import com.priravik.feature.replenish.model.PaymentMethod;
import com.priravik.feature.replenish.model.PaymentMethodItem;
import com.priravik.feature.replenish.model.PaymentMethodType;
import com.priravik.feature.replenish.SharedHelpers;
import com.priravik.feature.replenish.model.ShowAll;
import com.priravik.tea.Store;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.feature.replenish.StoreFactoryLambda;
import com.priravik.tea.StoreBindings;
import helpers.ToolbarHelper;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
public final class ReplenishMethodsFragment extends BaseFragment {
  /**
   * Index 0 is the store and index 1 the binding; getStore and getBinding read by these indexes,
   * so the order here must match them.
   */
  public static final KProperty[] delegatedProperties = { new PropertyReference1Impl(ReplenishMethodsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(ReplenishMethodsFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/FragmentReplenishMethodsBinding;", 0) };
  public final NavArgsLazy viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ReplenishMethodsViewModel.class), new ArgsProducerLambda(10, this));
  /**
   * The store is created through the factory lambda bound to this fragment, and getStore reads it
   * back through this delegate.
   */
  public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new StoreFactoryLambda(23, this));
  public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new BindingFactoryLambda(29, this));
  /**
   * Both adapters are built when the fragment is constructed, before any view exists, and they
   * outlive each view. The flag passed in is true for the methods list and false for the bank
   * cards list.
   */
  public final DelegateAdapter methodsAdapter = this.createAdapter(true);
  public final DelegateAdapter bankCardsAdapter = this.createAdapter(false);
  public ReplenishMethodsFragment() {
    super(2131558618);
  }
  public final FragmentReplenishMethodsBinding getBinding() {
    KProperty property = delegatedProperties[1];
    return (FragmentReplenishMethodsBinding)this.binding$delegate.getValue(this, property);
  }
  public final Store getStore() {
    KProperty property = delegatedProperties[0];
    return (Store)this.store$delegate.getValue(this, property);
  }
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Registered in onCreate rather than onViewCreated, so the listener is set once per fragment
    // instance and not again for each new view.
    FragmentKt.setFragmentResultListener(this, "remove_bank_cards_result", new FragmentCallbackLambda(18, this));
  }
  @Override
  public final void onDestroyView() {
    // The adapters live as long as the fragment, so they are detached here; otherwise they would
    // keep referring to the destroyed RecyclerViews.
    this.getBinding().methodsList.setAdapter(null);
    getBinding().bankCardsList.setAdapter(null);
    mCalled = true;
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Toolbar toolbar = (Toolbar)this.getBinding().rootLayout.findViewById(2131363454);
    // The toolbar's navigation action is a reference to closeScreen, so closing from the toolbar
    // goes through the same result path as picking a method.
    ToolbarHelper.setUp(toolbar, 2132018321, new CloseScreenRef(0, this, ReplenishMethodsFragment.class, "closeScreen", "closeScreen(Lcom/priravik/feature/replenish/model/PaymentMethod;)V", 0), 2131689489);
    ((Toolbar)this.getBinding().rootLayout.findViewById(2131363454)).setOnMenuItemClickListener(new FragmentListenerLambda(18, this));
    this.getBinding().methodsList.setAdapter(this.methodsAdapter);
    // With no item animator, diff updates show up in place without change animations; the bank
    // cards list gets the same setup below.
    this.getBinding().methodsList.setItemAnimator(null);
    this.getBinding().methodsList.addItemDecoration(DividerDecorations.createDivider(this.requireContext()));
    this.getBinding().bankCardsList.setAdapter(this.bankCardsAdapter);
    this.getBinding().bankCardsList.setItemAnimator(null);
    this.getBinding().bankCardsList.addItemDecoration(DividerDecorations.createDivider(this.requireContext()));
    // The binding uses the view's lifecycle owner, which is new for each view, so a recreated view
    // gets a fresh binding to the same retained store.
    StoreBindings.bind(this.getStore(), this.getViewLifecycleOwner(), new MemberFunctionRef(1, this, ReplenishMethodsFragment.class, "render", "render(Lcom/priravik/feature/replenish/methods/presentation/ReplenishMethodsState;)V", 0, 16), new MemberFunctionRef(1, this, ReplenishMethodsFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/replenish/methods/presentation/ReplenishMethodsNews;)V", 0, 17));
    // The dispatcher drops this callback when the view's lifecycle is destroyed, so callbacks
    // don't pile up across view recreations.
    this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new BackPressCallback(20, this));
  }
  /**
   * A null method produces an empty result bundle. Otherwise the result holds the id and a code
   * string. For example, a BankCard method with id 42 yields payment_method_id 42 and
   * payment_method_code "bank_card".
   */
  public final void closeScreen(PaymentMethod paymentMethod) {
    FragmentManager host = this.getParentFragmentManager();
    Bundle result = new Bundle();
    // An empty result means the screen was closed without a choice.
    if (paymentMethod != null) {
      result.putLong("payment_method_id", paymentMethod.id);
      PaymentMethodType type = paymentMethod.type;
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
        // An unmatched type throws here, before any result is set or the back stack is popped.
        throw new NoWhenBranchMatchedException();
      }
      result.putString("payment_method_code", key);
    }
    // The result is set on the parent fragment manager before popping, so the previous destination
    // can read it when it returns to the foreground.
    host.setFragmentResult("replenish_methods_result", result);
    NavHostFragment.findNavController(this).popBackStack();
  }
  /**
   * Each adapter starts with an empty list and decides item identity with ItemDiffLambda. Its rows
   * are PaymentMethodItem bound with PaymentMethodBinderLambda, which is given the flag.
   */
  public final DelegateAdapter createAdapter(boolean entityKeepVisible) {
    AdapterBuilder config = new AdapterBuilder(CollectionsKt.emptyList());
    DiffCallbackBuilder entityBuilder = new DiffCallbackBuilder();
    entityBuilder.itemsTheSame = new ItemDiffLambda(22);
    config.diffCallback = new DiffCallback(entityBuilder);
    DelegateBuilder binder = new DelegateBuilder();
    binder.itemClass = PaymentMethodItem.class;
    binder.layout(2131558805);
    binder.binder = new PaymentMethodBinderLambda(this, entityKeepVisible);
    return SharedHelpers.createAdapter(config, binder, config);
  }
}
