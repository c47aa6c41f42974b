package com.priravik.shared.feature.system_problems.problems_list.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.BackPressFunctionReference;
import unnamed.BaseFragment;
import unnamed.BindingDelegate;
import unnamed.BindingDelegates;
import unnamed.FragmentBackPress;
import unnamed.ItemDecorations;
import unnamed.ItemsAdapter;
import unnamed.LazyValue;
import unnamed.ProblemListBinding;
import unnamed.ProblemListCallback;
import unnamed.ProblemListLambda;
import unnamed.ProblemListLifecycleObserver;
import unnamed.ProblemListRefreshListener;
import unnamed.ProblemsFunctionReference;
import unnamed.PropertyHandle;
import unnamed.PropertyHandleReference;
import unnamed.StateStore;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.ToolbarSetup;
import unnamed.ViewLifecycleHolder;

/**
 * List of system problems with pull-to-refresh, an optional back arrow and a state store that
 * drives rendering.
 */
public final class SystemProblemListFragment extends BaseFragment
{
  /**
   * getStore reads index 0 and getBinding reads index 1; keep this order.
   */
  public static final PropertyHandle[] delegates = {
    new PropertyHandleReference(SystemProblemListFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"),
    new PropertyHandleReference(SystemProblemListFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/system_problems/databinding/FragmentSystemProblemListBinding;")
  };
  public final StoreDelegate store;
  public final BindingDelegate binding;
  public final LazyValue titleLazy;
  public final LazyValue backEnabledLazy;
  public final LazyValue adapterLazy;
  public final LazyValue emptyLazy;

  public SystemProblemListFragment()
  {
    super(2131558655);

    this.store = StoreDelegates.create(null, new ProblemListLambda(this, 0), 3);
    this.binding = BindingDelegates.create(this, new ProblemListCallback(this, 1));
    // Each lazy value is created once per fragment instance, so the adapter outlives any single
    // view of the list.
    this.titleLazy = new LazyValue(new ProblemListLambda(this, 1));
    this.backEnabledLazy = new LazyValue(new ProblemListLambda(this, 2));
    this.adapterLazy = new LazyValue(new ProblemListLambda(this, 3));
    this.emptyLazy = new LazyValue(new ProblemListLambda(this, 4));
  }

  @Override
  public final void E()
  {
    G0 = true;
    // The adapter lives as long as the fragment, so it is detached here; a RecyclerView registers
    // an observer on its adapter, and an attached adapter would keep the old list view alive.
    getBinding().problemList.setAdapter(null);
  }

  @Override
  public final void N(View view, Bundle savedInstanceState)
  {
    View toolbarView = getBinding().toolbarLayout.findViewById(2131363454);
    toolbarView.getClass();

    Toolbar toolbar = (Toolbar) toolbarView;

    // The toolbar title comes from a string resource.
    String source = T().getString(2132018535);
    source.getClass();

    // The back arrow is shown only when going back is enabled
    ToolbarSetup.setUp(10,
      ((Boolean) this.backEnabledLazy.getValue()).booleanValue()
        ? new BackPressFunctionReference(0, this, FragmentBackPress.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 4) : null,
      toolbar, null, source);

    getBinding().refreshLayout.setColorSchemeColors(T().getColor(2131099974));
    getBinding().refreshLayout.setProgressBackgroundColorSchemeColor(T().getColor(2131099793));
    getBinding().refreshLayout.setOnRefreshListener(new ProblemListRefreshListener(3, this));

    // The same adapter instance is attached again each time the view is set up.
    getBinding().problemList.setAdapter((ItemsAdapter) this.adapterLazy.getValue());
    getBinding().problemList.h(ItemDecorations.create(T(), new ProblemListCallback(this, 0)));

    ViewLifecycleHolder onBackPressedDispatcher = s();
    // initialize runs first so that lifecycleRegistry exists before the observer is added.
    onBackPressedDispatcher.initialize();
    onBackPressedDispatcher.lifecycleRegistry.addObserver(new ProblemListLifecycleObserver(4, this));

    StoreBindings.bind(getStore(), s(),
      new ProblemsFunctionReference(1, this, SystemProblemListFragment.class, "render", "render(Lcom/priravik/shared/feature/system_problems/problems_list/presentation/SystemProblemListState;)V", 0, 15),
      new ProblemsFunctionReference(1, this, SystemProblemListFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/system_problems/problems_list/presentation/SystemProblemListNews;)V", 0, 16));
  }

  public final ProblemListBinding getBinding()
  {
    PropertyHandle property = delegates[1];
    return (ProblemListBinding) this.binding.getValue(property, this);
  }

  public final StateStore getStore()
  {
    PropertyHandle property = delegates[0];
    return (StateStore) this.store.getValue(property, this);
  }
}
