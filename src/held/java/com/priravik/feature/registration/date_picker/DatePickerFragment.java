package com.priravik.feature.registration.date_picker;

import android.os.Bundle;
import android.view.View;

import kankan.wheel.widget.WheelView;

import unnamed.ArgsLazy;
import unnamed.ArgumentsFunction;
import unnamed.BaseDialogFragment;
import unnamed.BindingFactory;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.Coroutines;
import unnamed.DatePickerArgs;
import unnamed.DatePickerCoroutine;
import unnamed.DatePickerViewModel;
import unnamed.FragmentClickListener;
import unnamed.FragmentDatePickerBinding;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyRef;
import unnamed.LifecycleScopes;
import unnamed.ListHelpers;
import unnamed.MonthWheelAdapter;
import unnamed.NumberWheelAdapter;
import unnamed.OwnerProducerFunction;
import unnamed.PropertyDelegate;
import unnamed.PropertyInfo;
import unnamed.PropertyInfoImpl;
import unnamed.StoreOwnerAccessor;
import unnamed.SupplierFunction;
import unnamed.ViewModelDelegate;
import unnamed.ViewModelFactoryProducer;
import unnamed.WheelChangeListener;
import unnamed.WheelTouchListener;

/**
 * Dialog with day, month and year wheels, a title from the arguments and a confirm button.
 */
public final class DatePickerFragment extends BaseDialogFragment {
    public static final PropertyInfo[] bindingProperties = {new PropertyInfoImpl(DatePickerFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentDatePickerBinding;")};
    /**
     * Not set in the constructor, so these are null until assigned.
     */
    public NumberWheelAdapter dayAdapter;
    public MonthWheelAdapter monthAdapter;
    public NumberWheelAdapter yearAdapter;
    public final ArgsLazy args = new ArgsLazy(ClassRefs.get(DatePickerArgs.class), new ArgumentsFunction(29, this));
    public final ViewModelDelegate viewModel;
    public final PropertyDelegate binding;

    public DatePickerFragment() {
        super(2131558568);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(5, this);
        SupplierFunction factory = new SupplierFunction(0, factoryProducer);
        OwnerProducerFunction ownerProducer = new OwnerProducerFunction(12, this);
        LazyRef owner = Lazies.lazy(LazyMode.NONE, new OwnerProducerFunction(13, ownerProducer));
        ClassRef viewModelClass = ClassRefs.get(DatePickerViewModel.class);
        StoreOwnerAccessor storeProducer = new StoreOwnerAccessor(owner, 12);
        StoreOwnerAccessor extrasProducer = new StoreOwnerAccessor(owner, 13);
        this.viewModel = new ViewModelDelegate(viewModelClass, storeProducer, factory, extrasProducer);
        this.binding = new PropertyDelegate(new BindingFactory(7));
    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so each wheel is detached from its adapter when the view
        // goes.
        getBinding().dayWheel.setViewAdapter(null);
        getBinding().monthWheel.setViewAdapter(null);
        getBinding().yearWheel.setViewAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getBinding().titleView.setText(((DatePickerArgs) args.getValue()).title);
        // Each wheel gets its own listener index, so the shared listener type can tell day, month
        // and year apart.
        getBinding().dayWheel.addChangingListener(new WheelChangeListener(this, 0));
        getBinding().monthWheel.addChangingListener(new WheelChangeListener(this, 1));
        getBinding().yearWheel.addChangingListener(new WheelChangeListener(this, 2));
        // All three wheels get the same touch handling.
        for (WheelView wheelView : ListHelpers.listOf(new WheelView[]{getBinding().dayWheel, getBinding().monthWheel, getBinding().yearWheel})) {
            wheelView.setOnTouchListener(new WheelTouchListener(0));
        }
        getBinding().confirmButton.setOnClickListener(new FragmentClickListener(19, this));
        // Runs in the view lifecycle scope. It is cancelled with the view and started again on
        // each onViewCreated.
        Coroutines.launch(LifecycleScopes.scopeOf(getViewLifecycleOwner()), null, null, new DatePickerCoroutine(this, null, 1), 3);
    }

    public final FragmentDatePickerBinding getBinding() {
        return (FragmentDatePickerBinding) binding.getValue(bindingProperties[0], this);
    }
}
