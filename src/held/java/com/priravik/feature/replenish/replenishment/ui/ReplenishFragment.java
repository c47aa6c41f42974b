package com.priravik.feature.replenish.replenishment.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.WeakHashMap;

import unnamed.AdapterConfig;
import unnamed.AdapterDefaults;
import unnamed.BaseFragment;
import unnamed.ClassRefs;
import unnamed.DelegatedProperty;
import unnamed.DelegatedPropertyRef;
import unnamed.DiffCallbackSpec;
import unnamed.DiffCallbackWrapper;
import unnamed.FragmentListenerLambda;
import unnamed.FragmentReplenishBinding;
import unnamed.FragmentResults;
import unnamed.InsetsColorListener;
import unnamed.ItemDelegateAdapter;
import unnamed.ItemDelegateSpec;
import unnamed.ItemDiffLambda;
import unnamed.KClassLazy;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.LayoutChangeLambda;
import unnamed.ListDecorations;
import unnamed.MemberFunctionRef;
import unnamed.PaymentMethodItem;
import unnamed.ReplenishActionLambda;
import unnamed.ReplenishClickListener;
import unnamed.ReplenishProducerLambda;
import unnamed.ReplenishResultLambda;
import unnamed.ReplenishViewLambda;
import unnamed.ReplenishViewModel;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SharedHelpers;
import unnamed.Store;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.StoreObserver;
import unnamed.ToolbarHelper;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;
import unnamed.ViewCompatSupport;
import unnamed.WindowInsetsSupport;

/**
 * Amount entry screen. It takes results from the methods screen and the organization picker, and
 * drives the bottom card colors through a window insets listener.
 */
public final class ReplenishFragment extends BaseFragment {
  public static final DelegatedProperty[] delegatedProperties = { new DelegatedPropertyRef(ReplenishFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new DelegatedPropertyRef(ReplenishFragment.class, "binding", "getBinding()Lcom/priravik/feature/replenish/impl/databinding/FragmentReplenishBinding;") };
  public final KClassLazy viewModel$delegate = new KClassLazy(ClassRefs.classOf(ReplenishViewModel.class), new ReplenishProducerLambda(this, 1));
  public final LazyValue lazyState$delegate = Lazies.create(LazyMode.NONE, new ReplenishProducerLambda(this, 0));
  public final StoreDelegate store$delegate = StoreDelegates.storeOf(null, new ReplenishActionLambda(this, 1), 3);
  public final ViewBindingDelegate binding$delegate = ViewBindings.viewBinding(this, new ReplenishViewLambda(this, 1));
  public final ItemDelegateAdapter adapter;
  public final ResultLauncher pickerLauncher;
  public ReplenishFragment() {
    super(2131558617);
    AdapterConfig config = new AdapterConfig(AdapterDefaults.DEFAULT);
    DiffCallbackSpec entityBuilder = new DiffCallbackSpec();
    entityBuilder.keySelector = new ItemDiffLambda(21);
    config.diffCallback = new DiffCallbackWrapper(entityBuilder);
    ItemDelegateSpec binder = new ItemDelegateSpec();
    binder.itemClass = PaymentMethodItem.class;
    binder.setLayout(2131558805);
    binder.binder = new ReplenishResultLambda(this, 2);
    this.adapter = SharedHelpers.createAdapter(config, binder, config);
    ResultContract contract = new ResultContract(3);
    // Registered in the constructor, once per fragment instance.
    this.pickerLauncher = (ResultLauncher)this.registerForResult(new FragmentListenerLambda(17, this), contract);
  }
  public final Store getStore() {
    DelegatedProperty property = delegatedProperties[0];
    return (Store)this.store$delegate.getValue(property, this);
  }
  public final FragmentReplenishBinding getBinding() {
    DelegatedProperty property = delegatedProperties[1];
    return (FragmentReplenishBinding)this.binding$delegate.getValue(property, this);
  }
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Keys must match the senders. For example, ReplenishMethodsFragment.closeScreen sets
    // "replenish_methods_result".
    FragmentResults.setResultListener(this, "replenish_methods_result", new ReplenishResultLambda(this, 0));
    FragmentResults.setResultListener(this, "replenish_organization_picker_result", new ReplenishResultLambda(this, 1));
  }
  @Override
  public final View getAnchorView() {
    return this.getBinding().bottomCard;
  }
  @Override
  public final void onDestroyView() {
    // The decor view belongs to the activity and outlives this fragment's view, so the listener
    // put on it must be removed here.
    View decorView = this.requireActivity().getWindow().getDecorView();
    WeakHashMap viewState = ViewCompatSupport.VIEW_STATE;
    // Removes the insets listener installed in onViewCreated.
    WindowInsetsSupport.setInsetsListener(decorView, null);
    this.getBinding().methodsList.setAdapter(null);
    mCalled = true;
  }
  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Toolbar toolbar = (Toolbar)this.getBinding().rootLayout.findViewById(2131363454);
    toolbar.getClass();
    ToolbarHelper.setUp(toolbar, 2132017165, new ReplenishActionLambda(this, 0), null, 12);
    // The card's own background and a fully transparent color (valueOf(0)) are captured before the
    // insets listener that receives both is installed.
    ColorStateList cardBackgroundColor = this.getBinding().bottomCard.getCardBackgroundColor();
    cardBackgroundColor.getClass();
    ColorStateList transparentColor = ColorStateList.valueOf(0);
    transparentColor.getClass();
    this.getBinding().bottomCard.addOnLayoutChangeListener(new LayoutChangeLambda(3, this));
    View decorView = this.requireActivity().getWindow().getDecorView();
    InsetsColorListener insetsListener = new InsetsColorListener(this, transparentColor, cardBackgroundColor, 8);
    WeakHashMap viewState = ViewCompatSupport.VIEW_STATE;
    // Installed on the activity's decor view rather than on this view, which is why onDestroyView
    // clears it.
    WindowInsetsSupport.setInsetsListener(decorView, insetsListener);
    this.getBinding().amountInput.setTextChangedListener(new ReplenishViewLambda(this, 0));
    this.getBinding().methodsList.setAdapter(this.adapter);
    this.getBinding().methodsList.setItemAnimator(null);
    this.getBinding().methodsList.addItemDecoration(ListDecorations.createDivider(this.requireContext()));
    this.getBinding().organizationRow.clickArea.setOnClickListener(new ReplenishClickListener(this, 1));
    this.getBinding().primaryButton.setOnClickListener(new ReplenishClickListener(this, 2));
    this.getBinding().secondaryButton.setOnClickListener(new ReplenishClickListener(this, 0));
    // render and handleNews are delivered only while the view lifecycle is active.
    StoreObserver.observe(this.getStore(), this.getViewLifecycleOwner(), new MemberFunctionRef(1, this, ReplenishFragment.class, "render", "render(Lcom/priravik/feature/replenish/replenishment/presentation/ReplenishState;)V", 0, 14), new MemberFunctionRef(1, this, ReplenishFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/replenish/replenishment/presentation/ReplenishNews;)V", 0, 15));
  }
}
