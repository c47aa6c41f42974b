/*
 * Shows one system problem from a store. onViewCreated hooks system back, the toolbar's navigation
 * and, through render, the action button to the same shared back-press helper. It then binds the
 * store so that render draws each state and handleNews reacts to events. Missing problem text
 * falls back to strings that are built lazily, once per fragment instance.
 */
package com.priravik.shared.feature.system_problems.problem_detail.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.OnBackPressedDispatcher;
import com.priravik.shared.feature.system_problems.BackPressFunctionReference;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import kotlin.jvm.internal.Reflection;
import common.BackPressKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.navigation.NavArgsLazy;
import com.priravik.shared.feature.system_problems.databinding.FragmentSystemProblemDetailsBinding;
import com.priravik.shared.feature.system_problems.ProblemsFunctionReference;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsNews;
import com.priravik.shared.feature.system_problems.problem_detail.presentation.SystemProblemDetailsState;
import model.Problem;

public final class SystemProblemDetailsFragment extends BaseFragment
{
  /**
   * getBinding reads index 1 and onViewCreated reads index 0, so this order must stay as it is.
   */
  public static final KProperty[] delegates = {
    new PropertyReference1Impl(SystemProblemDetailsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
    new PropertyReference1Impl(SystemProblemDetailsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/system_problems/databinding/FragmentSystemProblemDetailsBinding;", 0)
  };
  public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ProblemDetailsArgs.class), new ProblemDetailsArgumentsSupplier(7, this));
  public final ReadOnlyProperty store = StoreDelegates.retainedStore(null, new ProblemDetailsLambda(this, 0));
  /**
   * These hold the fallbacks for a missing title and a missing description, plus the action label;
   * each is built on first use and then reused.
   */
  public final Lazy titleLazy;
  public final Lazy messageLazy;
  public final Lazy actionLazy;
  public final ViewBindingProperty binding;

  public SystemProblemDetailsFragment()
  {
    // The layout-id constructor, so the fragment inflates this layout itself.
    super(2131558654);

    this.titleLazy = LazyKt.lazy(new ProblemDetailsLambda(this, 1));
    this.messageLazy = LazyKt.lazy(new ProblemDetailsLambda(this, 2));
    this.actionLazy = LazyKt.lazy(new ProblemDetailsLambda(this, 3));
    this.binding = FragmentViewBindings.viewBindingFragment(this, new ProblemDetailsCallback(this, 0));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
    dispatcher.getClass();

    // Registers a back press callback bound to the view lifecycle owner, so that it is dropped
    // together with that owner.
    OnBackPressedDispatcherKt.addCallback(dispatcher, getViewLifecycleOwner(), true, new ProblemDetailsCallback(this, 1));

    // The title starts empty here; render sets it from the problem on each state.
    View toolbarView = getBinding().toolbarLayout.findViewById(2131363454);
    toolbarView.getClass();

    Toolbar toolbar = (Toolbar) toolbarView;
    // The toolbar navigation icon calls onPriravikBackPressed on this fragment.
    ToolbarHelper.setUp(toolbar, "", new BackPressFunctionReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 3), null);

    // There is no getStore in this class, so the store is read through delegates[0] directly.
    KProperty property = delegates[0];
    StoreBindings.bind((Store) this.store.getValue(this, property), getViewLifecycleOwner(),
      new ProblemsFunctionReference(1, this, SystemProblemDetailsFragment.class, "render", "render(Lcom/priravik/shared/feature/system_problems/problem_detail/presentation/SystemProblemDetailsState;)V", 0, 13),
      new ProblemsFunctionReference(1, this, SystemProblemDetailsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/system_problems/problem_detail/presentation/SystemProblemDetailsNews;)V", 0, 14));
  }

  /** Shows the problem: its title (also in the toolbar) and text; the action goes back. */
  public final void render(SystemProblemDetailsState state)
  {
    Problem problem = state.getProblem();
    // For example, a problem with title "A" and no description shows "A" in both the toolbar and
    // the title view, with the fallback message. A null problem shows both fallbacks.
    String title = (problem != null) && (problem.getTitle() != null) ? problem.getTitle() : (String) this.titleLazy.getValue();
    String message = (problem != null) && (problem.getDescription() != null) ? problem.getDescription() : (String) this.messageLazy.getValue();
    Toolbar toolbar = getBinding().toolbarLayout.findViewById(2131363454);
    ToolbarHelper.setTitle(toolbar, title);
    getBinding().problemTitle.setText(title);
    getBinding().problemMessage.setText(message);
    getBinding().problemAction.setText((String) this.actionLazy.getValue());
    // The listener is replaced on every render; a click goes back the same way as the toolbar and
    // system back.
    getBinding().problemAction.setOnClickListener(v -> BackPressKt.onPriravikBackPressed(this));
  }

  /** A problem the server no longer reports closes its details. */
  public final void handleNews(SystemProblemDetailsNews news)
  {
    // Any other news is ignored.
    if (news instanceof SystemProblemDetailsNews.NotFound) {
      BackPressKt.onPriravikBackPressed(this);
    }
  }

  public final FragmentSystemProblemDetailsBinding getBinding()
  {
    KProperty property = delegates[1];
    return (FragmentSystemProblemDetailsBinding) this.binding.getValue(this, property);
  }
}
