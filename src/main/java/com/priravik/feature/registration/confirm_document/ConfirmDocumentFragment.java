/*
 * Lets the user enter and confirm a document number during registration. The constructor only sets
 * up lazies: navigation arguments, four handlers, the view model and the binding. onViewCreated
 * sets the toolbar's navigation action and configures the document input with a text watcher,
 * EditTextHelper setup and a click listener. It then observes the view model's state and messages
 * with the view lifecycle owner, passing each message to handleMsg and on to
 * ConfirmDocumentNavigation.
 */
package com.priravik.feature.registration.confirm_document;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.registration.BindingFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragmentArgs;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentViewModel;
import com.priravik.feature.registration.CoroutineBlock;
import com.priravik.feature.registration.confirm_document.DocumentAction;
import com.priravik.feature.registration.DocumentCallback;
import com.priravik.feature.registration.DocumentClickListener;
import com.priravik.feature.registration.confirm_document.EditTextHelper;
import com.priravik.feature.registration.impl.databinding.FragmentConfirmDocumentBinding;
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
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.registration.SupplierFunction;
import com.priravik.feature.registration.TextChangeWatcher;
import kotlin.LazyThreadSafetyMode;
import helpers.ToolbarHelper;

public final class ConfirmDocumentFragment extends BaseFragment {

    public final ViewBindingProperty bindingDelegate;
    public final NavArgsLazy viewModelDelegate;
    public final ViewModelLazy viewModelLazy;
    public final Lazy onDocumentChangedHandler;
    public final Lazy onDocumentClickHandler;
    public final Lazy onDocumentEditHandler;
    public final Lazy onBackHandler;

    public ConfirmDocumentFragment() {
    	super(2131558562);
    	// NavArgsLazy builds ConfirmDocumentFragmentArgs on first getValue from the bundle that
    	// the supplier with index 24 returns.
    	viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ConfirmDocumentFragmentArgs.class), new SupplierFunction(24, this));
        // Action index 0 is the toolbar navigation action created in onViewCreated. Indexes 1 to 4
        // back these four lazy handlers, each built only when first used.
        DocumentAction backhandlersource = new DocumentAction(this, 1);
    	onBackHandler = LazyKt.lazy(backhandlersource);
        DocumentAction documentchangedhandler = new DocumentAction(this, 2);
        onDocumentChangedHandler = LazyKt.lazy(documentchangedhandler);
        DocumentAction documentclickhandlersource = new DocumentAction(this, 3);
        onDocumentClickHandler = LazyKt.lazy(documentclickhandlersource);
        DocumentAction documenteditasource = new DocumentAction(this, 4);
    	onDocumentEditHandler = LazyKt.lazy(documenteditasource);
        DocumentCallback factorycallback = new DocumentCallback(this, 1);
        SupplierFunction factoryproducer = new SupplierFunction(25, factorycallback);
        OwnerSupplier ownerproducer = new OwnerSupplier(8, this);
        // The store owner is resolved lazily without synchronization. The factory from callback
        // index 1 creates the view model on the first getValue.
        Lazy ownerlazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(9, ownerproducer));
        KClass viewmodelclass = Reflection.getOrCreateKotlinClass(ConfirmDocumentViewModel.class);
    	StoreOwnerAccessor storeproducer = new StoreOwnerAccessor(ownerlazy, 8);
    	StoreOwnerAccessor extrasproducer = new StoreOwnerAccessor(ownerlazy, 9);
    	viewModelLazy = new ViewModelLazy(viewmodelclass, storeproducer, factoryproducer);
        BindingFactory bindingfactory = new BindingFactory(6);
    	bindingDelegate = new PropertyDelegate(bindingfactory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	view.getClass();
        View view1 = getBinding().root.findViewById(2131363454);
        view1.getClass();
        ToolbarHelper.setUp((Toolbar)view1, 2132018198, new DocumentAction(this, 0), null);
	    // The watcher holds this fragment, so every edit of the document input reaches it while
	    // this view exists.
	    getBinding().documentInput.addTextChangedListener(new TextChangeWatcher(4, this));
	    EditTextHelper.configure(getBinding().documentInput);
    	// This click listener is built from an index alone and holds no reference to the fragment.
    	getBinding().documentInput.setOnClickListener(new DocumentClickListener(0));
    	ViewModelLazy lazyviewmodel = viewModelLazy;
    	LiveData statuslivedata = ((ConfirmDocumentViewModel)lazyviewmodel.getValue()).state;
    	LifecycleOwner viewlifecycleowner = getViewLifecycleOwner();
    	DocumentCallback statecallback = new DocumentCallback(this, 0);
    	// State changes go to the callback with index 0, and only while the view lifecycle is
    	// active.
    	statuslivedata.observe(viewlifecycleowner, new ObserverAdapter(3, statecallback));
    	LiveData livedata = ((ConfirmDocumentViewModel)lazyviewmodel.getValue()).messages;
    	LifecycleOwner viewlifecycleowner1 = getViewLifecycleOwner();
    	MethodReference observer = new MethodReference(1, this, ConfirmDocumentFragment.class, "handleMsg", "handleMsg(Lcom/priravik/feature/registration/confirm_document/ConfirmDocumentViewModel$Msg;)V", 0, 9);
    	// Each message reaches handleMsg through a method reference bound to this fragment.
    	livedata.observe(viewlifecycleowner1, new ObserverAdapter(3, observer));
    	// The coroutine block with index 14 runs on the view lifecycle and is started again for
    	// each new view.
    	LifecycleLaunches.launch(getViewLifecycleOwner(), new CoroutineBlock(this, null, 14));
    }

    public final FragmentConfirmDocumentBinding getBinding() {
        // The binding delegate uses the "binding" property reference from the static array, which
        // is built once per class.
        KProperty property = bindingProperties[0];
		return (FragmentConfirmDocumentBinding) bindingDelegate.getValue(this, property);
    }

    public static final KProperty[] bindingProperties = { new PropertyReference1Impl(ConfirmDocumentFragment.class, "binding", "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentConfirmDocumentBinding;", 0) };

    /** One message of the view model: an empty number is told. */
    public final void handleMsg(ConfirmDocumentViewModel.Msg msg) {
        // All message handling is done in ConfirmDocumentNavigation, with this fragment passed as
        // the target.
        ConfirmDocumentNavigation.handleMsg(this, msg);
    }
}
