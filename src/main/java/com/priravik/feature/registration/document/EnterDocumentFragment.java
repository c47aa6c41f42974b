/*
 * Form for entering an identity document's country, type, number and dates, backed by a lazily
 * created view model. Ten lazy values are built by a producer bound to this fragment, each chosen
 * by an index. onViewCreated registers result listeners for the country and date pickers, click
 * handlers on the country and document-type fields, a watcher on the issue date and the continue
 * button. It then observes the view model's state and its messages; each message goes to
 * handleMsg, which hands it to DocumentNavigation. getDocumentTypeTitle maps a document-type key
 * to a display string.
 */
package com.priravik.feature.registration.document;

import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.navigation.NavArgsLazy;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.registration.BindingFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.registration.DocumentCallback;
import com.priravik.feature.registration.DocumentClickListener;
import com.priravik.feature.registration.document.DocumentLazyProducer;
import com.priravik.feature.registration.document.DocumentResultListener;
import com.priravik.feature.registration.document.EnterDocumentArgs;
import com.priravik.feature.registration.document.EnterDocumentViewModel;
import com.priravik.feature.registration.impl.databinding.FragmentEnterDocumentBinding;
import androidx.fragment.app.FragmentKt;
import com.priravik.feature.registration.document.FunctionObserver;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.priravik.feature.registration.LifecycleLaunches;
import androidx.lifecycle.LifecycleOwner;
import com.priravik.MethodReference;
import androidx.lifecycle.LiveData;
import com.priravik.feature.registration.OwnerProducerFunction;
import com.priravik.feature.registration.PropertyDelegate;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.registration.StoreOwnerAccessor;
import com.priravik.feature.registration.SupplierFunction;
import com.priravik.feature.registration.TextChangeWatcher;
import androidx.lifecycle.ViewModelLazy;

