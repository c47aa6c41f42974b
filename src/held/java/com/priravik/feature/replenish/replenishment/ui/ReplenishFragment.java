/*
 * Runs the amount entry screen of the replenish flow on a retained store, rendering state and news
 * while the view lifecycle is active. In onCreate it registers two fragment result listeners, one
 * for the methods screen and one for the organization picker. In the constructor it sets up one
 * payment method adapter and an activity result launcher, both of which outlive any single view.
 * Each view sets up the toolbar, the amount input, three click targets and an insets listener on
 * the activity decor view, and onDestroyView undoes the decor listener and the adapter.
 */
package com.priravik.feature.replenish.replenishment.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.WeakHashMap;

import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import com.priravik.driver.ui.fragments.BaseFragment;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import com.priravik.feature.replenish.FragmentListenerLambda;
import com.priravik.feature.replenish.impl.databinding.FragmentReplenishBinding;
import androidx.fragment.app.FragmentKt;
import com.priravik.feature.replenish.replenishment.ui.InsetsColorListener;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import com.priravik.feature.replenish.ItemDiffLambda;
import androidx.navigation.NavArgsLazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.priravik.feature.replenish.replenishment.ui.LayoutChangeLambda;
import decoration.DividerDecorations;
import com.priravik.feature.replenish.MemberFunctionRef;
import com.priravik.feature.replenish.model.PaymentMethodItem;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.feature.replenish.SharedHelpers;
import com.priravik.tea.Store;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.tea.StoreBindings;
import helpers.ToolbarHelper;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import androidx.core.view.ViewCompat;

/**
 * Amount entry screen. It takes results from the methods screen and the organization picker, and
 * drives the bottom card colors through a window insets listener.
 */
