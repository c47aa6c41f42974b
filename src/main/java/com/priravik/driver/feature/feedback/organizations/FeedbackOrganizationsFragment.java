/*
 * Runs the feedback screen that lists organizations. It builds its view model lazily from
 * interactors held in Koin, binds the layout to that view model, and turns view-model events into
 * screen actions. Clicks on the back controls and the skip button go to the view model. Its
 * LiveData streams come back through small observer classes that show errors, toggle the progress
 * indicator, navigate to the types or create screen, or close the screen. All observers are tied
 * to the view lifecycle, so onViewCreated registers them afresh each time the view is created.
 */
package com.priravik.driver.feature.feedback.organizations;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.databinding.HelpFooterBinding;
import com.priravik.databinding.OrganizationsFragmentBinding;
import com.priravik.databinding.OrganizationsLayoutBinding;
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor;
import com.priravik.driver.domain.interactor.feedback.OrganizationsInteractor;
import com.priravik.driver.domain.model.feedback.FeedbackOrganization;
import com.priravik.driver.ui.base.BaseBindingFragment;
import com.priravik.driver.util.FragmentNavigator;
import com.priravik.driver.util.RecyclerViewDecorator;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.adapter.ItemIdSelector;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class FeedbackOrganizationsFragment extends BaseBindingFragment<OrganizationsFragmentBinding> {
    /**
     * Created once in the constructor and reused across view recreations; setupRecyclerView
     * attaches it to whichever list the current binding holds.
     */
    private final ItemAdapter<FeedbackOrganization, OrganizationViewHolder> adapter;
    private HashMap cachedViews;
    /**
     * Holds the view model: the first getValue call creates it in this fragment's ViewModelStore
     * through ViewModelFactoryProducer, and later calls return that same instance.
     */
    private final Lazy viewModelLazy;

    /**
     * Supplies the factory that createViewModelLazy uses; the 0 passed to Lambda is the function's
     * arity, since Function0 takes no arguments.
     */
    final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        // Builds the view model with interactors taken from the dependency container.
        final class ViewModelFactory implements ViewModelProvider.Factory {
            ViewModelFactory() {
            }

            /**
             * Both interactors come from the Koin container reached through this fragment, with no
             * qualifier and no parameters; modelClass is not consulted, so a
             * FeedbackOrganizationsViewModel is returned whatever class is requested.
             */
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                FeedbackOrganizationsFragment feedbackOrganizationsFragment = FeedbackOrganizationsFragment.this;
                Function0 parameters = null;
                OrganizationsInteractor organizationsInteractor = (OrganizationsInteractor) ComponentCallbackExtKt.getKoin(feedbackOrganizationsFragment).get(Reflection.getOrCreateKotlinClass(OrganizationsInteractor.class), null, parameters);
                FeedbackOrganizationsFragment feedbackOrganizationsFragment2 = FeedbackOrganizationsFragment.this;
                Function0 parameters2 = null;
                FeedbackTypesInteractor feedbackTypesInteractor = (FeedbackTypesInteractor) ComponentCallbackExtKt.getKoin(feedbackOrganizationsFragment2).get(Reflection.getOrCreateKotlinClass(FeedbackTypesInteractor.class), null, parameters2);
                return (T) new FeedbackOrganizationsViewModel(organizationsInteractor, feedbackTypesInteractor);
            }
        }

        ViewModelFactoryProducer() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return new ViewModelFactory();
        }
    }

    /**
     * Navigates to the types screen for the emitted organization id; the value must not be null
     * because it is unboxed.
     */
    final class OpenTypesObserver implements Observer<Long> {
        OpenTypesObserver() {
        }

        @Override
        public final void onChanged(Long organizationId) {
            FeedbackOrganizationsFragment feedbackOrganizationsFragment = FeedbackOrganizationsFragment.this;
            FeedbackOrganizationsFragmentDirections.ActionOrganizationsToTypes directions = FeedbackOrganizationsFragmentDirections.actionOrganizationsToTypes(organizationId.longValue());
            FragmentNavigator.navigate(feedbackOrganizationsFragment, directions);
        }
    }

    /**
     * Passes the pair's first and second values, in that order, to actionOrganizationsToCreate and
     * navigates; both must be non-null because each is unboxed.
     */
    final class OpenCreateObserver implements Observer<Pair<Long, Long>> {
        OpenCreateObserver() {
        }

        @Override
        public final void onChanged(Pair<Long, Long> pair) {
            FeedbackOrganizationsFragment feedbackOrganizationsFragment = FeedbackOrganizationsFragment.this;
            FeedbackOrganizationsFragmentDirections.ActionOrganizationsToCreate directions = FeedbackOrganizationsFragmentDirections.actionOrganizationsToCreate(pair.component1().longValue(), pair.component2().longValue());
            FragmentNavigator.navigate(feedbackOrganizationsFragment, directions);
        }
    }

    /**
     * Closes the screen by handing a back press to the hosting activity; requireActivity throws
     * IllegalStateException if the fragment is no longer attached.
     */
    final class CloseObserver implements Observer<Unit> {
        CloseObserver() {
        }

        @Override
        public final void onChanged(Unit unit) {
            FeedbackOrganizationsFragment.this.requireActivity().onBackPressed();
        }
    }

    /**
     * Sets up the view model lazy and the adapter only; no view model exists yet, because the lazy
     * runs its factory on first access.
     */
    public FeedbackOrganizationsFragment() {
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        // The owner producer returns this fragment, so ViewModelStoreProvider gives
        // createViewModelLazy this fragment's store and the view model lives as long as the
        // fragment, not just its view.
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedbackOrganizationsViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
        ItemAdapter<FeedbackOrganization, OrganizationViewHolder> itemAdapter = new ItemAdapter<>();
        itemAdapter.setViewHolderFactory(OrganizationViewHolder.FACTORY);
        // OrganizationIdMapper turns each FeedbackOrganization into its id for the ItemIdSelector
        // handed to the adapter.
        itemAdapter.setItemIdSelector(new ItemIdSelector<>(OrganizationIdMapper.INSTANCE));
        this.adapter = itemAdapter;
    }

    /**
     * Every caller goes through this getter; the first call, made from createBinding, triggers
     * creation through the factory.
     */
    private final FeedbackOrganizationsViewModel getViewModel() {
        return (FeedbackOrganizationsViewModel) this.viewModelLazy.getValue();
    }

    private final void setupSkipClickListener() {
        HelpFooterBinding helpFooterBinding;
        TextView textView;
        OrganizationsFragmentBinding binding = getBinding();
        // Any null in the binding, footer or button chain skips the listener, and the skip button
        // then does nothing.
        if (!(binding == null || (helpFooterBinding = binding.footer) == null || (textView = helpFooterBinding.button) == null)) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getViewModel().onSkipClick();
                }
            });
        }
    }

    /**
     * Wires the app bar: the toolbar navigation icon and the separate back button both send
     * onBackClick, the title is set, and the progress indicator follows the loading LiveData.
     * Returns the app bar binding, or null when there is no binding, in which case none of this is
     * set up.
     */
    private final OrganizationsLayoutBinding setupToolbar() {
        OrganizationsFragmentBinding binding = getBinding();
        OrganizationsLayoutBinding organizationsLayoutBinding = binding != null ? binding.appBar : null;
        if (organizationsLayoutBinding != null) {
            MaterialToolbar toolbar = organizationsLayoutBinding.toolbar;
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_action_back_button));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getViewModel().onBackClick();
                }
            });
            organizationsLayoutBinding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getViewModel().onBackClick();
                }
            });
            organizationsLayoutBinding.title.setText(R.string.Organizations);
            LiveData loading = getViewModel().getLoading();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // LoadingVisibilityObserver shows the progress indicator for true and hides it for
            // false, so loading must not emit null.
            loading.observe(viewLifecycleOwner, new LoadingVisibilityObserver<>(organizationsLayoutBinding));
            return organizationsLayoutBinding;
        }
        return null;
    }

    /**
     * Attaches the long-lived adapter to the current list and applies the list decoration; each
     * step is skipped if the binding or the list is null.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView;
        OrganizationsFragmentBinding binding = getBinding();
        if (!(binding == null || (recyclerView = binding.list) == null)) {
            recyclerView.setAdapter(this.adapter);
        }
        OrganizationsFragmentBinding binding2 = getBinding();
        RecyclerView recyclerView2 = binding2 != null ? binding2.list : null;
        if (recyclerView2 != null) {
            RecyclerViewDecorator.decorate(recyclerView2, 0, 0, 16, 3, null);
        }
    }

    /**
     * Each error the view model emits opens a dialog; requireContext is read once here, so the
     * dialogs use the context the fragment had when its view was created.
     */
    private final void observeErrors() {
        LiveData errors = getViewModel().getErrors();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Context context = requireContext();
        errors.observe(viewLifecycleOwner, new ErrorMessageObserver<>(context));
    }

    /**
     * Registers the three navigation observers. Because they use the view lifecycle owner,
     * LiveData drops them when the view is destroyed, and a recreated view registers new ones
     * instead of stacking duplicates.
     */
    private final void observeNavigation() {
        LiveData closeEvent = getViewModel().getCloseEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        closeEvent.observe(viewLifecycleOwner, new CloseObserver());
        LiveData openTypes = getViewModel().getOpenTypes();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        openTypes.observe(viewLifecycleOwner2, new OpenTypesObserver());
        LiveData openCreate = getViewModel().getOpenCreate();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        openCreate.observe(viewLifecycleOwner3, new OpenCreateObserver());
    }

    @Override
    public OrganizationsFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        OrganizationsFragmentBinding binding = OrganizationsFragmentBinding.inflate(layoutInflater, viewGroup, false);
        binding.setViewModel(getViewModel());
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupToolbar();
        setupSkipClickListener();
        setupRecyclerView();
        observeErrors();
        observeNavigation();
    }

    @Override
    public void clearFindViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Clears the view cache after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
