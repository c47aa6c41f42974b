/*
 * Asks the user to confirm a phone number change for a found driver duplicate. The navigation
 * arguments, two handlers, the phone and the duplicate are all lazy. onViewCreated reads the
 * duplicate to show its document type label and name, formats the phone, and wires the confirm
 * button. It then subscribes to the view model's state and messages, each through the view
 * lifecycle owner. State updates go to a callback object, and each message goes to handleMsg,
 * which hands it to ConfirmChangeNumberNavigation.
 */
package com.priravik.feature.registration.confirm_change_number;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.registration.select_duplicate.DriverDuplicate;

import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.registration.BindingFactory;
import com.priravik.feature.registration.confirm_change_number.ChangeNumberAction;
import com.priravik.feature.registration.confirm_change_number.ChangeNumberCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.registration.confirm_change_number.ClickAction;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberFragmentArgs;
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberViewModel;
import com.priravik.feature.registration.CoroutineBlock;
import com.priravik.feature.registration.impl.databinding.FragmentConfirmChangeNumberBinding;
import common.BackPressKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelLazy;
import com.priravik.feature.registration.LifecycleLaunches;
import androidx.lifecycle.LifecycleOwner;
import com.priravik.MethodReference;
import androidx.navigation.NavArgsLazy;
import androidx.lifecycle.LiveData;
import com.priravik.feature.registration.ObserverAdapter;
import com.priravik.feature.registration.StoreOwnerAccessor;
import com.priravik.feature.registration.OwnerSupplier;
import com.priravik.feature.registration.PropertyDelegate;
import phoneformat.PhoneFormatKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.registration.SupplierFunction;
import kotlin.LazyThreadSafetyMode;
import helpers.ToolbarHelper;

public final class ConfirmChangeNumberFragment extends BaseFragment {

    public final Lazy phoneArg;
    public final Lazy driverDuplicateArg;
    public final ViewBindingProperty bindingDelegate;
    public final NavArgsLazy viewModelDelegate;
    public final ViewModelLazy viewModelLazy;
    public final Lazy onBackHandler;
    public final Lazy onChangeClickHandler;

