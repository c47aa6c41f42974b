/*
 * Builds one adapter in the constructor, backed by the organization row layout and a diff
 * callback. onViewCreated attaches that adapter to the services list and submits the items held by
 * the lazily read argument object. onDestroyView detaches the adapter before the base dialog tears
 * the view down. Because the adapter is a field, it outlives each view and is reused whenever the
 * dialog's view is recreated.
 */
package com.priravik.feature.replenish.replenishment.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import base.BaseDialogFragment;
import com.priravik.feature.BindingFactoryLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.ArraysKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import com.priravik.feature.replenish.replenishment.ui.FragmentArgsSupplier;
import com.priravik.feature.replenish.FragmentCallbackLambda;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import com.priravik.feature.replenish.replenishment.ui.ItemIdentityLambda;
import androidx.navigation.NavArgsLazy;
import com.priravik.feature.replenish.impl.databinding.LayoutChooseServiceBinding;
import com.priravik.feature.replenish.SharedHelpers;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
/**
 * Dialog that lists organizations from the view model. The items are submitted each time the view
 * is created.
 */
public final class OrganizationPickerFragment extends BaseDialogFragment {
  /**
   * There is a single slot, at index 0, and it backs the binding. Every binding lookup in this
   * class reads that slot by position.
   */
  public static final KProperty[] delegatedProperties = { new PropertyReference1Impl(OrganizationPickerFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/LayoutChooseServiceBinding;", 0) };
  public static final OrganizationPickerCompanion Companion = new OrganizationPickerCompanion();
  /**
   * NavArgsLazy builds the object on first getValue, which happens in onViewCreated. It uses the
   * bundle given by the supplier, and the object's items array is the only source of rows.
   */
  public final NavArgsLazy viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(OrganizationPickerViewModel.class), new FragmentArgsSupplier(17, this));
  public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new BindingFactoryLambda(2, this));
  /**
   * Created once per fragment instance, so it keeps its diff state across view recreation.
   */
  public final DelegateAdapter adapter;
  public OrganizationPickerFragment() {
    super(2131558864);
    AdapterBuilder config = new AdapterBuilder(CollectionsKt.emptyList());
    DiffCallbackBuilder entityBuilder = new DiffCallbackBuilder();
    // This list diffs items with an identity-based key selector. The payment method lists use a
    // different selector.
    entityBuilder.itemsTheSame = new ItemIdentityLambda(24);
    config.diffCallback = new DiffCallback(entityBuilder);
    DelegateBuilder binder = new DelegateBuilder();
    binder.itemClass = OrganizationPickerItem.class;
    binder.layout(2131558813);
    // Row binding and clicks go through a callback that holds this fragment.
    binder.binder = new FragmentCallbackLambda(7, this);
    this.adapter = SharedHelpers.createAdapter(config, binder, config);
  }
  @Override
  public final void onDestroyView() {
    // Detaching comes before super.onDestroyView, so the long-lived adapter stops referencing the
    // list before the view is released.
    KProperty property = delegatedProperties[0];
    ((LayoutChooseServiceBinding)this.binding$delegate.getValue(this, property)).servicesList.setAdapter(null);
    super.onDestroyView();
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    // setVisibility(0) is View.VISIBLE, so the list shows even if the layout starts it hidden.
    KProperty property = delegatedProperties[0];
    ((LayoutChooseServiceBinding)this.binding$delegate.getValue(this, property)).servicesList.setVisibility(0);
    ((LayoutChooseServiceBinding)this.binding$delegate.getValue(this, delegatedProperties[0])).servicesList.setAdapter(this.adapter);
    // The items are copied into a list and submitted once per view. Later changes to the view
    // model's items do not reach this adapter.
    this.adapter.submitList(ArraysKt.toList(((OrganizationPickerViewModel)this.viewModel$delegate.getValue()).items));
  }
}
