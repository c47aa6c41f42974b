package com.priravik.shared.feature.system_problems.problem_detail.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import unnamed.BackPressCallbacks;
import unnamed.BackPressDispatcher;
import unnamed.BackPressFunctionReference;
import unnamed.BaseFragment;
import unnamed.BindingDelegate;
import unnamed.BindingDelegates;
import unnamed.ClassReferences;
import unnamed.FragmentBackPress;
import unnamed.LazyValue;
import unnamed.NavArgumentsLazy;
import unnamed.ProblemDetailsArgs;
import unnamed.ProblemDetailsArgumentsSupplier;
import unnamed.ProblemDetailsBinding;
import unnamed.ProblemDetailsCallback;
import unnamed.ProblemDetailsLambda;
import unnamed.ProblemsFunctionReference;
import unnamed.PropertyHandle;
import unnamed.PropertyHandleReference;
import unnamed.StateStore;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.ToolbarSetup;

/**
 * Shows the details of one system problem, read from ProblemDetailsArgs, and binds the view to its
 * own state store.
 */
public final class SystemProblemDetailsFragment extends BaseFragment
{
  /**
   * The store is read through index 0 and getBinding reads index 1; keep this order.
   */
  public static final PropertyHandle[] delegates = {
    new PropertyHandleReference(SystemProblemDetailsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"),
    new PropertyHandleReference(SystemProblemDetailsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/system_problems/databinding/FragmentSystemProblemDetailsBinding;")
  };
  public final NavArgumentsLazy viewModel = new NavArgumentsLazy(ClassReferences.of(ProblemDetailsArgs.class), new ProblemDetailsArgumentsSupplier(7, this));
  public final StoreDelegate store = StoreDelegates.create(null, new ProblemDetailsLambda(this, 0), 3);
  public final LazyValue titleLazy;
  public final LazyValue messageLazy;
  public final LazyValue actionLazy;
  public final BindingDelegate binding;

  public SystemProblemDetailsFragment()
  {
    super(2131558654);

    // Title, message and action are each computed once per fragment instance, on first access.
    this.titleLazy = new LazyValue(new ProblemDetailsLambda(this, 1));
    this.messageLazy = new LazyValue(new ProblemDetailsLambda(this, 2));
    this.actionLazy = new LazyValue(new ProblemDetailsLambda(this, 3));
    this.binding = BindingDelegates.create(this, new ProblemDetailsCallback(this, 0));
  }

  @Override
  public final void N(View view, Bundle savedInstanceState)
  {
    BackPressDispatcher dispatcher = R().p();
    dispatcher.getClass();

    // Registers a back press callback bound to the owner returned by s(), so that it is dropped
    // together with that owner.
    BackPressCallbacks.add(dispatcher, s(), new ProblemDetailsCallback(this, 1), 2);

    View toolbarView = getBinding().toolbarLayout.findViewById(2131363454);
    toolbarView.getClass();

    Toolbar toolbar = (Toolbar) toolbarView;
    // The toolbar navigation icon calls onPriravikBackPressed on this fragment.
    ToolbarSetup.setUp(10,
      new BackPressFunctionReference(0, this, FragmentBackPress.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 3), toolbar, null, "");

    // There is no getStore in this class, so the store is read straight from its delegate.
    PropertyHandle property = delegates[0];
    StoreBindings.bind((StateStore) this.store.getValue(property, this), s(),
      new ProblemsFunctionReference(1, this, SystemProblemDetailsFragment.class, "render", "render(Lcom/priravik/shared/feature/system_problems/problem_detail/presentation/SystemProblemDetailsState;)V", 0, 13),
      new ProblemsFunctionReference(1, this, SystemProblemDetailsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/system_problems/problem_detail/presentation/SystemProblemDetailsNews;)V", 0, 14));
  }

  public final ProblemDetailsBinding getBinding()
  {
    PropertyHandle property = delegates[1];
    return (ProblemDetailsBinding) this.binding.getValue(property, this);
  }
}