public final class EnterDocumentFragment extends BaseFragment {
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(EnterDocumentFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentEnterDocumentBinding;", 0)};
    /**
     * The arguments object is read lazily, so its bundle is parsed only on the first access.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EnterDocumentArgs.class), new SupplierFunction(8, this));
    public final Lazy editMode;
    public final Lazy countryLabel;
    public final Lazy documentTypeLabel;
    public final Lazy numberLabel;
    public final Lazy seriesLabel;
    public final Lazy issuerLabel;
    public final Lazy issueDateLabel;
    public final Lazy expiryDateLabel;
    public final Lazy nationalityLabel;
    public final Lazy birthDateLabel;
    public final ViewModelLazy formViewModel;
    public final PropertyDelegate binding;
    public final SimpleDateFormat dateFormat;

    public EnterDocumentFragment() {
        super(2131558575);
        // Like the nine labels below, this value is computed once, on first read, with
        // synchronized initialization.
        this.editMode = LazyKt.lazy(new DocumentLazyProducer(this, 12));
        this.countryLabel = LazyKt.lazy(new DocumentLazyProducer(this, 0));
        this.documentTypeLabel = LazyKt.lazy(new DocumentLazyProducer(this, 1));
        this.numberLabel = LazyKt.lazy(new DocumentLazyProducer(this, 2));
        this.seriesLabel = LazyKt.lazy(new DocumentLazyProducer(this, 3));
        this.issuerLabel = LazyKt.lazy(new DocumentLazyProducer(this, 4));
        this.issueDateLabel = LazyKt.lazy(new DocumentLazyProducer(this, 5));
        this.expiryDateLabel = LazyKt.lazy(new DocumentLazyProducer(this, 6));
        this.nationalityLabel = LazyKt.lazy(new DocumentLazyProducer(this, 7));
        this.birthDateLabel = LazyKt.lazy(new DocumentLazyProducer(this, 8));
        DocumentCallback factoryProducer = new DocumentCallback(this, 1);
        SupplierFunction factory = new SupplierFunction(9, factoryProducer);
        OwnerProducerFunction ownerProducer = new OwnerProducerFunction(17, this);
        // Unsynchronized lazy owner: the view model's store owner has to be resolved on a single
        // thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerFunction(18, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(EnterDocumentViewModel.class);
        StoreOwnerAccessor storeProducer = new StoreOwnerAccessor(owner, 18);
        StoreOwnerAccessor extrasProducer = new StoreOwnerAccessor(owner, 19);
        this.formViewModel = new ViewModelLazy(viewModelClass, storeProducer, factory);
        this.binding = new PropertyDelegate(new BindingFactory(8));
        // Pattern of two-digit day, two-digit month and four-digit year joined by dots;
        // Locale.ROOT keeps the output independent of the device locale, and each fragment owns
        // its own instance, since SimpleDateFormat is not thread-safe.
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Results coming back from the country and date pickers
        FragmentKt.setFragmentResultListener(this, "countries_request", new DocumentResultListener(this, 0));
        // A picker's result reaches this fragment only when it is set under the same key string;
        // registering a key again replaces its earlier listener, and the listener is bound to the
        // fragment's lifecycle, not the view's.
        FragmentKt.setFragmentResultListener(this, "date_picker_request", new DocumentResultListener(this, 1));
        getBinding().countryLayout.setEndIconOnClickListener(new DocumentClickListener(this, 0));
        getBinding().countryInput.setOnClickListener(new DocumentClickListener(this, 1));
        // Only the issue date field gets a text watcher; the other date fields get no watcher
        // here.
        getBinding().issueDateInput.addTextChangedListener(new TextChangeWatcher(8, this));
        getBinding().documentTypeLayout.setEndIconOnClickListener(new DocumentClickListener(this, 2));
        getBinding().documentTypeInput.setOnClickListener(new DocumentClickListener(this, 3));
        getBinding().continueButton.setOnClickListener(new DocumentClickListener(this, 4));
        LiveData state = getFormViewModel().state;
        LifecycleOwner owner = getViewLifecycleOwner();
        DocumentCallback callback = new DocumentCallback(this, 0);
        // State updates arrive only while the view lifecycle is at least started, and the observer
        // is removed with the view.
        state.observe(owner, new FunctionObserver(6, callback));
        LifecycleLaunches.launch(getViewLifecycleOwner(), new SuspendBlock(this, null, 22));
        LiveData messages = getFormViewModel().messages;
        LifecycleOwner messagesOwner = getViewLifecycleOwner();
        // Wraps handleMsg as a function value; FunctionObserver adapts it to an Observer, so each
        // emitted message calls handleMsg once.
        MethodReference handleMsg = new MethodReference(1, this, EnterDocumentFragment.class, "handleMsg",
                "handleMsg(Lcom/priravik/feature/registration/document/EnterDocumentViewModel$Msg;)V", 0, 1);
        messages.observe(messagesOwner, new FunctionObserver(6, handleMsg));
    }

    /**
     * Despite its name, this returns the navigation arguments from args; the view model comes from
     * getFormViewModel.
     */
    public final EnterDocumentArgs getViewModel() {
        return (EnterDocumentArgs) args.getValue();
    }

    public final FragmentEnterDocumentBinding getBinding() {
        return (FragmentEnterDocumentBinding) binding.getValue(this, bindingProperties[0]);
    }

    /**
     * Maps a document-type key to a string resource: for example, "passport" gives
     * getString(2132018242), and an unlisted key such as "other" falls to the default string; a
     * null key throws NullPointerException, since a Java switch on a String dereferences it.
     */
    public final String getDocumentTypeTitle(String str) {
        switch (str) {
            case "numberIdCard":
                return getString(2132018240);
            case "idNumber":
                return getString(2132018234);
            case "passport":
                return getString(2132018242);
            case "nik":
                return getString(2132018238);
            case "number":
                return getString(2132018239);
            case "multuPassport":
                return getString(2132018236);
            case "nationalId":
                return getString(2132018237);
            case "idCard":
                return getString(2132018233);
            case "turkishIdNumber":
                return getString(2132018245);
            case "bengalIdNumber":
                return getString(2132018227);
            case "identityCard":
                return getString(2132018235);
            case "numberIdentityCard":
                return getString(2132018241);
            case "thaiIdCard":
                return getString(2132018244);
            case "seriesAndNumber":
                return getString(2132018243);
            default:
                return getString(2132018246);
        }
    }

    /**
     * The first call creates the view model through the factory and the owner's store; later calls
     * return the same instance.
     */
    public final EnterDocumentViewModel getFormViewModel() {
        return (EnterDocumentViewModel) formViewModel.getValue();
    }

    /**
     * One message of the view model: an error is shown, the countries or the document types are opened to pick
     * from, and a taken application ends the flow.
     */
    public final void handleMsg(EnterDocumentViewModel.Msg msg) {
        // All routing is done by DocumentNavigation, which gets this fragment so it can show
        // errors and open pickers on it.
        DocumentNavigation.handleMsg(this, msg);
    }
}