public final class ReplenishFragment extends BaseFragment {
  /**
   * Index 0 backs the store and index 1 the binding. getStore and getBinding read these slots by
   * position, so the order must stay.
   */
  public static final KProperty[] delegatedProperties = { new PropertyReference1Impl(ReplenishFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(ReplenishFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/FragmentReplenishBinding;", 0) };
  public final NavArgsLazy viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ReplenishViewModel.class), new ReplenishProducerLambda(this, 1));
  /**
   * LazyThreadSafetyMode.NONE adds no locking, so the value must be first read from one thread
   * only, as the fragment's main-thread callbacks do.
   */
  public final Lazy lazyState$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReplenishProducerLambda(this, 0));
  public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new ReplenishActionLambda(this, 1));
  public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new ReplenishViewLambda(this, 1));
  public final DelegateAdapter adapter;
  /**
   * Registered in the constructor with the StartActivityForResult contract, so it takes an Intent
   * and hands the ActivityResult to the listener lambda.
   */
  public final ActivityResultLauncher pickerLauncher;
  public ReplenishFragment() {
    super(2131558617);
    AdapterBuilder config = new AdapterBuilder(CollectionsKt.emptyList());
    DiffCallbackBuilder entityBuilder = new DiffCallbackBuilder();
    entityBuilder.itemsTheSame = new ItemDiffLambda(21);
    config.diffCallback = new DiffCallback(entityBuilder);
    DelegateBuilder binder = new DelegateBuilder();
    binder.itemClass = PaymentMethodItem.class;
    binder.layout(2131558805);
    // Item binding and clicks go through a callback that holds this fragment.
    binder.binder = new ReplenishResultLambda(this, 2);
    this.adapter = SharedHelpers.createAdapter(config, binder, config);
    ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
    // Registered in the constructor, once per fragment instance.
    this.pickerLauncher = (ActivityResultLauncher)this.registerForResult(new FragmentListenerLambda(17, this), contract);
  }
  /**
   * Reads the store through slot 0 of delegatedProperties.
   */
  public final Store getStore() {
    KProperty property = delegatedProperties[0];
    return (Store)this.store$delegate.getValue(this, property);
  }
  public final FragmentReplenishBinding getBinding() {
    KProperty property = delegatedProperties[1];
    return (FragmentReplenishBinding)this.binding$delegate.getValue(this, property);
  }
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Keys must match the senders. For example, ReplenishMethodsFragment.closeScreen sets
    // "replenish_methods_result".
    FragmentKt.setFragmentResultListener(this, "replenish_methods_result", new ReplenishResultLambda(this, 0));
    // The picker sends its choice under this key.
    FragmentKt.setFragmentResultListener(this, "replenish_organization_picker_result", new ReplenishResultLambda(this, 1));
  }
  /**
   * Hands the base fragment the bottom card as its anchor.
   */
  @Override
  public final View getAnchorView() {
    return this.getBinding().bottomCard;
  }
  @Override
  public final void onDestroyView() {
    // The decor view belongs to the activity and outlives this fragment's view, so the listener
    // put on it must be removed here.
    View decorView = this.requireActivity().getWindow().getDecorView();
    WeakHashMap viewState = ViewCompat.VIEW_STATE;
    // Removes the insets listener installed in onViewCreated.
    ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
    // The adapter is a field and outlives the view, so clearing it keeps it from holding the
    // destroyed list.
    this.getBinding().methodsList.setAdapter(null);
    mCalled = true;
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    // getClass throws NullPointerException if the toolbar id is not found in rootLayout.
    Toolbar toolbar = (Toolbar)this.getBinding().rootLayout.findViewById(2131363454);
    toolbar.getClass();
    ToolbarHelper.setUp(toolbar, 2132017165, new ReplenishActionLambda(this, 0), null);
    // The card's own background and a fully transparent color (valueOf(0)) are captured before the
    // insets listener that receives both is installed.
    ColorStateList cardBackgroundColor = this.getBinding().bottomCard.getCardBackgroundColor();
    // These getClass calls fail fast on a null color before the listener captures it.
    cardBackgroundColor.getClass();
    ColorStateList transparentColor = ColorStateList.valueOf(0);
    transparentColor.getClass();
    // The bottom card reports its own layout changes to a lambda that holds this fragment.
    this.getBinding().bottomCard.addOnLayoutChangeListener(new LayoutChangeLambda(3, this));
    View decorView = this.requireActivity().getWindow().getDecorView();
    // The listener gets the transparent color first and the card color second, the same order in
    // which they are captured above.
    InsetsColorListener insetsListener = new InsetsColorListener(this, transparentColor, cardBackgroundColor, 8);
    WeakHashMap viewState = ViewCompat.VIEW_STATE;
    // Installed on the activity's decor view rather than on this view, which is why onDestroyView
    // clears it.
    ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);
    // Each edit of the amount goes to a lambda that holds this fragment.
    this.getBinding().amountInput.setTextChangedListener(new ReplenishViewLambda(this, 0));
    this.getBinding().methodsList.setAdapter(this.adapter);
    this.getBinding().methodsList.setItemAnimator(null);
    this.getBinding().methodsList.addItemDecoration(DividerDecorations.createDivider(this.requireContext()));
    // The organization row and the two buttons each get their own ReplenishClickListener instance,
    // each built with a different int.
    this.getBinding().organizationRow.clickArea.setOnClickListener(new ReplenishClickListener(this, 1));
    this.getBinding().primaryButton.setOnClickListener(new ReplenishClickListener(this, 2));
    this.getBinding().secondaryButton.setOnClickListener(new ReplenishClickListener(this, 0));
    // render and handleNews are delivered only while the view lifecycle is active.
    StoreBindings.bind(this.getStore(), this.getViewLifecycleOwner(), new MemberFunctionRef(1, this, ReplenishFragment.class, "render", "render(Lcom/priravik/feature/replenish/replenishment/presentation/ReplenishState;)V", 0, 14), new MemberFunctionRef(1, this, ReplenishFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/replenish/replenishment/presentation/ReplenishNews;)V", 0, 15));
  }
}
