/*
 * Runs an order review screen. The constructor builds a diffing list adapter for review items, and
 * onCreate wires a positive-check box, a comment field, a send button and the list before binding
 * the retained store to render and handleNews. render mirrors state into the views, and handleNews
 * reacts to one-off results. The isSent flag links the two: once a Sent news arrives, render keeps
 * the send button disabled whatever the state says, and the activity finishes with RESULT_OK.
 */
package com.priravik.feature.order_actions.order_review.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.order_actions.impl.databinding.ActivityOrderReviewBinding;
import adapter.AdapterBuilder;
import adapter.AdapterDsl;
import com.priravik.feature.order_actions.order_review.ui.BackPressFunctionRef;
import com.priravik.feature.BoundFunctionRef;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import android.app.Activity;
import android.widget.Toast;
import com.priravik.feature.order_actions.order_review.presentation.OrderReviewNews;
import com.priravik.feature.order_actions.order_review.presentation.OrderReviewState;
import adapter.DelegateAdapter;
import kotlin.collections.CollectionsKt;
import com.priravik.feature.IndexedClickListener;
import com.priravik.feature.IndexedLambda;
import com.priravik.feature.IndexedTextWatcher;
import adapter.DelegateBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.driver.ui.activities.BaseActivity;
import common.BackPressKt;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
public final class OrderReviewActivity extends BaseActivity {
    /**
     * Index 0 is used by getStore, and index 1 by getBinding and by onCreate when it stores the
     * binding.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(OrderReviewActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new MutablePropertyReference1Impl(OrderReviewActivity.class, "binding",
            "getBinding()Lcom/priravik/feature/order_actions/impl/databinding/ActivityOrderReviewBinding;", 0)};
    public static final MergedCompanion Companion = new MergedCompanion(21);
    /**
     * Set only by handleNews on a Sent news and never cleared, so the send button stays disabled
     * for the rest of this activity's life.
     */
    public boolean isSent;
    public final Lazy viewModel;
    public final ReadOnlyProperty storeDelegate;
    public final ReadWriteProperty bindingDelegate;
    public final DelegateAdapter adapter;

    public OrderReviewActivity() {
        OrderReviewProvider viewModelProvider = new OrderReviewProvider(this, 0);
        viewModel = LazyKt.lazy(viewModelProvider);
        storeDelegate = StoreDelegates.retainedStore(null, new OrderReviewProvider(this, 1));
        bindingDelegate = Delegates.INSTANCE.notNull();
        // The adapter starts with an empty list; items arrive through submitList in render, and
        // the two checks set below are given to the diff callback for comparing successive lists.
        AdapterBuilder adapterBuilder = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diffConfig = new DiffCallbackBuilder();
        diffConfig.itemsTheSame = new IndexedLambda(23);
        diffConfig.contentsTheSame = new OrderReviewItemCallback(this, 0);
        adapterBuilder.diffCallback = new DiffCallback(diffConfig);
        DelegateBuilder itemSpec = new DelegateBuilder();
        // The single item delegate handles OrderReviewItem entries with the given layout, and its
        // binder fills each row.
        itemSpec.itemClass = OrderReviewItem.class;
        itemSpec.layout(2131558784);
        itemSpec.binder = new OrderReviewItemCallback(this, 1);
        adapter = AdapterDsl.build(adapterBuilder, itemSpec);
    }

    public final ActivityOrderReviewBinding getBinding() {
        KProperty property = bindingProperties[1];
        return (ActivityOrderReviewBinding) bindingDelegate.getValue(this, property);
    }

    public final Store getStore() {
        KProperty property = bindingProperties[0];
        return (Store) storeDelegate.getValue(this, property);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityOrderReviewBinding binding = (ActivityOrderReviewBinding) setContentBinding(OrderReviewBindingInflater.INSTANCE, false);
        // A null binding stops setup before any listener, adapter or store is attached.
        if (binding == null) {
            return;
        }
        KProperty property = bindingProperties[1];
        bindingDelegate.setValue(this, property, binding);
        View view = getBinding().rootView.findViewById(2131363454);
        view.getClass();
        ToolbarHelper.setUp((Toolbar) view, 2132017256, new BackPressFunctionRef(0, this, BackPressKt.class, "onPriravikBackPressed",
                "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 7), null);
        getBinding().reviewCheck.setOnCheckedChangeListener(new OrderReviewCheckedListener(0, this));
        getBinding().commentInput.addTextChangedListener(new IndexedTextWatcher(11, this));
        getBinding().sendButton.setOnClickListener(new IndexedClickListener(14, this));
        getBinding().recyclerView.setItemViewCacheSize(6);
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(adapter);
        // Binding happens after the listeners and adapter are in place, so the first state
        // rendered can fill the list and the controls.
        StoreBindings.bind(getStore(), this,
                new BoundFunctionRef(1, this, OrderReviewActivity.class, "render",
                "render(Lcom/priravik/feature/order_actions/order_review/presentation/OrderReviewState;)V", 0, 11),
                new BoundFunctionRef(1, this, OrderReviewActivity.class, "handleNews",
                "handleNews(Lcom/priravik/feature/order_actions/order_review/presentation/OrderReviewNews;)V", 0, 12));
    }

    /** Shows the review: the good-client check, the reasons of that kind, and the send button while nothing is on its way. */
    public final void render(OrderReviewState state) {
        // setChecked with a changed value calls the listener set in onCreate; comparing first
        // means a state that already matches the box does not fire that listener again.
        if (getBinding().reviewCheck.isChecked() != state.getPositive()) {
            getBinding().reviewCheck.setChecked(state.getPositive());
        }
        adapter.submitList(state.getItems());
        // For example, a state with sending false but isSent true still gives a disabled button;
        // only sending false together with isSent false enables it.
        getBinding().sendButton.setEnabled(!state.getSending() && !isSent);
    }

    /** A sent review closes the screen with RESULT_OK (telling the server's word, if any); problems are told. */
    public final void handleNews(OrderReviewNews news) {
        if (news instanceof OrderReviewNews.Sent) {
            // isSent is set before finish, so any render that still arrives cannot re-enable
            // sending.
            isSent = true;
            String message = ((OrderReviewNews.Sent) news).getMessage();
            Toast.makeText(this, message != null ? message : getString(com.priravik.R.string.order_review_sent), Toast.LENGTH_LONG).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (news instanceof OrderReviewNews.CommentRequired) {
            Toast.makeText(this, com.priravik.R.string.order_review_comment_required, Toast.LENGTH_LONG).show();
        } else {
            // Any news that is neither Sent nor CommentRequired is read as ShowError; a null
            // message falls back to the generic error string.
            String message = ((OrderReviewNews.ShowError) news).getMessage();
            Toast.makeText(this, message != null ? message : getString(com.priravik.R.string.ErrorExcl), Toast.LENGTH_LONG).show();
        }
    }
}
