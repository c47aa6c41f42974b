package com.priravik.feature.preferences.ringtones.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityRingtonesBinding;
import unnamed.AdapterBuilders;
import unnamed.AdapterSpec;
import unnamed.BaseActivity;
import unnamed.BoundMethodRef;
import unnamed.CustomRingtoneEntry;
import unnamed.DelegatedProperty;
import unnamed.DelegatingAdapter;
import unnamed.DiffConfig;
import unnamed.DiffSettings;
import unnamed.EmptyItems;
import unnamed.ItemDelegateSpec;
import unnamed.LauncherContracts;
import unnamed.LazyDelegate;
import unnamed.ListState;
import unnamed.MutablePropertyRef;
import unnamed.PreviewPlayer;
import unnamed.PropertyRef;
import unnamed.ResultLauncher;
import unnamed.RingtoneEntry;
import unnamed.RingtoneHeader;
import unnamed.RingtoneSwitchEntry;
import unnamed.RingtonesBinders;
import unnamed.RingtonesCompanion;
import unnamed.RingtonesDecorations;
import unnamed.RingtonesInflater;
import unnamed.RingtonesLambdas;
import unnamed.RingtonesListener;
import unnamed.StaticLambdas;
import unnamed.Store;
import unnamed.StoreBinder;
import unnamed.StoreDelegates;
import unnamed.Toolbars;
import unnamed.ValueDelegate;
import unnamed.ViewBindingInflater;
import unnamed.ViewUtils;

/**
 * Screen for choosing ringtones, with state coming from a lazily created store.
 */
public final class RingtonesActivity extends BaseActivity {
    public static final RingtonesCompanion Companion = new RingtonesCompanion();
    public final LazyDelegate storeDelegate = StoreDelegates.lazyStore(null, new RingtonesLambdas(this, 5), 3);
    public final ValueDelegate bindingDelegate = new ValueDelegate();
    public final ResultLauncher permissionLauncher;
    public final ListState listState;
    public final PreviewPlayer previewPlayer;
    public final DelegatingAdapter adapter;
    /**
     * Index order is fixed: 0 is the store, 1 the binding.
     */
    public static final DelegatedProperty[] delegatedProperties = {new PropertyRef(RingtonesActivity.class, "store", "getStore()Lcom/priravik/tea/Store;"), new MutablePropertyRef(RingtonesActivity.class, "binding", "getBinding()Lcom/priravik/feature/preferences/impl/databinding/ActivityRingtonesBinding;")};

    /**
     * RingtoneEntry and CustomRingtoneEntry share a layout but use different binders. The header
     * binder holds no reference to this activity. The list starts empty.
     */
    public RingtonesActivity() {
        LauncherContracts contract = new LauncherContracts(3);
        this.permissionLauncher = (ResultLauncher) r(new RingtonesListener(this), contract);
        this.listState = new ListState();
        this.previewPlayer = new PreviewPlayer(this, 1);
        AdapterSpec spec = new AdapterSpec(EmptyItems.LIST);
        DiffSettings diffSettings = new DiffSettings();
        diffSettings.itemCallback = new StaticLambdas(25);
        spec.diffConfig = new DiffConfig(diffSettings);
        ItemDelegateSpec delegate = new ItemDelegateSpec();
        delegate.itemClass = RingtoneEntry.class;
        delegate.setLayout(2131558829);
        delegate.binder = new RingtonesBinders(this, 0);
        delegate = AdapterBuilders.chain(spec, delegate);
        delegate.itemClass = RingtoneSwitchEntry.class;
        delegate.setLayout(2131558852);
        delegate.binder = new RingtonesBinders(this, 1);
        delegate = AdapterBuilders.chain(spec, delegate);
        delegate.itemClass = RingtoneHeader.class;
        delegate.setLayout(2131558734);
        delegate.binder = new StaticLambdas(26);
        delegate = AdapterBuilders.chain(spec, delegate);
        delegate.itemClass = CustomRingtoneEntry.class;
        delegate.setLayout(2131558829);
        delegate.binder = new RingtonesBinders(this, 2);
        // CustomRingtoneEntry is registered here by build, not through chain.
        this.adapter = AdapterBuilders.build(spec, delegate, spec);
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(delegatedProperties[0], this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityRingtonesBinding binding = (ActivityRingtonesBinding) ViewBindingInflater.inflate(this, RingtonesInflater.INSTANCE, 12);
        // A null binding ends setup early, and the store is never bound.
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(delegatedProperties[1], binding);
        View findViewById = findViewById(2131363454);
        findViewById.getClass();
        // The toolbar menu click listener is set after this call, so if setUp installed one of its
        // own, the later one replaces it.
        Toolbars.setUp((Toolbar) findViewById, 2132017192, new RingtonesLambdas(this, 0), 2131689475, 8);
        View findViewById2 = findViewById(2131363454);
        findViewById2.getClass();
        ((Toolbar) findViewById2).setOnMenuItemClickListener(new RingtonesListener(this));
        ((ActivityRingtonesBinding) this.bindingDelegate.getValue(delegatedProperties[1], this)).recyclerView.setItemAnimator(null);
        ((ActivityRingtonesBinding) this.bindingDelegate.getValue(delegatedProperties[1], this)).recyclerView.h(ViewUtils.itemDecoration(this, new RingtonesDecorations(1, this)));
        ((ActivityRingtonesBinding) this.bindingDelegate.getValue(delegatedProperties[1], this)).recyclerView.setAdapter(this.adapter);
        // Bound last, after the list is configured, so render and handleNews run only once the
        // adapter is attached.
        StoreBinder.bind(getStore(), this, new BoundMethodRef(1, this, RingtonesActivity.class, "render", "render(Lcom/priravik/feature/preferences/ringtones/presentation/RingtonesState;)V", 0, 19), new BoundMethodRef(1, this, RingtonesActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/ringtones/presentation/RingtonesNews;)V", 0, 20));
    }
}
