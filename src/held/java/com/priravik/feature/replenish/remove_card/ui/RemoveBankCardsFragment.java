/*
 * Lists payment methods for removal, reusing the methods screen's layout with only its methods
 * list shown. The single adapter is built once in the constructor and outlives each view, so it is
 * detached in onDestroyView. In onViewCreated the retained Store is bound to the view lifecycle,
 * sending state to render and news to handleNews. The toolbar's navigation action is the shared
 * onPriravikBackPressed helper, with no menu.
 */
package com.priravik.feature.replenish.remove_card.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import com.priravik.feature.replenish.ArgsProducerLambda;
import common.BackPressKt;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.BindingFactoryLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import com.priravik.feature.replenish.FragmentCallbackLambda;
import com.priravik.feature.replenish.impl.databinding.FragmentReplenishMethodsBinding;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import com.priravik.feature.replenish.ItemDiffLambda;
import androidx.navigation.NavArgsLazy;
import decoration.DividerDecorations;
import com.priravik.feature.replenish.MemberFunctionRef;
import com.priravik.feature.replenish.model.PaymentMethodItem;
import com.priravik.feature.replenish.SharedHelpers;
import com.priravik.tea.Store;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.feature.replenish.StoreFactoryLambda;
import com.priravik.tea.StoreBindings;
import helpers.ToolbarHelper;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
public final class RemoveBankCardsFragment extends BaseFragment {
  /**
   * Index 0 is the store and index 1 the binding; onViewCreated and getBinding read by these
   * indexes.
   */
  public static final KProperty[] delegatedProperties = { new PropertyReference1Impl(RemoveBankCardsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(RemoveBankCardsFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/FragmentReplenishMethodsBinding;", 0) };
  public final NavArgsLazy viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RemoveBankCardsViewModel.class), new ArgsProducerLambda(9, this));
  public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new StoreFactoryLambda(22, this));
  public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new BindingFactoryLambda(27, this));
  /**
   * Assigned once in the constructor and reused for every view this fragment creates.
   */
  public final DelegateAdapter adapter;
  public RemoveBankCardsFragment() {
    super(2131558618);
    // The list starts empty; item identity comes from ItemDiffLambda(19), and each row of the
    // single PaymentMethodItem type is inflated from the shared row layout.
    AdapterBuilder config = new AdapterBuilder(CollectionsKt.emptyList());
    DiffCallbackBuilder entityBuilder = new DiffCallbackBuilder();
    entityBuilder.itemsTheSame = new ItemDiffLambda(19);
    config.diffCallback = new DiffCallback(entityBuilder);
    DelegateBuilder binder = new DelegateBuilder();
    binder.itemClass = PaymentMethodItem.class;
    binder.layout(2131558805);
    // The row binder is a lambda bound to this fragment, so each row's binding can call back into
    // the screen.
    binder.binder = new FragmentCallbackLambda(16, this);
    this.adapter = SharedHelpers.createAdapter(config, binder, config);
  }
  public final FragmentReplenishMethodsBinding getBinding() {
    KProperty property = delegatedProperties[1];
    return (FragmentReplenishMethodsBinding)this.binding$delegate.getValue(this, property);
  }
  @Override
  public final void onDestroyView() {
    // The list still refers to the fragment-owned adapter, so it is detached to let the destroyed
    // view go.
    this.getBinding().methodsList.setAdapter(null);
    mCalled = true;
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Toolbar toolbar = (Toolbar)this.getBinding().rootLayout.findViewById(2131363454);
    // Wraps the static onPriravikBackPressed so that toolbar navigation calls it with this
    // fragment as its argument.
    StaticFunctionRef backPressRef = new StaticFunctionRef(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 14);
    // The null menu argument means this toolbar gets no menu, unlike the methods screen.
    ToolbarHelper.setUp(toolbar, 2132018336, backPressRef, null);
    this.getBinding().methodsList.setAdapter(this.adapter);
    this.getBinding().methodsList.setItemAnimator(null);
    this.getBinding().methodsList.addItemDecoration(DividerDecorations.createDivider(this.requireContext()));
    // The layout is shared with the methods screen; the bank card section is not used here.
    this.getBinding().bankCardsHeader.setVisibility(8);
    this.getBinding().bankCardsAction.setVisibility(8);
    this.getBinding().bankCardsList.setVisibility(8);
    // The store is read straight from its delegate at index 0, the same lookup a getStore accessor
    // would perform.
    ReadOnlyProperty stateWatcher$iv = this.store$delegate;
    KProperty property = delegatedProperties[0];
    // Binding to the view lifecycle owner ties the render and news callbacks to this particular
    // view.
    StoreBindings.bind((Store)stateWatcher$iv.getValue(this, property), this.getViewLifecycleOwner(), new MemberFunctionRef(1, this, RemoveBankCardsFragment.class, "render", "render(Lcom/priravik/feature/replenish/remove_card/presentation/RemoveBankCardsState;)V", 0, 10), new MemberFunctionRef(1, this, RemoveBankCardsFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/replenish/remove_card/presentation/RemoveBankCardsNews;)V", 0, 11));
  }
}