    public ConfirmChangeNumberFragment() {
    	super(2131558561);
    	viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ConfirmChangeNumberFragmentArgs.class), new SupplierFunction(22, this));
        ChangeNumberAction changeclicksource = new ChangeNumberAction(this, 0);
    	onChangeClickHandler = LazyKt.lazy(changeclicksource);
    	ChangeNumberAction backhandlersource = new ChangeNumberAction(this, 1);
    	onBackHandler = LazyKt.lazy(backhandlersource);
    	// All four lazies share one action type. Indexes 0 and 1 back the change-click and back
    	// handlers, and indexes 2 and 3 give the phone and the duplicate. Each is computed only on
    	// first use.
    	ChangeNumberAction phonesource = new ChangeNumberAction(this, 2);
        phoneArg = LazyKt.lazy(phonesource);
        ChangeNumberAction driverduplicatesource = new ChangeNumberAction(this, 3);
    	driverDuplicateArg = LazyKt.lazy(driverduplicatesource);
        ChangeNumberCallback factorycallback = new ChangeNumberCallback(this, 1);
        SupplierFunction factoryproducer = new SupplierFunction(23, factorycallback);
        OwnerSupplier ownerproducer = new OwnerSupplier(6, this);
        // The view model store owner is resolved lazily without synchronization. On the first
        // getValue, the factory from callback index 1 creates the view model in that owner's
        // store.
        Lazy ownerlazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(7, ownerproducer));
        KClass viewmodelclass = Reflection.getOrCreateKotlinClass(ConfirmChangeNumberViewModel.class);
    	StoreOwnerAccessor storeproducer = new StoreOwnerAccessor(ownerlazy, 6);
    	StoreOwnerAccessor extrasproducer = new StoreOwnerAccessor(ownerlazy, 7);
    	viewModelLazy = new ViewModelLazy(viewmodelclass, storeproducer, factoryproducer);
        BindingFactory bindingfactory = new BindingFactory(5);
    	bindingDelegate = new PropertyDelegate(bindingfactory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
        View view1 = getBinding().root.findViewById(2131363454);
        view1.getClass();
        // The toolbar's navigation action calls the shared onPriravikBackPressed function with
        // this fragment, rather than using the onBackHandler field.
        ToolbarHelper.setUp((Toolbar)view1, 2132018198, new StaticMethodReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 14), null);
        Lazy duplicatelazy = driverDuplicateArg;
    	// documentType alone decides the label. It is compared by equality, so null and any value
    	// other than the two known ones give no label.
    	String documenttype = ((DriverDuplicate)duplicatelazy.getValue()).documentType;
        // Label is shown only for known document types
        String documentlabel = null;
    	// Intrinsics.areEqual is null-safe. For "DRIVER_LICENSE" the first test loads its string.
    	// For "PASSPORT" the first test fails and the second loads its string.
    	if (Intrinsics.areEqual(documenttype, "DRIVER_LICENSE")) {
    		documentlabel = getString(2132018222);
    	} else if (Intrinsics.areEqual(documenttype, "PASSPORT")) {
    		documentlabel = getString(2132018223);
    	}
        // n becomes View.VISIBLE (0) when a label was found and View.GONE (8) otherwise. For
        // example, "PASSPORT" gives a label and 0, while an unknown type gives null and 8, and
        // setText(null) then leaves the hidden view empty.
        int n = 0;
        if (documentlabel != null) {
        	n = 0;
        } else {
        	n = 8;
        }
    	getBinding().documentTypeText.setVisibility(n);
    	getBinding().documentTypeText.setText(documentlabel);
    	// The lazy returns the same DriverDuplicate as the earlier read, so both reads see one
    	// object.
    	getBinding().nameText.setText(((DriverDuplicate)duplicatelazy.getValue()).name);
        // The raw phone string is passed through formatPhone before it is shown, so the display
        // format comes from that function.
        getBinding().phoneText.setText(PhoneFormatKt.formatPhone((String) phoneArg.getValue()));
	    getBinding().confirmButton.setOnClickListener(new ClickAction(18, this));
    	ViewModelLazy lazyviewmodel = viewModelLazy;
    	LiveData statuslivedata = ((ConfirmChangeNumberViewModel)lazyviewmodel.getValue()).state;
    	LifecycleOwner viewlifecycleowner = getViewLifecycleOwner();
    	ChangeNumberCallback statecallback = new ChangeNumberCallback(this, 0);
    	// The two subscriptions are independent. State goes to the rendering callback with index
    	// 0, and messages are forwarded one at a time to handleMsg.
    	statuslivedata.observe(viewlifecycleowner, new ObserverAdapter(2, statecallback));
    	LiveData livedata = ((ConfirmChangeNumberViewModel)lazyviewmodel.getValue()).messages;
    	LifecycleOwner viewlifecycleowner1 = getViewLifecycleOwner();
    	MethodReference observer = new MethodReference(1, this, ConfirmChangeNumberFragment.class, "handleMsg", "handleMsg(Lcom/priravik/feature/registration/confirm_change_number/ConfirmChangeNumberViewModel$Msg;)V", 0, 8);
    	livedata.observe(viewlifecycleowner1, new ObserverAdapter(2, observer));
    	// This coroutine block is also bound to the view lifecycle owner, so it is restarted with
    	// each new view.
    	LifecycleLaunches.launch(getViewLifecycleOwner(), new CoroutineBlock(this, null, 13));
    }

    public final FragmentConfirmChangeNumberBinding getBinding() {
        KProperty property = bindingProperties[0];
		return (FragmentConfirmChangeNumberBinding) bindingDelegate.getValue(this, property);
    }

    @Override
    public final View getAnchorView() {
		return getBinding().confirmButton;
    }

    public static final KProperty[] bindingProperties = { new PropertyReference1Impl(ConfirmChangeNumberFragment.class, "binding", "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentConfirmChangeNumberBinding;", 0) };

    /** One message of the view model: a refused change is told. */
    public final void handleMsg(ConfirmChangeNumberViewModel.Msg msg) {
        // All message handling lives in ConfirmChangeNumberNavigation, which receives this
        // fragment to act on.
        ConfirmChangeNumberNavigation.handleMsg(this, msg);
    }
}
