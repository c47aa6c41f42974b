/*
 * Lists system problems with pull to refresh and drives the list from a store. onViewCreated sets
 * up the toolbar, the refresh layout, the adapter, the dividers and a view-lifecycle observer,
 * then binds the store. render rebuilds the whole row list on every state and hands it to a single
 * adapter kept for the fragment's lifetime. handleNews opens a problem's details, and
 * onDestroyView detaches the adapter from the list.
 */
package com.priravik.shared.feature.system_problems.problems_list.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priravik.shared.feature.system_problems.BackPressFunctionReference;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import common.BackPressKt;
import decoration.DividerDecorations;
import adapter.DelegateAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.priravik.shared.feature.system_problems.databinding.FragmentSystemProblemListBinding;
import com.priravik.shared.feature.system_problems.ProblemsFunctionReference;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListNews;
import com.priravik.shared.feature.system_problems.problems_list.presentation.SystemProblemListState;
import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;
import model.Problem;

public final class SystemProblemListFragment extends BaseFragment
{
  /**
   * getStore reads index 0 and getBinding reads index 1, so this order must match them.
   */
  public static final KProperty[] delegates = {
    new PropertyReference1Impl(SystemProblemListFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
    new PropertyReference1Impl(SystemProblemListFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/system_problems/databinding/FragmentSystemProblemListBinding;", 0)
  };
  public final ReadOnlyProperty store;
  public final ViewBindingProperty binding;
  /**
   * titleLazy holds the message shown as the first row, backEnabledLazy decides the back arrow,
   * adapterLazy is the one adapter reused across views, and emptyLazy is the row shown when there
   * are no problems.
   */
  public final Lazy titleLazy;
  public final Lazy backEnabledLazy;
  public final Lazy adapterLazy;
  public final Lazy emptyLazy;

  public SystemProblemListFragment()
  {
    super(2131558655);

    this.store = StoreDelegates.retainedStore(null, new ProblemListLambda(this, 0));
    this.binding = FragmentViewBindings.viewBindingFragment(this, new ProblemListCallback(this, 1));
    this.titleLazy = LazyKt.lazy(new ProblemListLambda(this, 1));
    this.backEnabledLazy = LazyKt.lazy(new ProblemListLambda(this, 2));
    this.adapterLazy = LazyKt.lazy(new ProblemListLambda(this, 3));
    this.emptyLazy = LazyKt.lazy(new ProblemListLambda(this, 4));
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    // The adapter outlives the view inside adapterLazy, so it is detached here. setAdapter(null)
    // unregisters the list from it, and onViewCreated attaches it again to the next view.
    getBinding().problemList.setAdapter(null);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    View toolbarView = getBinding().toolbarLayout.findViewById(2131363454);
    toolbarView.getClass();

    Toolbar toolbar = (Toolbar) toolbarView;

    String source = requireContext().getString(2132018535);
    source.getClass();

    // The back arrow is shown only when going back is enabled
    ToolbarHelper.setUp(toolbar, source, ((Boolean) this.backEnabledLazy.getValue()).booleanValue()
        ? new BackPressFunctionReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 4) : null, null);

    // Sets the spinner color and its background color from resources; pulling down calls the
    // refresh listener.
    getBinding().refreshLayout.setColorSchemeColors(requireContext().getColor(2131099974));
    getBinding().refreshLayout.setProgressBackgroundColorSchemeColor(requireContext().getColor(2131099793));
    getBinding().refreshLayout.setOnRefreshListener(new ProblemListRefreshListener(3, this));

    // A new view gets its own list, so the adapter and the divider decoration are attached once
    // per view.
    getBinding().problemList.setAdapter((DelegateAdapter) this.adapterLazy.getValue());
    getBinding().problemList.addItemDecoration(DividerDecorations.create(requireContext(), 0, 0, new ProblemListCallback(this, 0)));

    LifecycleOwner onBackPressedDispatcher = getViewLifecycleOwner();
    // Added to the view's lifecycle, so the observer sees only this view's events and does not
    // carry over to the next view.
    onBackPressedDispatcher.getLifecycle().addObserver(new ProblemListLifecycleObserver(4, this));

    StoreBindings.bind(getStore(), getViewLifecycleOwner(),
      new ProblemsFunctionReference(1, this, SystemProblemListFragment.class, "render", "render(Lcom/priravik/shared/feature/system_problems/problems_list/presentation/SystemProblemListState;)V", 0, 15),
      new ProblemsFunctionReference(1, this, SystemProblemListFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/system_problems/problems_list/presentation/SystemProblemListNews;)V", 0, 16));
  }

  /**
   * Shows the state: the message first when there is one, then a row a problem (or the empty row); the refresh
   * indicator while the problems are read.
   */
  public final void render(SystemProblemListState state)
  {
    getBinding().refreshLayout.setRefreshing(state.getLoading());
    List<ProblemItem> items = new ArrayList<>();
    String message = (String) this.titleLazy.getValue();
    // The message row has a null id and title and uses the message as its text; a null or blank
    // message adds no row.
    if ((message != null) && !StringsKt.isBlank(message)) {
      items.add(new ProblemItem(null, null, message));
    }
    for (Problem problem : state.getProblems()) {
      items.add(new ProblemItem(problem.getId(), problem.getTitle(), problem.getDescription()));
    }
    // For example, message "M" with two problems and no loading gives 3 rows. No problems while
    // loading gives only the message row under the spinner. No problems after loading gives the
    // message row plus the empty row.
    if (state.getProblems().isEmpty() && !state.getLoading()) {
      items.add((ProblemItem) this.emptyLazy.getValue());
    }
    ((DelegateAdapter) this.adapterLazy.getValue()).submitList(items);
  }

  /** A tapped problem opens its details. */
  public final void handleNews(SystemProblemListNews news)
  {
    // The flow activity's deeplink route uses the same action id and keys, but here isFromDeeplink
    // is false; any other news is ignored.
    if (news instanceof SystemProblemListNews.OpenDetails) {
      Bundle arguments = new Bundle();
      arguments.putString("code", ((SystemProblemListNews.OpenDetails) news).getCode());
      arguments.putBoolean("isFromDeeplink", false);
      NavHostFragment.findNavController(this).navigate(2131361933, arguments);
    }
  }

  public final FragmentSystemProblemListBinding getBinding()
  {
    KProperty property = delegates[1];
    return (FragmentSystemProblemListBinding) this.binding.getValue(this, property);
  }

  public final Store getStore()
  {
    KProperty property = delegates[0];
    return (Store) this.store.getValue(this, property);
  }
}
