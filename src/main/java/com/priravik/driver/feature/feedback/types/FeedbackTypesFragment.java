/*
 * Shows the feedback types for one organization in a bottom sheet. The organization id comes from
 * the navigation arguments and goes to the view model, along with an interactor from Koin, when
 * the lazy factory first builds it. The layout binding is kept in a field, bound to the view model
 * and the view lifecycle, and then used to wire the close button and the list. Changes to the
 * types list and open-create events arrive through observers tied to the view lifecycle: the first
 * dispatches through ResultDispatchers, and the second navigates to the create screen.
 */
package com.priravik.driver.feature.feedback.types;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priravik.databinding.HelpFooterBinding;
import com.priravik.databinding.TypesFragmentBinding;
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor;
import com.priravik.driver.domain.model.feedback.FeedbackType;
import com.priravik.driver.util.FragmentNavigator;
import com.priravik.driver.util.RecyclerViewDecorator;
import com.priravik.driver.util.ResultDispatchers;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.result.ResultDispatcher;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public class FeedbackTypesFragment extends BottomSheetDialogFragment {
    private final ItemAdapter<FeedbackType, FeedbackTypeViewHolder> adapter;
    /**
     * Set in onCreateView and read by the setup methods, each of which checks it for null and
     * skips its work when it is missing.
     */
    private TypesFragmentBinding binding;
    private HashMap cachedViews;
    /**
     * Parses FeedbackTypesFragmentArgs from the arguments Bundle that ArgumentsProvider supplies
     * on first access.
     */
    private final NavArgsLazy navArgsLazy;
    /**
     * Built when the field is initialized, with this fragment, and handed out through
     * getResultDispatcher to TypesObserver.
     */
    private final ResultDispatcher resultDispatcher = new ResultDispatcher(this);
    private final Lazy viewModelLazy;

    final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        // Builds the view model for the organization from the navigation arguments.
        final class ViewModelFactory implements ViewModelProvider.Factory {
            ViewModelFactory() {
            }

            /**
             * The organization id is read from the navigation arguments when the view model is
             * created, so arguments must be set before the first request, or ArgumentsProvider
             * throws; modelClass is not consulted.
             */
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                long organizationId = getNavArgs().getOrganizationId();
                FeedbackTypesFragment feedbackTypesFragment = FeedbackTypesFragment.this;
                Function0 parameters = null;
                FeedbackTypesInteractor feedbackTypesInteractor = (FeedbackTypesInteractor) ComponentCallbackExtKt.getKoin(feedbackTypesFragment).get(Reflection.getOrCreateKotlinClass(FeedbackTypesInteractor.class), null, parameters);
                return (T) new FeedbackTypesViewModel(organizationId, feedbackTypesInteractor);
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
     * Navigates to the create screen with the pair's first and second values, in that order; both
     * must be non-null because each is unboxed.
     */
    final class OpenCreateObserver implements Observer<Pair<Long, Long>> {
        OpenCreateObserver() {
        }

        @Override
        public final void onChanged(Pair<Long, Long> pair) {
            FeedbackTypesFragment feedbackTypesFragment = FeedbackTypesFragment.this;
            FeedbackTypesFragmentDirections.ActionTypesToCreate directions = FeedbackTypesFragmentDirections.actionTypesToCreate(pair.component1().longValue(), pair.component2().longValue());
            FragmentNavigator.navigate(feedbackTypesFragment, directions);
        }
    }

    /**
     * Each emitted list triggers ResultDispatchers.dispatch with this fragment and its result
     * dispatcher; the list contents are not read here.
     */
    final class TypesObserver implements Observer<List<? extends FeedbackType>> {
        TypesObserver() {
        }

        @Override
        public final void onChanged(List<? extends FeedbackType> list) {
            FeedbackTypesFragment feedbackTypesFragment = FeedbackTypesFragment.this;
            ResultDispatchers.dispatch(feedbackTypesFragment, feedbackTypesFragment.getResultDispatcher());
        }
    }

    /**
     * navArgsLazy must be assigned before the view model can be created, because the factory reads
     * it; both lazies are only set up here and run on first access.
     */
    public FeedbackTypesFragment() {
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        this.navArgsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(FeedbackTypesFragmentArgs.class), new ArgumentsProvider(this));
        // The owner producer returns this fragment, so the view model lives in this fragment's own
        // ViewModelStore.
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedbackTypesViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
        ItemAdapter<FeedbackType, FeedbackTypeViewHolder> itemAdapter = new ItemAdapter<>();
        itemAdapter.setViewHolderFactory(FeedbackTypeViewHolder.FACTORY);
        this.adapter = itemAdapter;
    }

    private final FeedbackTypesViewModel getViewModel() {
        return (FeedbackTypesViewModel) this.viewModelLazy.getValue();
    }

    private final FeedbackTypesFragmentArgs getNavArgs() {
        return (FeedbackTypesFragmentArgs) this.navArgsLazy.getValue();
    }

    /**
     * Sends footer button clicks to onCloseClick on the view model; nothing is wired if the
     * binding, footer or button is null.
     */
    private final void setupCloseButton() {
        HelpFooterBinding helpFooterBinding;
        TextView textView;
        TypesFragmentBinding typesFragmentBinding = this.binding;
        if (typesFragmentBinding != null && (helpFooterBinding = typesFragmentBinding.footer) != null && (textView = helpFooterBinding.button) != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getViewModel().onCloseClick();
                }
            });
        }
    }

    /**
     * Attaches the adapter and decoration to the list, then observes the types LiveData with the
     * view lifecycle owner so that the observer goes away with the view.
     */
    private final void setupList() {
        RecyclerView recyclerView;
        TypesFragmentBinding typesFragmentBinding = this.binding;
        if (typesFragmentBinding != null && (recyclerView = typesFragmentBinding.list) != null) {
            recyclerView.setAdapter(this.adapter);
        }
        TypesFragmentBinding typesFragmentBinding2 = this.binding;
        RecyclerView recyclerView2 = typesFragmentBinding2 != null ? typesFragmentBinding2.list : null;
        if (recyclerView2 != null) {
            RecyclerViewDecorator.decorate(recyclerView2, 0, 0, 0, 7, null);
        }
        LiveData types = getViewModel().getTypes();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        types.observe(viewLifecycleOwner, new TypesObserver());
    }

    private final void observeCreateAction() {
        LiveData openCreate = getViewModel().getOpenCreate();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        openCreate.observe(viewLifecycleOwner, new OpenCreateObserver());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        TypesFragmentBinding typesBinding = TypesFragmentBinding.inflate(layoutInflater, viewGroup, false);
        typesBinding.setLifecycleOwner(getViewLifecycleOwner());
        typesBinding.setViewModel(getViewModel());
        this.binding = typesBinding;
        return typesBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupCloseButton();
        setupList();
        observeCreateAction();
    }

    public ResultDispatcher getResultDispatcher() {
        return this.resultDispatcher;
    }

    /**
     * Empties the view cache if one exists; onDestroyView calls this after the view is torn down.
     */
    public void clearFindViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
