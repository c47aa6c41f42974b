package com.priravik.feature.registration.document;

import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.ArgsLazy;
import unnamed.BaseFragment;
import unnamed.BindingFactory;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.DocumentCallback;
import unnamed.DocumentClickListener;
import unnamed.DocumentLazyProducer;
import unnamed.DocumentResultListener;
import unnamed.EnterDocumentArgs;
import unnamed.EnterDocumentViewModel;
import unnamed.FragmentEnterDocumentBinding;
import unnamed.FragmentResults;
import unnamed.FunctionObserver;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyRef;
import unnamed.LazyValue;
import unnamed.LifecycleLaunches;
import unnamed.LifecycleOwnerRef;
import unnamed.MethodReference;
import unnamed.ObservableData;
import unnamed.OwnerProducerFunction;
import unnamed.PropertyDelegate;
import unnamed.PropertyInfo;
import unnamed.PropertyInfoImpl;
import unnamed.StoreOwnerAccessor;
import unnamed.SupplierFunction;
import unnamed.SuspendBlock;
import unnamed.TextChangeWatcher;
import unnamed.ViewModelDelegate;

/**
 * Form for a document's country, type, number and dates. The country and the dates are filled in
 * from picker screens.
 */
public final class EnterDocumentFragment extends BaseFragment {
    public static final PropertyInfo[] bindingProperties = {new PropertyInfoImpl(EnterDocumentFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/registration/impl/databinding/FragmentEnterDocumentBinding;")};
    public final ArgsLazy args = new ArgsLazy(ClassRefs.get(EnterDocumentArgs.class), new SupplierFunction(8, this));
    public final LazyValue editMode;
    public final LazyValue countryLabel;
    public final LazyValue documentTypeLabel;
    public final LazyValue numberLabel;
    public final LazyValue seriesLabel;
    public final LazyValue issuerLabel;
    public final LazyValue issueDateLabel;
    public final LazyValue expiryDateLabel;
    public final LazyValue nationalityLabel;
    public final LazyValue birthDateLabel;
    public final ViewModelDelegate formViewModel;
    public final PropertyDelegate binding;
    public final SimpleDateFormat dateFormat;

    public EnterDocumentFragment() {
        super(2131558575);
        // The edit flag and every label are resolved on first read.
        this.editMode = new LazyValue(new DocumentLazyProducer(this, 12));
        this.countryLabel = new LazyValue(new DocumentLazyProducer(this, 0));
        this.documentTypeLabel = new LazyValue(new DocumentLazyProducer(this, 1));
        this.numberLabel = new LazyValue(new DocumentLazyProducer(this, 2));
        this.seriesLabel = new LazyValue(new DocumentLazyProducer(this, 3));
        this.issuerLabel = new LazyValue(new DocumentLazyProducer(this, 4));
        this.issueDateLabel = new LazyValue(new DocumentLazyProducer(this, 5));
        this.expiryDateLabel = new LazyValue(new DocumentLazyProducer(this, 6));
        this.nationalityLabel = new LazyValue(new DocumentLazyProducer(this, 7));
        this.birthDateLabel = new LazyValue(new DocumentLazyProducer(this, 8));
        DocumentCallback factoryProducer = new DocumentCallback(this, 1);
        SupplierFunction factory = new SupplierFunction(9, factoryProducer);
        OwnerProducerFunction ownerProducer = new OwnerProducerFunction(17, this);
        LazyRef owner = Lazies.lazy(LazyMode.NONE, new OwnerProducerFunction(18, ownerProducer));
        ClassRef viewModelClass = ClassRefs.get(EnterDocumentViewModel.class);
        StoreOwnerAccessor storeProducer = new StoreOwnerAccessor(owner, 18);
        StoreOwnerAccessor extrasProducer = new StoreOwnerAccessor(owner, 19);
        this.formViewModel = new ViewModelDelegate(viewModelClass, storeProducer, factory, extrasProducer);
        this.binding = new PropertyDelegate(new BindingFactory(8));
        // Locale.ROOT keeps the output independent of the device locale. Day and month are two
        // digits and the year is four, joined by dots.
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Results coming back from the country and date pickers
        FragmentResults.setListener(this, "countries_request", new DocumentResultListener(this, 0));
        // These keys must equal the ones the pickers send results under, or this fragment never
        // receives them. Both are registered before the click listeners that open the pickers.
        FragmentResults.setListener(this, "date_picker_request", new DocumentResultListener(this, 1));
        getBinding().countryLayout.setEndIconOnClickListener(new DocumentClickListener(this, 0));
        getBinding().countryInput.setOnClickListener(new DocumentClickListener(this, 1));
        getBinding().issueDateInput.addTextChangedListener(new TextChangeWatcher(8, this));
        getBinding().documentTypeLayout.setEndIconOnClickListener(new DocumentClickListener(this, 2));
        getBinding().documentTypeInput.setOnClickListener(new DocumentClickListener(this, 3));
        getBinding().continueButton.setOnClickListener(new DocumentClickListener(this, 4));
        ObservableData state = getFormViewModel().state;
        LifecycleOwnerRef owner = getViewLifecycleOwner();
        DocumentCallback callback = new DocumentCallback(this, 0);
        // State and messages are both observed with the view lifecycle owner, so a new view
        // registers its own observers.
        state.observe(owner, new FunctionObserver(6, callback));
        LifecycleLaunches.launch(getViewLifecycleOwner(), new SuspendBlock(this, null, 22));
        ObservableData messages = getFormViewModel().messages;
        LifecycleOwnerRef messagesOwner = getViewLifecycleOwner();
        // Messages are dispatched to handleMsg through this reference. The descriptor string has
        // to match that method's signature.
        MethodReference handleMsg = new MethodReference(1, this, EnterDocumentFragment.class, "handleMsg",
                "handleMsg(Lcom/priravik/feature/registration/document/EnterDocumentViewModel$Msg;)V", 0, 1);
        messages.observe(messagesOwner, new FunctionObserver(6, handleMsg));
    }

    public final EnterDocumentArgs getViewModel() {
        return (EnterDocumentArgs) args.getValue();
    }

    public final FragmentEnterDocumentBinding getBinding() {
        return (FragmentEnterDocumentBinding) binding.getValue(bindingProperties[0], this);
    }

    /**
     * Maps a document type key to its display title. Keys must match exactly, case included, and
     * any unknown key gets the default title. A null key throws NullPointerException, because
     * switch on a String dereferences it.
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
     * View model behind the form, created on first call.
     */
    public final EnterDocumentViewModel getFormViewModel() {
        return (EnterDocumentViewModel) formViewModel.getValue();
    }
}
