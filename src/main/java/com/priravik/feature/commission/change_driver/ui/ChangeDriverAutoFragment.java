/*
 * Shows the driver-auto commission options as a selectable list, sends the user's choices to a
 * store, and draws the store's state. The constructor builds one diffing delegate adapter for the
 * life of the fragment. onViewCreated attaches that adapter, wires the action button, and binds
 * the store to the view lifecycle. RenderFunction and NewsFunction call back into render and
 * handleNews through the static access methods. render submits the current items, and bindItem
 * fills each row and sends ItemSelected on a row tap or radio check. onDestroyView detaches the
 * adapter again.
 */
package com.priravik.feature.commission.change_driver.ui;

import android.os.Bundle;
import android.view.View;

import adapter.AdapterBuilder;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import adapter.DelegateViewHolder;
import adapter.DiffCallbackBuilder;

import com.priravik.driver.ui.fragments.BaseFragment;

import com.priravik.feature.commission.R;
import com.priravik.feature.commission.change_driver.presentation.ChangeDriverEvent;
import com.priravik.feature.commission.change_driver.presentation.ChangeDriverNews;
import com.priravik.feature.commission.change_driver.presentation.ChangeDriverState;
import com.priravik.feature.commission.change_driver.presentation.ChangeDriverStoreFactory;
import com.priravik.feature.commission.databinding.FragmentChangeCommissionParamBinding;
import com.priravik.feature.commission.databinding.ItemChangeCommissionParamBinding;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;

import decoration.ItemDecorations;

import dimens.Dimensions;

import extensions.FragmentExtensions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlin.properties.ReadOnlyProperty;

import model.CommissionParamItem;
import model.DriverAutoParams;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class ChangeDriverAutoFragment extends BaseFragment {

    public ChangeDriverAutoFragment() {
        super(R.layout.fragment_change_commission_param);

        // The adapter starts empty; items arrive only through render's submitList.
        AdapterBuilder builder = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diff = new DiffCallbackBuilder();
        // Rows are the same item when their ids match. The casts rely on the list holding only
        // DriverAuto items, the one class registered with the delegate below.
        diff.areItemsTheSame((it1, it2) ->
                ((CommissionParamItem.DriverAuto) it1).getId() == ((CommissionParamItem.DriverAuto) it2).getId());
        builder.diffCallback(diff.build());
        DelegateBuilder delegate = new DelegateBuilder();
        delegate.itemClass(CommissionParamItem.DriverAuto.class);
        delegate.layout(R.layout.item_change_commission_param);
        // Runs for each row bind and hands the holder's root view to bindItem.
        delegate.content((it, item) -> {
            View itemView = ((DelegateViewHolder) it).itemView;
            bindItem(itemView, (CommissionParamItem.DriverAuto) item);
            return Unit.INSTANCE;
        });
        builder.addDelegate(delegate);
        // Built once per fragment instance, so the same adapter is re-attached to each new view
        // and keeps its list across view recreation.
        adapter = builder.build();
    }

    // 3 is the default-arguments mask: the first two parameters take their defaults
    private final ReadOnlyProperty store = StoreDelegates.retainedStore(null, this::createStore);
    /**
     * Binds the fragment's root view, so getBinding is usable only while the view exists, from
     * onViewCreated until onDestroyView.
     */
    private final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, it -> FragmentChangeCommissionParamBinding.bind(requireView()));

    private final DelegateAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching drops the RecyclerView's link to the fragment-lived adapter, so the adapter
        // does not keep the destroyed view hierarchy reachable.
        getBinding().rvItems.setAdapter(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().tvTitle.setText(resources.R.string.change_driver_auto_title);
        getBinding().tvDescription.setText(resources.R.string.change_driver_auto_description);

        getBinding().rvItems.setAdapter(adapter);
        // With no item animator, selection changes redraw in place without change animations.
        getBinding().rvItems.setItemAnimator(null);
        // spacing before every item except the first one
        getBinding().rvItems.addItemDecoration(ItemDecorations.spacing(requireContext(),
                Dimensions.dpToPx(requireContext(), 16), 0, (item, position) ->
                (Integer) position > 0, 4, null));
        getBinding().btnAction.setOnClickListener(it -> {
            getStore().accept(ChangeDriverEvent.UserAction.ActionButtonClicked.INSTANCE);
        });

        // Scoped to the view lifecycle owner, so the subscription follows this view instance.
        // States go to render and news goes to handleNews.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(), new RenderFunction(this), new NewsFunction(this));
    }

    private Store getStore() {
        // propertyRefs[0] describes store; the delegate takes the owner and that property.
        return (Store) store.getValue(this, propertyRefs[0]);
    }

    private FragmentChangeCommissionParamBinding getBinding() {
        return (FragmentChangeCommissionParamBinding) binding.getValue(this, propertyRefs[1]);
    }

    /**
     * Static bridge that lets NewsFunction in this package reach the private handleNews;
     * accessRender does the same for render.
     */
    public static final void accessHandleNews(ChangeDriverAutoFragment fragment, ChangeDriverNews news) {
        fragment.handleNews(news);
    }

    public static final void accessRender(ChangeDriverAutoFragment fragment, ChangeDriverState state) {
        fragment.render(state);
    }

    /**
     * Only Close is handled, by navigating up one level; any other news value throws
     * NoWhenBranchMatchedException.
     */
    private void handleNews(ChangeDriverNews news) {
        if (Intrinsics.areEqual(news, ChangeDriverNews.Close.INSTANCE)) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private void render(ChangeDriverState state) {
        // The params data can be null, and then null is passed to submitList. onListSubmitted is
        // passed as the completion callback.
        DriverAutoParams params = (DriverAutoParams) state.getParams().getData();
        adapter.submitList(params != null ? params.getItems() : null, () -> {
            FragmentExtensions.onListSubmitted(ChangeDriverAutoFragment.this);
        });
    }

    private void bindItem(View view, CommissionParamItem.DriverAuto item) {
        ItemChangeCommissionParamBinding binding = ItemChangeCommissionParamBinding.bind(view);

        // Clears the listener first, so restoring a rebound row's checked state does not send
        // ItemSelected without a user action.
        binding.rbSelect.setOnCheckedChangeListener(null);
        binding.rbSelect.setChecked(item.isSelected());
        // Only a check sends an event. A radio button turning unchecked sends nothing.
        binding.rbSelect.setOnCheckedChangeListener((btn, checked) -> {
            if (checked) {
                getStore().accept(new ChangeDriverEvent.UserAction.ItemSelected(item));
            }
        });
        binding.tvTitle.setText(item.getTitle());
        binding.tvSubtitle.setText(item.getSubtitle());

        // Set explicitly for driver rows; ChangeTariffFragment uses the same row layout and never
        // touches the subtitle.
        binding.tvSubtitle.setVisibility(View.VISIBLE);
        // Tapping anywhere on the row sends the same event as checking the radio. The radio itself
        // changes only when a later state rebinds the row.
        view.setOnClickListener(v -> {
            getStore().accept(new ChangeDriverEvent.UserAction.ItemSelected(item));
        });
    }

    private Store createStore() {
        return ChangeDriverStoreFactory.create(this);
    }

    /**
     * Metadata for the two delegated properties. Index 0 must stay store and index 1 binding,
     * matching getStore and getBinding.
     */
    static final KProperty[] propertyRefs = {new PropertyReference1Impl(ChangeDriverAutoFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(ChangeDriverAutoFragment.class, "binding", "getBinding()Lcom/priravik/feature/commission/databinding/FragmentChangeCommissionParamBinding;", 0)};
}
