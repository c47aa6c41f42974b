/*
 * Drives one feedback form screen. The constructor builds an adapter once, with an empty list and
 * a single delegate for TextCellItem rows. That adapter and a single text watcher are attached to
 * each new view in onViewCreated and detached in onDestroyView. onViewCreated also wires the
 * toolbar back arrow, four click listeners and the Store, which it binds to render and handleNews
 * for the view's lifecycle. A fragment result under "attached_order" is handled by callback 1,
 * registered once in onCreate.
 */
package com.priravik.feature.support.feedback.create_feedback.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import kotlin.collections.CollectionsKt;
import com.priravik.feature.support.feedback.create_feedback.ui.AdapterLambda;
import common.BackPressKt;
import com.priravik.feature.support.feedback.create_feedback.ui.BackPressedMethodReference;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.support.feedback.create_feedback.ui.CreateFeedbackBindingLambda;
import com.priravik.feature.support.feedback.create_feedback.ui.CreateFeedbackCallback;
import com.priravik.feature.support.feedback.create_feedback.ui.CreateFeedbackClickListener;
import com.priravik.feature.support.feedback.create_feedback.ui.CreateFeedbackProvider;
import app.feedback.create.CreateFeedbackViewModel;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import adapter.DelegateAdapter;
import com.priravik.feature.support.feedback.create_feedback.ui.FeedbackTextWatcher;
import com.priravik.feature.support.impl.databinding.FragmentCreateFeedbackBinding;
import androidx.fragment.app.FragmentKt;
import adapter.DelegateBuilder;
import com.priravik.feature.support.feedback.create_feedback.ui.KeyboardUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import adapter.AdapterDsl;
import adapter.AdapterBuilder;
import adapter.DiffCallback;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import androidx.lifecycle.ViewModelLazy;
import adapter.DiffCallbackBuilder;

public final class CreateFeedbackFragment extends BaseFragment {
    /**
     * Index 0 is used by getStore and index 1 by getBinding; each getter must pass its own entry
     * to its delegate.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(CreateFeedbackFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(CreateFeedbackFragment.class, "binding", "getBinding()Lcom/priravik/feature/support/impl/databinding/FragmentCreateFeedbackBinding;", 0)};

    /**
     * Valid only between onViewCreated and onDestroyView; getBinding outside that window has no
     * view to bind.
     */
    public final ViewBindingProperty binding$delegate;

    public final Lazy lazyAdapter$delegate;

    public final Lazy lazyHost$delegate;

    public final ReadOnlyProperty store$delegate;

    /**
     * One instance, so the watcher removed in onDestroyView is exactly the one added in
     * onViewCreated.
     */
    public final FeedbackTextWatcher textWatcher;

    public final ViewModelLazy viewModel$delegate;

    /**
     * Outlives the view: it is built once here and reattached to each new RecyclerView.
     */
    public final DelegateAdapter adapter;

    public CreateFeedbackFragment() {
        super(2131558565);
        this.lazyHost$delegate = LazyKt.lazy(new CreateFeedbackProvider(this, 1));
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CreateFeedbackViewModel.class), new ViewModelOwnerProducer(26, this));
        this.store$delegate = StoreDelegates.activityStore(null, new CreateFeedbackProvider(this, 2));
        this.binding$delegate = FragmentViewBindings.viewBindingFragment(this, new CreateFeedbackBindingLambda(this, 1));
        this.textWatcher = new FeedbackTextWatcher(5, this);
        this.lazyAdapter$delegate = LazyKt.lazy(new CreateFeedbackProvider(this, 3));
        // Starts with no items, and DiffCallback gets only an itemsTheSame rule.
        AdapterBuilder registryBuilder = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder wrappingConfig = new DiffCallbackBuilder();
        wrappingConfig.itemsTheSame = new AdapterLambda(13);
        registryBuilder.diffCallback = new DiffCallback(wrappingConfig);
        DelegateBuilder itemDelegate = new DelegateBuilder();
        // Rows of type TextCellItem inflate layout 2131558721 and are bound by callback 0.
        itemDelegate.itemClass = TextCellItem.class;
        itemDelegate.layout(2131558721);
        itemDelegate.binder = new CreateFeedbackCallback(this, 0);
        this.adapter = AdapterDsl.build(registryBuilder, itemDelegate);
    }

    public final CreateFeedbackViewModel getViewModel() {
        return (CreateFeedbackViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment itself as lifecycle owner, so a result set while this view
        // is gone is delivered once the fragment is started again.
        FragmentKt.setFragmentResultListener(this, "attached_order", new CreateFeedbackCallback(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both steps re-read the current focus and each is skipped when the activity has no
        // focused view.
        View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus != null) {
            KeyboardUtils.hide(currentFocus, true);
        }
        View currentFocus2 = requireActivity().getCurrentFocus();
        if (currentFocus2 != null) {
            currentFocus2.clearFocus();
        }
        // Detaching the watcher and adapter leaves the destroyed view without references to these
        // fragment-held objects; onViewCreated adds them back.
        getBinding().messageInput.removeTextChangedListener(this.textWatcher);
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) getBinding().toolbarLayout.findViewById(com.priravik.tabbar.R.id.toolbar);
        // The toolbar starts with an empty title, and the back arrow calls onPriravikBackPressed for
        // this fragment.
        ToolbarHelper.setUp(toolbar, "", new BackPressedMethodReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 17), null);
        ((MaterialButton) getBinding().bottomPanel.actionButton).setOnClickListener(new CreateFeedbackClickListener(this, 0));
        // The int passed to each listener tells which control was clicked: 0 action button, 1
        // attach-order changer, 2 payment-type changer, 3 attach-order label.
        getBinding().attachOrderChanger.setOnClickListener(new CreateFeedbackClickListener(this, 1));
        getBinding().paymentTypeChanger.setOnClickListener(new CreateFeedbackClickListener(this, 2));
        getBinding().attachOrderLabel.setOnClickListener(new CreateFeedbackClickListener(this, 3));
        getBinding().recyclerView.setAdapter(this.adapter);
        getBinding().messageInput.addTextChangedListener(this.textWatcher);
        // Bound to the view lifecycle owner, not the fragment, since both callbacks write into
        // views that are recreated with each onViewCreated.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(), new StoreMethodReference(1, this, CreateFeedbackFragment.class, "render", "render(Lcom/priravik/feature/support/feedback/create_feedback/presentation/CreateFeedbackState;)V", 0, 10), new StoreMethodReference(1, this, CreateFeedbackFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/support/feedback/create_feedback/presentation/CreateFeedbackNews;)V", 0, 11));
    }

    @Override
    public final View getRootView() {
        return getBinding().root;
    }

    public final FragmentCreateFeedbackBinding getBinding() {
        // The binding delegate is keyed by this fragment and the "binding" property entry.
        return (FragmentCreateFeedbackBinding) this.binding$delegate.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }
}
