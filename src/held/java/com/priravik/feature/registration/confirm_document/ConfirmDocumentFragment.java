package com.priravik.feature.registration.confirm_document;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.BaseFragment;
import unnamed.BindingFactory;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ConfigurableDelegate;
import unnamed.ConfirmDocumentFragmentArgs;
import unnamed.ConfirmDocumentViewModel;
import unnamed.CoroutineBlock;
import unnamed.DocumentAction;
import unnamed.DocumentCallback;
import unnamed.DocumentClickListener;
import unnamed.EditTextHelper;
import unnamed.FragmentConfirmDocumentBinding;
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
import unnamed.PropertyRef;
import unnamed.PropertyRefImpl;
import unnamed.SupplierFunction;
import unnamed.TextChangeWatcher;
import unnamed.ThreadSafetyMode;
import unnamed.ToolbarSetup;

/**
 * Screen with a document input, driven by the state and messages of ConfirmDocumentViewModel.
 */
public final class ConfirmDocumentFragment extends BaseFragment {

    public final ConfigurableDelegate bindingDelegate;
    public final NavArgsLazy viewModelDelegate;
    public final LazyViewModel viewModelLazy;
    public final LazyValue onDocumentChangedHandler;
    public final LazyValue onDocumentClickHandler;
    public final LazyValue onDocumentEditHandler;
    public final LazyValue onBackHandler;

    public ConfirmDocumentFragment() {
    	super(2131558562);
    	// Despite its name, this delegate resolves ConfirmDocumentFragmentArgs, not the view
    	// model, which comes from viewModelLazy.
    	viewModelDelegate = new NavArgsLazy(ClassRefs.of(ConfirmDocumentFragmentArgs.class), new SupplierFunction(24, this));
        DocumentAction backhandlersource = new DocumentAction(this, 1);
    	onBackHandler = new LazyValue(backhandlersource);
        DocumentAction documentchangedhandler = new DocumentAction(this, 2);
        onDocumentChangedHandler = new LazyValue(documentchangedhandler);
        DocumentAction documentclickhandlersource = new DocumentAction(this, 3);
        onDocumentClickHandler = new LazyValue(documentclickhandlersource);
        DocumentAction documenteditasource = new DocumentAction(this, 4);
    	onDocumentEditHandler = new LazyValue(documenteditasource);
        DocumentCallback factorycallback = new DocumentCallback(this, 1);
        SupplierFunction factoryproducer = new SupplierFunction(25, factorycallback);
        OwnerSupplier ownerproducer = new OwnerSupplier(8, this);
        // The view model store and the creation extras are both taken from this one lazily
        // resolved owner, so they always match.
        LazyHolder ownerlazy = Lazies.lazy(ThreadSafetyMode.NONE, new OwnerSupplier(9, ownerproducer));
        ClassRef viewmodelclass = ClassRefs.of(ConfirmDocumentViewModel.class);
    	OwnerGetter storeproducer = new OwnerGetter(ownerlazy, 8);
    	OwnerGetter extrasproducer = new OwnerGetter(ownerlazy, 9);
    	viewModelLazy = new LazyViewModel(viewmodelclass, storeproducer, factoryproducer, extrasproducer);
        BindingFactory bindingfactory = new BindingFactory(6);
    	bindingDelegate = new ConfigurableDelegate(bindingfactory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
        View view1 = getBinding().root.findViewById(2131363454);
        view1.getClass();
        ToolbarSetup.setup((Toolbar)view1, 2132018198, new DocumentAction(this, 0), null, 12);
	    // The watcher is attached before EditTextHelper.configure runs on the same input.
	    getBinding().documentInput.addTextChangedListener(new TextChangeWatcher(4, this));
	    EditTextHelper.configure(getBinding().documentInput);
    	// Clicks on the input get their own listener, separate from text changes.
    	getBinding().documentInput.setOnClickListener(new DocumentClickListener(0));
    	LazyViewModel lazyviewmodel = viewModelLazy;
    	ObservableData statuslivedata = ((ConfirmDocumentViewModel)lazyviewmodel.getValue()).state;
    	LifecycleSource viewlifecycleowner = getViewLifecycleOwner();
    	DocumentCallback statecallback = new DocumentCallback(this, 0);
    	// State is observed with the view's lifecycle owner, so updates stop when the view is
    	// destroyed.
    	statuslivedata.observe(viewlifecycleowner, new ObserverAdapter(3, statecallback));
    	ObservableData livedata = ((ConfirmDocumentViewModel)lazyviewmodel.getValue()).messages;
    	LifecycleSource viewlifecycleowner1 = getViewLifecycleOwner();
    	MethodReference observer = new MethodReference(1, this, ConfirmDocumentFragment.class, "handleMsg", "handleMsg(Lcom/priravik/feature/registration/confirm_document/ConfirmDocumentViewModel$Msg;)V", 0, 9);
    	// Messages go to handleMsg on their own stream, separate from state updates.
    	livedata.observe(viewlifecycleowner1, new ObserverAdapter(3, observer));
    	// Launched in the view lifecycle owner's scope, not the fragment's.
    	LifecycleScopes.launch(getViewLifecycleOwner(), new CoroutineBlock(this, null, 14));
    }

    public final FragmentConfirmDocumentBinding getBinding() {
        PropertyRef property = bindingProperties[0];
		return (FragmentConfirmDocumentBinding) bindingDelegate.getValue(property, this);
    }

    public static final PropertyRef[] bindingProperties = { new PropertyRefImpl(ConfirmDocumentFragment.class, "binding", "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentConfirmDocumentBinding;") };
}
