/*
 * Shows the list of actions for a trip and closes itself once the store reports an action done.
 * The constructor builds one DelegateAdapter with a single delegate for OrderActionItem rows.
 * onViewCreated attaches that adapter to the recycler view and binds the store, sending every
 * state to render and every news to handleNews. render submits the state's items, and handleNews
 * shows a toast and goes back on Done, or shows the error on ShowError. The adapter is owned by
 * the fragment, so it outlives each view and is detached from the recycler view in onDestroyView.
 */
package com.priravik.shared.feature.shared_intercity.order.actions.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import adapter.AdapterBuilder;
import adapter.AdapterDsl;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.AdapterFactoryLambda;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import kotlin.jvm.internal.Reflection;
import com.priravik.tea.Store;
import kotlin.collections.CollectionsKt;
import adapter.DelegateBuilder;
import adapter.DelegateAdapter;
import com.priravik.MethodReference;
import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderActionsBinding;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import com.priravik.driver.common.ui.ToastUtils;
import common.BackPressKt;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsNews;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsState;
import com.priravik.shared.feature.shared_intercity.order.ViewModelLambda;

public final class SharedIntercityOrderActionsFragment extends BaseFragment {
    /**
     * Index 0 describes store and index 1 describes binding; getStore and both binding reads use
     * these indices, so the order must stay as is.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(SharedIntercityOrderActionsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(SharedIntercityOrderActionsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityOrderActionsBinding;", 0)};
    /**
     * The view model is resolved on the first getViewModel call, not at construction.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderActionsViewModel.class), new ViewModelLambda(23, this), null);
    /**
     * The store is built by OrderActionsStoreLambda with this fragment when getStore first reads
     * it.
     */
    public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new OrderActionsStoreLambda(this, 0));
    public final ViewBindingProperty binding$delegate = FragmentViewBindings.viewBindingFragment(this, new OrderActionsBindingLambda(15, this));
    public final DelegateAdapter adapter;

    public SharedIntercityOrderActionsFragment() {
        super(2131558642);
        // The list starts empty and is filled only by render through submitList.
        AdapterBuilder adapterBuilder = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder settingsBuilder = new DiffCallbackBuilder();
        // The diff callback decides item identity with AdapterFactoryLambda; only itemsTheSame is
        // set on the builder.
        settingsBuilder.itemsTheSame = new AdapterFactoryLambda(8);
        adapterBuilder.diffCallback = new DiffCallback(settingsBuilder);
        DelegateBuilder delegateBuilder = new DelegateBuilder();
        // Only OrderActionItem rows have a delegate; each is inflated from the given layout and
        // bound by OrderActionItemBinder, which receives this fragment.
        delegateBuilder.itemClass = OrderActionItem.class;
        delegateBuilder.layout(2131558819);
        delegateBuilder.binder = new OrderActionItemBinder(26, this);
        // The adapter is built once in the constructor, so the same instance is reattached each
        // time onViewCreated runs for a new view.
        adapter = AdapterDsl.build(adapterBuilder, delegateBuilder);
    }

    @Override
    public final void onDestroyView() {
        // Clearing the adapter drops the link between the long-lived adapter and the recycler view
        // of the view being destroyed.
        super.onDestroyView();
        ((FragmentSharedIntercityOrderActionsBinding) this.binding$delegate.getValue(this, delegatedProperties[1])).recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((FragmentSharedIntercityOrderActionsBinding) this.binding$delegate.getValue(this, delegatedProperties[1])).recyclerView.setAdapter(this.adapter);
        // The binding uses the view's lifecycle owner, so render and handleNews are called only
        // while a view exists.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(), new MethodReference(1, this, SharedIntercityOrderActionsFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/actions/presentation/SharedIntercityOrderActionsState;)V", 0, 22), new MethodReference(1, this, SharedIntercityOrderActionsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/actions/presentation/SharedIntercityOrderActionsNews;)V", 0, 23));
    }

    /** Shows the trip's actions. */
    public final void render(SharedIntercityOrderActionsState state) {
        // submitList compares the new items with the previous ones through the diff callback built
        // in the constructor.
        this.adapter.submitList(state.getItems());
    }

    /** Once the trip moved on, its message is shown and the actions close; a failure shows why. */
    public final void handleNews(SharedIntercityOrderActionsNews news) {
        if (news instanceof SharedIntercityOrderActionsNews.Done) {
            String message = ((SharedIntercityOrderActionsNews.Done) news).getMessage();
            // A null or empty message shows no toast, but the screen still closes below.
            if (message != null && !message.isEmpty()) {
                ToastUtils.INSTANCE.show(requireContext(), message, false);
            }
            BackPressKt.onPriravikBackPressed(this);
        } else if (news instanceof SharedIntercityOrderActionsNews.ShowError) {
            // Errors pass true to ToastUtils.show, where Done's message passes false.
            ToastUtils.INSTANCE.show(requireContext(), ((SharedIntercityOrderActionsNews.ShowError) news).getError().getMessage(), true);
        }
    }

    public final OrderActionsViewModel getViewModel() {
        return (OrderActionsViewModel) this.viewModel$delegate.getValue();
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }
}
