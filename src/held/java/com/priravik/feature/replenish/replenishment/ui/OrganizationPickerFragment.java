package com.priravik.feature.replenish.replenishment.ui;

import android.os.Bundle;
import android.view.View;

import unnamed.AdapterConfig;
import unnamed.AdapterDefaults;
import unnamed.BaseDialogFragment;
import unnamed.BindingFactoryLambda;
import unnamed.ClassRefs;
import unnamed.CollectionHelpers;
import unnamed.DelegatedProperty;
import unnamed.DelegatedPropertyRef;
import unnamed.DiffCallbackSpec;
import unnamed.DiffCallbackWrapper;
import unnamed.FragmentArgsSupplier;
import unnamed.FragmentCallbackLambda;
import unnamed.ItemDelegateAdapter;
import unnamed.ItemDelegateSpec;
import unnamed.ItemIdentityLambda;
import unnamed.KClassLazy;
import unnamed.LayoutChooseServiceBinding;
import unnamed.OrganizationPickerCompanion;
import unnamed.OrganizationPickerViewModel;
import unnamed.SharedHelpers;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;

/**
 * Dialog that lists organizations from the view model. The items are submitted each time the view
 * is created.
 */
public final class OrganizationPickerFragment extends BaseDialogFragment {
  public static final DelegatedProperty[] delegatedProperties = { new DelegatedPropertyRef(OrganizationPickerFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/LayoutChooseServiceBinding;") };
  public static final OrganizationPickerCompanion Companion = new OrganizationPickerCompanion();
  public final KClassLazy viewModel$delegate = new KClassLazy(ClassRefs.classOf(OrganizationPickerViewModel.class), new FragmentArgsSupplier(17, this));
  public final ViewBindingDelegate binding$delegate = ViewBindings.viewBinding(this, new BindingFactoryLambda(2, this));
  public final ItemDelegateAdapter adapter;
  public OrganizationPickerFragment() {
    super(2131558864);
    AdapterConfig config = new AdapterConfig(AdapterDefaults.DEFAULT);
    DiffCallbackSpec entityBuilder = new DiffCallbackSpec();
    // This list diffs items with an identity-based key selector. The payment method lists use a
    // different selector.
    entityBuilder.keySelector = new ItemIdentityLambda(24);
    config.diffCallback = new DiffCallbackWrapper(entityBuilder);
    ItemDelegateSpec binder = new ItemDelegateSpec();
    binder.itemClass = OrganizationPickerItem.class;
    binder.setLayout(2131558813);
    binder.binder = new FragmentCallbackLambda(7, this);
    this.adapter = SharedHelpers.createAdapter(config, binder, config);
  }
  @Override
  public final void onDestroyView() {
    DelegatedProperty property = delegatedProperties[0];
    ((LayoutChooseServiceBinding)this.binding$delegate.getValue(property, this)).servicesList.setAdapter(null);
    super.onDestroyView();
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    DelegatedProperty property = delegatedProperties[0];
    ((LayoutChooseServiceBinding)this.binding$delegate.getValue(property, this)).servicesList.setVisibility(0);
    ((LayoutChooseServiceBinding)this.binding$delegate.getValue(delegatedProperties[0], this)).servicesList.setAdapter(this.adapter);
    // The items are copied into a list and submitted once per view. Later changes to the view
    // model's items do not reach this adapter.
    this.adapter.submitItems(CollectionHelpers.toList(((OrganizationPickerViewModel)this.viewModel$delegate.getValue()).items));
  }
}
