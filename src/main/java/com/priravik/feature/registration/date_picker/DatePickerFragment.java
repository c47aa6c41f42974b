/*
 * Dialog with three wheels for day, month and year, plus a title and a confirm button. The title
 * comes from the navigation arguments. Each wheel gets its own changing listener, told apart by an
 * index from 0 to 2, and the same kind of touch listener. A coroutine is started in the view
 * lifecycle scope. The view model is created lazily from the owner's store, and onDestroyView
 * clears the adapters of all three wheels.
 */
package com.priravik.feature.registration.date_picker;

import android.os.Bundle;
import android.view.View;

import kankan.wheel.widget.WheelView;

import androidx.navigation.NavArgsLazy;
import com.priravik.feature.registration.date_picker.ArgumentsFunction;
import base.BaseDialogFragment;
import com.priravik.feature.registration.BindingFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.priravik.feature.registration.date_picker.DatePickerArgs;
import com.priravik.feature.registration.date_picker.DatePickerCoroutine;
import com.priravik.feature.registration.date_picker.DatePickerViewModel;
import com.priravik.feature.registration.date_picker.FragmentClickListener;
import com.priravik.feature.registration.impl.databinding.FragmentDatePickerBinding;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import com.priravik.feature.registration.OwnerProducerFunction;
import com.priravik.feature.registration.PropertyDelegate;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.registration.StoreOwnerAccessor;
import com.priravik.feature.registration.SupplierFunction;
import androidx.lifecycle.ViewModelLazy;

public final class DatePickerFragment extends BaseDialogFragment {
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(DatePickerFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentDatePickerBinding;", 0)};
    /**
     * The three wheel adapters are not assigned in the constructor or in onViewCreated, so they
     * stay null until set elsewhere.
     */
    public NumberWheelAdapter dayAdapter;
    public MonthWheelAdapter monthAdapter;
    public NumberWheelAdapter yearAdapter;
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(DatePickerArgs.class), new ArgumentsFunction(29, this));
    public final ViewModelLazy viewModel;
    public final PropertyDelegate binding;

    public DatePickerFragment() {
        super(2131558568);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(5, this);
        SupplierFunction factory = new SupplierFunction(0, factoryProducer);
        OwnerProducerFunction ownerProducer = new OwnerProducerFunction(12, this);
        // The owner is resolved without locking, so it has to be read on one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerFunction(13, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DatePickerViewModel.class);
        StoreOwnerAccessor storeProducer = new StoreOwnerAccessor(owner, 12);
        StoreOwnerAccessor extrasProducer = new StoreOwnerAccessor(owner, 13);
        // The view model is created or fetched from the owner's store on the first getValue call.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factory);
        this.binding = new PropertyDelegate(new BindingFactory(7));
    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing each wheel's adapter drops the view's link to adapters that the fragment's
        // fields keep after the view is gone.
        getBinding().dayWheel.setViewAdapter(null);
        getBinding().monthWheel.setViewAdapter(null);
        getBinding().yearWheel.setViewAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getBinding().titleView.setText(((DatePickerArgs) args.getValue()).title);
        // One listener class serves all three wheels; the index 0, 1 or 2 passed with this
        // fragment tells them apart.
        getBinding().dayWheel.addChangingListener(new WheelChangeListener(this, 0));
        getBinding().monthWheel.addChangingListener(new WheelChangeListener(this, 1));
        getBinding().yearWheel.addChangingListener(new WheelChangeListener(this, 2));
        // Each wheel gets its own new touch listener instance.
        for (WheelView wheelView : CollectionsKt.listOf(new WheelView[]{getBinding().dayWheel, getBinding().monthWheel, getBinding().yearWheel})) {
            wheelView.setOnTouchListener(new WheelTouchListener(0));
        }
        getBinding().confirmButton.setOnClickListener(new FragmentClickListener(19, this));
        // lifecycleScope of the view lifecycle owner cancels this coroutine when the view is
        // destroyed; CoroutineStart.DEFAULT schedules it right away with no extra context.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DatePickerCoroutine(this, null, 1));
    }

    public final FragmentDatePickerBinding getBinding() {
        return (FragmentDatePickerBinding) binding.getValue(this, bindingProperties[0]);
    }
}
