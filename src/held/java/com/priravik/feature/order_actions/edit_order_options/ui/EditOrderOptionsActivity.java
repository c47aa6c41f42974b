/*
 * Shows the options of one order for a chosen action, loading them through a store and listing
 * them with an adapter that has three item layouts. The order id, action and call-client flag come
 * from intent extras. onCreate reads them and sends LoadOrderOptions only on a fresh start.
 * onNewIntent reads them from the replacement intent and always sends a new load. Store state goes
 * to render and news goes to handleNews. Every view access goes through getBinding, so it depends
 * on onCreate having set the binding first.
 */
package com.priravik.feature.order_actions.edit_order_options.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.LinkedHashMap;
import java.util.Locale;

import com.priravik.feature.order_actions.impl.databinding.ActivityEditOptionsBinding;
import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import adapter.AdapterDsl;
import com.priravik.driver.ui.activities.BaseActivity;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import kotlin.jvm.internal.Intrinsics;
import adapter.DelegateBuilder;
import adapter.DelegateAdapter;
import com.priravik.feature.order_actions.edit_order_options.ui.ListItem;
import com.priravik.feature.order_actions.edit_order_options.presentation.LoadOrderOptions;
import com.priravik.feature.MethodRef;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import kotlin.properties.ReadOnlyProperty;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;

public final class EditOrderOptionsActivity extends BaseActivity {
    /**
     * Index 0 describes the store and index 1 the binding, and getStore and getBinding read them
     * in that order.
     */
    public static final KProperty[] PROPERTIES;
    public static final OrderOptionsCompanion COMPANION;
    public final ReadOnlyProperty storeDelegate;
    public final ReadWriteProperty bindingDelegate;
    public final ActivityResultLauncher resultLauncher;
    public final ActivityResultLauncher secondResultLauncher;
    public final DelegateAdapter adapter;
    public final LinkedHashMap optionsMap;

