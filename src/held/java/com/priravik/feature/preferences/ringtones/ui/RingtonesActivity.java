/*
 * Sets up a ringtone list screen: the constructor builds a diffing delegate adapter for four item
 * classes and creates the permission launcher, list state and preview player. onCreate then stores
 * the view binding, sets up the toolbar and its menu listener, and attaches the adapter and an
 * item decoration to the recycler view. Last, it binds the store, so render and handleNews get
 * state and news. The binding delegate holds shared state. It must be set in onCreate before
 * anything reads it through delegatedProperties[1].
 */
package com.priravik.feature.preferences.ringtones.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.preferences.impl.databinding.ActivityRingtonesBinding;
import adapter.AdapterDsl;
import adapter.AdapterBuilder;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.BoundMethodRef;
import com.priravik.feature.preferences.ringtones.ui.CustomRingtoneEntry;
import kotlin.reflect.KProperty;
import adapter.DelegateAdapter;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import kotlin.collections.CollectionsKt;
import adapter.DelegateBuilder;
import com.priravik.feature.preferences.LauncherContracts;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.feature.preferences.ListState;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import com.priravik.driver.util.ViewUtils;

/**
 * Screen for choosing ringtones, with state coming from a lazily created store.
 */
public final class RingtonesActivity extends BaseActivity {
    public static final RingtonesCompanion Companion = new RingtonesCompanion();
    public final ReadOnlyProperty storeDelegate = StoreDelegates.retainedStore(null, new RingtonesLambdas(this, 5));
    public final ReadWriteProperty bindingDelegate = Delegates.INSTANCE.notNull();
    /**
     * Final, so it is assigned in the constructor and exists before onCreate runs.
     */
    public final ActivityResultLauncher permissionLauncher;
    public final ListState listState;
    public final PreviewPlayer previewPlayer;
    public final DelegateAdapter adapter;
    /**
     * Index order is fixed: 0 is the store, 1 the binding.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(RingtonesActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new MutablePropertyReference1Impl(RingtonesActivity.class, "binding", "getBinding()Lcom/priravik/feature/preferences/impl/databinding/ActivityRingtonesBinding;", 0)};

    /**
     * RingtoneEntry and CustomRingtoneEntry share a layout but use different binders. The header
     * binder holds no reference to this activity. The list starts empty.
     */
    public RingtonesActivity() {
        LauncherContracts contract = new LauncherContracts(3);
        // Gets its own RingtonesListener instance. A second instance becomes the toolbar menu
        // listener in onCreate.
        this.permissionLauncher = (ActivityResultLauncher) r(new RingtonesListener(this), contract);
        this.listState = new ListState();
        this.previewPlayer = new PreviewPlayer(this, 1);
        AdapterBuilder spec = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diffSettings = new DiffCallbackBuilder();
        // Uses a StaticLambdas instance, so item identity checks hold no reference to this
        // activity.
        diffSettings.itemsTheSame = new StaticLambdas(25);
        spec.diffCallback = new DiffCallback(diffSettings);
        DelegateBuilder delegate = new DelegateBuilder();
        delegate.itemClass = RingtoneEntry.class;
        delegate.layout(2131558829);
        delegate.binder = new RingtonesBinders(this, 0);
        // addDelegate takes the filled builder and returns the one the next item class fills in,
        // so each step reassigns delegate.
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = RingtoneSwitchEntry.class;
        delegate.layout(2131558852);
        delegate.binder = new RingtonesBinders(this, 1);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = RingtoneHeader.class;
        delegate.layout(2131558734);
        delegate.binder = new StaticLambdas(26);
        delegate = AdapterDsl.addDelegate(spec, delegate);
        delegate.itemClass = CustomRingtoneEntry.class;
        delegate.layout(2131558829);
        delegate.binder = new RingtonesBinders(this, 2);
        // CustomRingtoneEntry is registered here by build, not through chain.
        this.adapter = AdapterDsl.build(spec, delegate);
    }

    /**
     * Reads through storeDelegate with index 0 of delegatedProperties. That index must stay the
     * store entry.
     */
    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding comes back null when setContentBinding does not produce one. The check below
        // handles that case.
        ActivityRingtonesBinding binding = (ActivityRingtonesBinding) setContentBinding(RingtonesInflater.INSTANCE, false);
        // A null binding ends setup early, and the store is never bound.
        if (binding == null) {
            return;
        }
        // Must come before any binding read below. A Delegates.notNull property throws
        // IllegalStateException if read before it is set.
        this.bindingDelegate.setValue(this, delegatedProperties[1], binding);
        // The toolbar is found through the activity's view tree, not the binding root. getClass
        // throws NullPointerException if no view has that id, and the cast fails if it is not a
        // Toolbar.
        View findViewById = findViewById(2131363454);
        findViewById.getClass();
        // The toolbar menu click listener is set after this call, so if setUp installed one of its
        // own, the later one replaces it.
        ToolbarHelper.setUp((Toolbar) findViewById, 2132017192, new RingtonesLambdas(this, 0), 2131689475);
        // The toolbar is looked up again with the same id and checks, this time for the menu click
        // listener.
        View findViewById2 = findViewById(2131363454);
        findViewById2.getClass();
        ((Toolbar) findViewById2).setOnMenuItemClickListener(new RingtonesListener(this));
        ((ActivityRingtonesBinding) this.bindingDelegate.getValue(this, delegatedProperties[1])).recyclerView.setItemAnimator(null);
        ((ActivityRingtonesBinding) this.bindingDelegate.getValue(this, delegatedProperties[1])).recyclerView.h(ViewUtils.itemDecoration(this, new RingtonesDecorations(1, this)));
        ((ActivityRingtonesBinding) this.bindingDelegate.getValue(this, delegatedProperties[1])).recyclerView.setAdapter(this.adapter);
        // Bound last, after the list is configured, so render and handleNews run only once the
        // adapter is attached.
        StoreBindings.bind(getStore(), this, new BoundMethodRef(1, this, RingtonesActivity.class, "render", "render(Lcom/priravik/feature/preferences/ringtones/presentation/RingtonesState;)V", 0, 19), new BoundMethodRef(1, this, RingtonesActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/ringtones/presentation/RingtonesNews;)V", 0, 20));
    }
}
