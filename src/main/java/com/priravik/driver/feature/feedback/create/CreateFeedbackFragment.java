/*
 * Runs the create-feedback screen. It builds a CreateFeedbackViewModel from the organization and
 * type ids in the navigation arguments, plus five dependencies fetched from Koin, and binds that
 * view model into the inflated layout. Header, help footer and view-model streams are wired up in
 * onViewCreated. Title, subtitle, loading, error and navigation values flow from the view model's
 * LiveData into the view, and back and help clicks flow back to the view model. The view model is
 * created lazily and kept in this fragment's own ViewModelStore.
 */
package com.priravik.driver.feature.feedback.create;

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
import androidx.navigation.NavArgsLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.databinding.FragmentCreateFeedbackBinding;
import com.priravik.databinding.HelpFooterBinding;
import com.priravik.databinding.OrganizationsLayoutBinding;
import com.priravik.driver.util.FragmentNavigator;
import com.priravik.driver.platform.PlatformFactory;
import com.priravik.driver.domain.interactor.feedback.FeedbackChatInteractor;
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor;
import com.priravik.driver.domain.interactor.feedback.FeedbacksInteractor;
import com.priravik.driver.domain.interactor.feedback.OrganizationsInteractor;
import com.priravik.driver.ui.base.BaseBindingFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class CreateFeedbackFragment extends BaseBindingFragment<FragmentCreateFeedbackBinding> {
    /**
     * Parses CreateFeedbackFragmentArgs from the fragment's bundle on the first getValue. That
     * first read throws if the fragment has no arguments.
     */
    private final NavArgsLazy<CreateFeedbackFragmentArgs> navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CreateFeedbackFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Lazy holder made in the constructor; getViewModel reads it to create the view model or reuse
     * the stored one.
     */
    private final Lazy viewModel$delegate;

    public CreateFeedbackFragment() {
        // Builds the view model from the navigation arguments and Koin-provided dependencies.
        final class ViewModelFactory implements ViewModelProvider.Factory, KoinComponent {
            ViewModelFactory() {
            }

            @Override
            public Koin getKoin() {
                return KoinComponent.DefaultImpls.getKoin(this);
            }

            /**
             * The modelClass argument is ignored and a CreateFeedbackViewModel is always returned
             * cast to T. This works because the lazy at the end of the constructor asks only for
             * that class.
             */
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Navigation arguments are first parsed here, when the view model is first built.
                // createBinding triggers that, so the bundle must already be set by then.
                long organizationId = getNavArgs().getOrganizationId();
                long typeId = getNavArgs().getTypeId();
                Function0 platformParameters = null;
                // Each dependency is looked up in Koin by class alone, with a null qualifier and
                // no parameter function.
                PlatformFactory platformFactory = (PlatformFactory) this.getKoin().get(Reflection.getOrCreateKotlinClass(PlatformFactory.class), null, platformParameters);
                Function0 chatParameters = null;
                FeedbackChatInteractor chatInteractor = (FeedbackChatInteractor) this.getKoin().get(Reflection.getOrCreateKotlinClass(FeedbackChatInteractor.class), null, chatParameters);
                Function0 typesParameters = null;
                FeedbackTypesInteractor typesInteractor = (FeedbackTypesInteractor) this.getKoin().get(Reflection.getOrCreateKotlinClass(FeedbackTypesInteractor.class), null, typesParameters);
                Function0 feedbacksParameters = null;
                FeedbacksInteractor feedbacksInteractor = (FeedbacksInteractor) this.getKoin().get(Reflection.getOrCreateKotlinClass(FeedbacksInteractor.class), null, feedbacksParameters);
                Function0 organizationsParameters = null;
                OrganizationsInteractor organizationsInteractor = (OrganizationsInteractor) this.getKoin().get(Reflection.getOrCreateKotlinClass(OrganizationsInteractor.class), null, organizationsParameters);
                return (T) new CreateFeedbackViewModel(organizationId, typeId, platformFactory, chatInteractor, typesInteractor, feedbacksInteractor, organizationsInteractor);
            }
        }
        // Defers building the factory until the view-model lazy first needs one.
        final class ViewModelFactoryProvider extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelFactory invoke() {
                return new ViewModelFactory();
            }
        }
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Nothing is created yet. On the first getValue, the store comes from this fragment
        // (FragmentProvider, then ViewModelStoreProvider) and the factory comes from
        // viewModelFactoryProvider. Later reads return the same instance held in that store.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateFeedbackViewModel.class), new ViewModelStoreProvider(fragmentProvider), viewModelFactoryProvider);
    }

    private final void setupHeader() {
        OrganizationsLayoutBinding layoutHeaderBinding;
        FragmentCreateFeedbackBinding binding = getBinding();
        // If the binding or its header is absent, header wiring is skipped entirely and no
        // listeners or observers are registered.
        if (binding != null && (layoutHeaderBinding = binding.layoutHeader) != null) {
            MaterialToolbar toolbar = layoutHeaderBinding.toolbar;
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_action_back_button));
            // The toolbar's navigation icon and the separate vBack view both call onBackClicked,
            // so either control gives the same back handling.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getViewModel().onBackClicked();
                }
            });
            layoutHeaderBinding.vBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getViewModel().onBackClicked();
                }
            });
            LiveData<String> title = getViewModel().getTitle();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // The observers are bound to the view lifecycle, not the fragment. They stop with the
            // view and are registered afresh on the next onViewCreated.
            title.observe(viewLifecycleOwner, new TitleObserver<>(layoutHeaderBinding));
            LiveData<String> subtitle = getViewModel().getSubtitle();
            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            subtitle.observe(viewLifecycleOwner2, new SubtitleObserver<>(layoutHeaderBinding));
            LiveData<Boolean> loading = getViewModel().getLoading();
            LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
            loading.observe(viewLifecycleOwner3, new ProgressObserver<>(layoutHeaderBinding));
        }
    }

    private final void setupHelpFooter() {
        HelpFooterBinding helpFooterBinding;
        FragmentCreateFeedbackBinding binding = getBinding();
        if (binding != null && (helpFooterBinding = binding.helpFooter) != null) {
            TextView helpView = helpFooterBinding.vHelp;
            // The help view may be absent from the footer layout; in that case no click listener
            // is attached.
            if (helpView != null) {
                helpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getViewModel().onHelpClicked();
                    }
                });
            }
        }
    }

    /**
     * The first call creates the view model through the factory, which also parses the navigation
     * arguments. Every later call returns the same instance.
     */
    private final CreateFeedbackViewModel getViewModel() {
        return (CreateFeedbackViewModel) this.viewModel$delegate.getValue();
    }

    private final void observeErrors() {
        LiveData<Exception> error = getViewModel().getError();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // requireContext throws if the fragment is not attached. The context captured here is used
        // for every later error dialog.
        Context requireContext = requireContext();
        error.observe(viewLifecycleOwner, new ErrorObserver<>(requireContext));
    }

    private final void observeEvents() {
        LiveData<?> closeEvent = getViewModel().getCloseEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The close event's value is ignored; any emission triggers the activity's back-press
        // handling.
        closeEvent.observe(viewLifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                requireActivity().onBackPressed();
            }
        });
        LiveData<Long> openChatEvent = getViewModel().getOpenChatEvent();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        openChatEvent.observe(viewLifecycleOwner2, new Observer<Long>() {
            @Override
            public void onChanged(Long l2) {
                // The posted id is unboxed, so the value must be non-null. It becomes the argument
                // of the create-to-chat navigation action.
                final long longValue = l2.longValue();
                CreateFeedbackFragmentDirections.ActionCreateToChat actionCreateToChat = CreateFeedbackFragmentDirections.actionCreateToChat(longValue);
                FragmentNavigator.navigate(CreateFeedbackFragment.this, actionCreateToChat);
            }
        });
        LiveData<Long> openOrdersEvent = getViewModel().getOpenOrdersEvent();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        openOrdersEvent.observe(viewLifecycleOwner3, new Observer<Long>() {
            @Override
            public void onChanged(Long l2) {
                // The same pattern as the chat event: a non-null id is unboxed and passed to the
                // create-to-orders action.
                final long longValue = l2.longValue();
                CreateFeedbackFragmentDirections.ActionCreateToOrders actionCreateToOrders = CreateFeedbackFragmentDirections.actionCreateToOrders(longValue);
                FragmentNavigator.navigate(CreateFeedbackFragment.this, actionCreateToOrders);
            }
        });
    }

    private final CreateFeedbackFragmentArgs getNavArgs() {
        return (CreateFeedbackFragmentArgs) this.navArgs.getValue();
    }

    @Override
    public FragmentCreateFeedbackBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view model is fetched before inflation, so creating the binding also creates the
        // view model and parses the arguments.
        CreateFeedbackViewModel viewModel = getViewModel();
        // Inflated without attaching to the parent view group. setViewModel then lets the layout's
        // binding expressions read from the view model.
        FragmentCreateFeedbackBinding binding = FragmentCreateFeedbackBinding.inflate(layoutInflater, viewGroup, false);
        binding.setViewModel(viewModel);
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Header, footer, error and event observers are all registered before start runs, so the
        // view is already listening when the view model begins its work.
        setupHeader();
        setupHelpFooter();
        observeErrors();
        observeEvents();
        getViewModel().start();
    }
}
