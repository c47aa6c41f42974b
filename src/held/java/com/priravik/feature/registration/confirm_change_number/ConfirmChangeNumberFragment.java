package com.priravik.feature.registration.confirm_change_number;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.registration.select_duplicate.DriverDuplicate;

import unnamed.BaseFragment;
import unnamed.BindingFactory;
import unnamed.ChangeNumberAction;
import unnamed.ChangeNumberCallback;
import unnamed.Checks;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClickAction;
import unnamed.ConfigurableDelegate;
import unnamed.ConfirmChangeNumberFragmentArgs;
import unnamed.ConfirmChangeNumberViewModel;
import unnamed.CoroutineBlock;
import unnamed.FragmentConfirmChangeNumberBinding;
import unnamed.FragmentExtensions;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.LifecycleScopes;
import unnamed.LifecycleSource;
import unnamed.MethodReference;
import unnamed.NavArgsLazy;
import unnamed.ObservableData;
import unnamed.ObserverAdapter;
import unnamed.OwnerGetter;
import unnamed.OwnerSupplier;
import unnamed.PhoneFormatter;
import unnamed.PropertyRef;
import unnamed.PropertyRefImpl;
import unnamed.StaticMethodReference;
import unnamed.SupplierFunction;
import unnamed.ThreadSafetyMode;
import unnamed.ToolbarSetup;

/**
 * Asks to confirm a phone number change for a found driver duplicate, showing its document type,
 * name and the phone.
 */
public final class ConfirmChangeNumberFragment extends BaseFragment {

    public final LazyValue phoneArg;
    public final LazyValue driverDuplicateArg;
    public final ConfigurableDelegate bindingDelegate;
    public final NavArgsLazy viewModelDelegate;
    public final LazyViewModel viewModelLazy;
    public final LazyValue onBackHandler;
    public final LazyValue onChangeClickHandler;

    public ConfirmChangeNumberFragment() {
    	super(2131558561);
    	// Despite its name, this delegate resolves ConfirmChangeNumberFragmentArgs, not the view
    	// model, which comes from viewModelLazy.
    	viewModelDelegate = new NavArgsLazy(ClassRefs.of(ConfirmChangeNumberFragmentArgs.class), new SupplierFunction(22, this));
        ChangeNumberAction changeclicksource = new ChangeNumberAction(this, 0);
    	onChangeClickHandler = new LazyValue(changeclicksource);
    	ChangeNumberAction backhandlersource = new ChangeNumberAction(this, 1);
    	onBackHandler = new LazyValue(backhandlersource);
    	ChangeNumberAction phonesource = new ChangeNumberAction(this, 2);
        phoneArg = new LazyValue(phonesource);
        ChangeNumberAction driverduplicatesource = new ChangeNumberAction(this, 3);
    	driverDuplicateArg = new LazyValue(driverduplicatesource);
        ChangeNumberCallback factorycallback = new ChangeNumberCallback(this, 1);
        SupplierFunction factoryproducer = new SupplierFunction(23, factorycallback);
        OwnerSupplier ownerproducer = new OwnerSupplier(6, this);
        // The view model store and the creation extras are both taken from this one lazily
        // resolved owner, so they always match.
        LazyHolder ownerlazy = Lazies.lazy(ThreadSafetyMode.NONE, new OwnerSupplier(7, ownerproducer));
        ClassRef viewmodelclass = ClassRefs.of(ConfirmChangeNumberViewModel.class);
    	OwnerGetter storeproducer = new OwnerGetter(ownerlazy, 6);
    	OwnerGetter extrasproducer = new OwnerGetter(ownerlazy, 7);
    	viewModelLazy = new LazyViewModel(viewmodelclass, storeproducer, factoryproducer, extrasproducer);
        BindingFactory bindingfactory = new BindingFactory(5);
    	bindingDelegate = new ConfigurableDelegate(bindingfactory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
        View view1 = getBinding().root.findViewById(2131363454);
        view1.getClass();
        // Toolbar navigation goes through the shared FragmentExtensions back handler instead of a
        // screen-specific action.
        ToolbarSetup.setup((Toolbar)view1, 2132018198, new StaticMethodReference(0, this, FragmentExtensions.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 14), null, 12);
        LazyValue duplicatelazy = driverDuplicateArg;
    	// Reading the duplicate resolves driverDuplicateArg once; the same lazy value supplies the
    	// name below.
    	String documenttype = ((DriverDuplicate)duplicatelazy.getValue()).documentType;
        // Label is shown only for known document types
        String documentlabel = null;
    	// Only these two exact values produce a label; any other value leaves documentlabel null.
    	if (Checks.areEqual(documenttype, "DRIVER_LICENSE")) {
    		documentlabel = getString(2132018222);
    	} else if (Checks.areEqual(documenttype, "PASSPORT")) {
    		documentlabel = getString(2132018223);
    	}
        // 0 is View.VISIBLE and 8 is View.GONE, so without a label the text view is removed from
        // the layout.
        int n = 0;
        if (documentlabel != null) {
        	n = 0;
        } else {
        	n = 8;
        }
    	getBinding().documentTypeText.setVisibility(n);
    	getBinding().documentTypeText.setText(documentlabel);
    	getBinding().nameText.setText(((DriverDuplicate)duplicatelazy.getValue()).name);
        // The phone is shown formatted; the argument value itself is left as it is.
        getBinding().phoneText.setText(PhoneFormatter.format((String) phoneArg.getValue()));
	    getBinding().confirmButton.setOnClickListener(new ClickAction(18, this));
    	LazyViewModel lazyviewmodel = viewModelLazy;
    	ObservableData statuslivedata = ((ConfirmChangeNumberViewModel)lazyviewmodel.getValue()).state;
    	LifecycleSource viewlifecycleowner = getViewLifecycleOwner();
    	ChangeNumberCallback statecallback = new ChangeNumberCallback(this, 0);
    	// State is observed with the view's lifecycle owner, so updates stop when the view is
    	// destroyed.
    	statuslivedata.observe(viewlifecycleowner, new ObserverAdapter(2, statecallback));
    	ObservableData livedata = ((ConfirmChangeNumberViewModel)lazyviewmodel.getValue()).messages;
    	LifecycleSource viewlifecycleowner1 = getViewLifecycleOwner();
    	MethodReference observer = new MethodReference(1, this, ConfirmChangeNumberFragment.class, "handleMsg", "handleMsg(Lcom/priravik/feature/registration/confirm_change_number/ConfirmChangeNumberViewModel$Msg;)V", 0, 8);
    	// Messages go to handleMsg on their own stream, separate from state updates.
    	livedata.observe(viewlifecycleowner1, new ObserverAdapter(2, observer));
    	// Launched in the view lifecycle owner's scope, not the fragment's.
    	LifecycleScopes.launch(getViewLifecycleOwner(), new CoroutineBlock(this, null, 13));
    }

    public final FragmentConfirmChangeNumberBinding getBinding() {
        PropertyRef property = bindingProperties[0];
		return (FragmentConfirmChangeNumberBinding) bindingDelegate.getValue(property, this);
    }

    @Override
    public final View getSnackbarAnchorView() {
		return getBinding().confirmButton;
    }

    public static final PropertyRef[] bindingProperties = { new PropertyRefImpl(ConfirmChangeNumberFragment.class, "binding", "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentConfirmChangeNumberBinding;") };
}