    static {
        PROPERTIES = new KProperty[]{new PropertyReference1Impl(EditOrderOptionsActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new MutablePropertyReference1Impl(EditOrderOptionsActivity.class, "binding", "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityEditOptionsBinding;", 0)};
        COMPANION = new OrderOptionsCompanion(13);
    }

    public EditOrderOptionsActivity() {
        super();
        OrderOptionsLambda storeFactory = new OrderOptionsLambda(this, 0);
        this.storeDelegate = StoreDelegates.retainedStore(null, storeFactory);
        this.bindingDelegate = Delegates.INSTANCE.notNull();
        // Two separate launchers that start an activity for a result. Each has its own callback,
        // with index 0 and index 1, so results from the two launches are handled differently.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.registerForResult(new OrderOptionsResultCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
        this.resultLauncher = launcher;
        ActivityResultLauncher secondLauncher = (ActivityResultLauncher) this.registerForResult(new OrderOptionsResultCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
        this.secondResultLauncher = secondLauncher;
        // The adapter starts with an empty list. The diff callback sets only itemsTheSame, and
        // three delegates follow, all for ListItem, each with its own holder factory, layout and
        // binder index from 0 to 2.
        AdapterBuilder builder = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diffSettings = new DiffCallbackBuilder();
        diffSettings.itemsTheSame = new SharedItemCallback(26);
        builder.diffCallback = new DiffCallback(diffSettings);
        DelegateBuilder firstDelegate = new DelegateBuilder();
        firstDelegate.itemClass = ListItem.class;
        firstDelegate.holderFactory = new SharedHolderFactory(9);
        firstDelegate.layout(2131558841);
        firstDelegate.binder = new OrderOptionsBinder(this, 0);
        // addDelegate takes the delegate just configured and returns the DelegateBuilder that the
        // next lines fill in, and build takes the last one.
        DelegateBuilder secondDelegate = AdapterDsl.addDelegate(builder, firstDelegate);
        secondDelegate.itemClass = ListItem.class;
        secondDelegate.holderFactory = new SharedHolderFactory(10);
        secondDelegate.layout(2131558811);
        secondDelegate.binder = new OrderOptionsBinder(this, 1);
        DelegateBuilder thirdDelegate = AdapterDsl.addDelegate(builder, secondDelegate);
        thirdDelegate.itemClass = ListItem.class;
        thirdDelegate.holderFactory = new SharedHolderFactory(11);
        thirdDelegate.layout(2131558724);
        thirdDelegate.binder = new OrderOptionsBinder(this, 2);
        this.adapter = AdapterDsl.build(builder, thirdDelegate);
        // A LinkedHashMap iterates in insertion order, so anything built from optionsMap follows
        // the order in which entries were put.
        this.optionsMap = new LinkedHashMap<>();
    }

    // Formats a range whose bounds may each be missing; empty text when both are absent
    public static final String formatRange(EditOrderOptionsActivity activity, Number from, Number to) {
        String s = null;
        String fromText;
        if (from != null) {
            fromText = from.toString();
        } else {
            fromText = null;
        }
        String toText;
        if (to != null) {
            toText = to.toString();
        } else {
            toText = null;
        }
        // unicodeWrap isolates each number so it keeps its direction inside right-to-left text for
        // the default locale.
        BidiFormatter bidiFormatter = BidiFormatter.getInstance(Locale.getDefault());
        // Picks one of three string resources based on which bounds are present. For from=3 and
        // to=10, the two-argument string gets both values. For from=3 and to=null, the from-only
        // string gets "3". For from=null and to=10, the to-only string gets "10".
        if (fromText != null && toText != null) {
            s = activity.getString(2132017795, bidiFormatter.unicodeWrap(fromText), bidiFormatter.unicodeWrap(toText));
        } else if (fromText != null) {
            s = activity.getString(2132017796, bidiFormatter.unicodeWrap(fromText));
        } else if (toText != null) {
            s = activity.getString(2132017794, bidiFormatter.unicodeWrap(toText));
        }
        if (s == null) {
            return "";
        }
        return s;
    }

    public final ActivityEditOptionsBinding getBinding() {
        return (ActivityEditOptionsBinding) this.bindingDelegate.getValue(this, EditOrderOptionsActivity.PROPERTIES[1]);
    }

    public final Store getStore() {
        return (Store) this.storeDelegate.getValue(this, EditOrderOptionsActivity.PROPERTIES[0]);
    }

    /**
     * DELIVERY gets one label and every other action gets the other. The text is set only when it
     * differs, so a repeat call from onNewIntent with the same action leaves the view alone. The
     * click listener is replaced on each call.
     */
    public final void bindAction(OrderAction action) {
        String s;
        if (action == OrderAction.DELIVERY) {
            s = this.getString(2132017242);
        } else {
            s = this.getString(2132017415);
        }
        if (!Intrinsics.areEqual(this.getBinding().actionView.getText(), s)) {
            this.getBinding().actionView.setText(s);
        }
        this.getBinding().actionView.setOnClickListener(new OrderOptionsClickListener(this, 0));
    }

    @Override
    public final View getContent() {
        return this.getBinding().content;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditOptionsBinding binding = (ActivityEditOptionsBinding) setContentBinding(OrderOptionsBindingInflater.INSTANCE, false);
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(this, EditOrderOptionsActivity.PROPERTIES[1], binding);
        Toolbar toolbar = (Toolbar) this.getBinding().root.findViewById(2131363454);
        ToolbarHelper.setUp(toolbar, "", new OrderOptionsLambda(this, 1), null);
        // The title and action label are set on every creation. The load message is sent only
        // on a fresh start.
        // A missing order id becomes 0.
        long orderId = this.getIntent().getLongExtra("extra_order_id", 0L);
        String actionExtra = this.getIntent().getStringExtra("extra_order_action");
        // A missing action extra becomes "DEFAULT". The name is upper-cased with Locale.ROOT so
        // locale rules such as the Turkish dotted i cannot change it. valueOf throws
        // IllegalArgumentException for any name that is not an OrderAction constant.
        String actionName = (actionExtra == null ? "default" : actionExtra).toUpperCase(Locale.ROOT);
        OrderAction action = OrderAction.valueOf(actionName);
        String title;
        // DELIVERY gets its own title resource, and every other action shares a second one.
        if (action == OrderAction.DELIVERY) {
            title = this.getString(2132017797);
        } else {
            title = this.getString(2132017166);
        }
        ToolbarHelper.setTitle((Toolbar) this.getBinding().root.findViewById(2131363454), title);
        this.bindAction(action);
        if (savedInstanceState == null) {
            Store store = this.getStore();
            LoadOrderOptions message = new LoadOrderOptions(orderId, action);
            store.accept(message);
        }
        // With no item animator, list updates appear without change animations.
        this.getBinding().optionsList.setItemAnimator(null);
        this.getBinding().optionsList.setAdapter(this.adapter);
        boolean callToClientAvailable = this.getIntent().getBooleanExtra("extra_call_to_client_available", false);
        // 8 is View.GONE and 0 is View.VISIBLE. The button is hidden unless the extra is true, and
        // an absent extra counts as false.
        this.getBinding().callClientButton.setVisibility(!callToClientAvailable ? 8 : 0);
        this.getBinding().callClientButton.setOnClickListener(new OrderOptionsClickListener(this, 2));
        // Bound after the list and buttons are set up, so render and handleNews always find them
        // configured.
        StoreBindings.bind(this.getStore(), this, new MethodRef(1, this, EditOrderOptionsActivity.class, "render", "render(Lcom/priravik/feature/order_actions/edit_order_options/presentation/EditOrderOptionsState;)V", 0, 25), new MethodRef(1, this, EditOrderOptionsActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/order_actions/edit_order_options/presentation/EditOrderOptionsNews;)V", 0, 26));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read the new extras. The call-client visibility is
        // recomputed from the new intent.
        this.setIntent(intent);
        boolean callToClientAvailable = intent.getBooleanExtra("extra_call_to_client_available", false);
        this.getBinding().callClientButton.setVisibility(!callToClientAvailable ? 8 : 0);
        // The same parsing as in onCreate, so any change to extra names, defaults or the action
        // mapping must be made in both methods.
        long orderId = intent.getLongExtra("extra_order_id", 0L);
        String actionExtra = intent.getStringExtra("extra_order_action");
        String actionName = (actionExtra == null ? "default" : actionExtra).toUpperCase(Locale.ROOT);
        OrderAction action = OrderAction.valueOf(actionName);
        String title;
        if (action == OrderAction.DELIVERY) {
            title = this.getString(2132017797);
        } else {
            title = this.getString(2132017166);
        }
        ToolbarHelper.setTitle((Toolbar) this.getBinding().root.findViewById(2131363454), title);
        this.bindAction(action);
        // Unlike onCreate, this load is sent unconditionally, so every new intent reloads the
        // options for its order id and action.
        Store store = this.getStore();
        LoadOrderOptions message = new LoadOrderOptions(orderId, action);
        store.accept(message);
    }
}
