/*
 * Runs the system problems navigation flow in one activity. The base context is wrapped for locale
 * before it is attached. onCreate sets a single container layout and routes the launching intent,
 * and onNewIntent routes each later intent the same way. Routing acts only on deeplink intents: it
 * either navigates inside the current graph or reinflates the graph with a different start
 * destination.
 */
package com.priravik.shared.feature.system_problems;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.shared.feature.system_problems.FlowActivityLambda;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import lib.common.core.util.LocaleContext;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;
import com.priravik.shared.feature.system_problems.problem_detail.ui.ProblemDetailsArgs;
import kotlin.text.StringsKt;

public final class SystemProblemsFlowActivity extends BaseActivity
{
  public static final int DEFAULT_FLAG = 0;
  public static final Companion Companion = new Companion();
  /**
   * Created on the first getNavController call, which happens in handleIntent after
   * setContentView, so the container exists by then.
   */
  public final Lazy navControllerDelegate = LazyKt.lazy(new FlowActivityLambda(19, this));

  @Override
  public final void attachBaseContext(Context base)
  {
    base.getClass();
    // super receives the localized context, and the override configuration from LocaleContext is
    // applied before super.attachBaseContext.
    Context localizedBase = LocaleContext.wrap(base, true);

    Configuration configuration = LocaleContext.configuration;

    // configuration must already be set. When it is null, this throws the uninitialized-property
    // exception, and the throw null after it is never reached.
    if (configuration == null) {
      Intrinsics.throwUninitializedPropertyAccessException("configuration");
      throw null;
    }
    applyOverrideConfiguration(configuration);

    super.attachBaseContext(localizedBase);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Inflated without a parent. A null result ends in the NullPointerException below; otherwise
    // the root becomes the whole content view.
    View rootView = getLayoutInflater().inflate(2131558500, null, false);
    if (rootView != null)
    {
      setContentView((FragmentContainerView) rootView);

      Intent intent = getIntent();
      intent.getClass();

      handleIntent(intent);
      return;
    }
    throw new NullPointerException("rootView");
  }

  @Override
  public final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);

    // From here on, getIntent returns this newer intent.
    setIntent(intent);

    handleIntent(intent);
  }

  public final void handleIntent(Intent intent)
  {
    // Any other intent leaves the graph as it is. Both extras are removed before routing, so
    // routing this same intent object again does nothing.
    if (intent.getBooleanExtra("opened_from_deeplink", false))
    {
      String str = intent.getStringExtra("system_problem_code");

      intent.removeExtra("opened_from_deeplink");
      intent.removeExtra("system_problem_code");

      // A null or blank code, such as "  ", falls through to the no-code routing at the end.
      if ((str != null) && !StringsKt.isBlank(str))
      {
        // A problem's details are on screen: open the requested one from there
        NavBackStackEntry destination = getNavController().getCurrentBackStackEntry();
        if ((destination != null) && (destination.getDestination().getId() == 2131363387))
        {
          NavController navController = getNavController();
          navController.getClass();

          Bundle state = new Bundle();
          state.putString("code", str);
          state.putBoolean("isFromDeeplink", true);

          // This action id differs from the one used below, but the argument keys are the same.
          navController.navigate(2131361973, state, null);
          return;
        }

        // The list is on screen and the graph starts at the details
        NavBackStackEntry destination2 = getNavController().getCurrentBackStackEntry();
        if ((destination2 != null) && (destination2.getDestination().getId() == 2131363388) && (getNavController().getGraph().getStartDestination() == 2131363387))
        {
          NavController navController = getNavController();
          navController.getClass();

          Bundle state = new Bundle();
          state.putString("code", str);
          state.putBoolean("isFromDeeplink", true);

          // The list fragment navigates with this same action id and the same keys, but with
          // isFromDeeplink false.
          navController.navigate(2131361933, state, null);
          return;
        }

        new ProblemDetailsArgs(str, true);

        Bundle state = new Bundle();
        state.putString("code", str);
        state.putBoolean("isFromDeeplink", true);

        // Restart the flow with the details screen as start destination
        NavGraph graph = getNavController().getNavInflater().inflate(2131820559);
        // setGraph replaces the whole back stack with this fresh graph, and state becomes the
        // start destination's arguments, for example code "X" with isFromDeeplink true.
        graph.setStartDestination(2131363387);
        NavController navController = getNavController();
        navController.getClass();

        navController.setGraph(graph, state);
        return;
      }

      // No code: if the destination that the code branch sets as start is on screen, navigate with
      // a null message; otherwise restart the graph at the other destination with no start
      // arguments.
      NavBackStackEntry destination = getNavController().getCurrentBackStackEntry();
      if ((destination != null) && (destination.getDestination().getId() == 2131363387))
      {
        NavController navController = getNavController();
        navController.getClass();
        Bundle entry = new Bundle();
        entry.putString("message", null);

        navController.navigate(2131361905, entry, null);
        return;
      }

      // Restart the flow with the list screen as start destination
      NavGraph graph = getNavController().getNavInflater().inflate(2131820559);
      graph.setStartDestination(2131363388);
      NavController navController = getNavController();
      navController.getClass();

      navController.setGraph(graph, null);
    }
  }

  public final NavController getNavController()
  {
    return (NavController) this.navControllerDelegate.getValue();
  }

  /**
   * Starts the flow on its list: with a back arrow or without, in a new task that replaces the
   * current one or on top of it, with the message the list shows above the problems; as a deeplink
   * it opens the list again in a running flow.
   */
  public static final class Companion
  {
    /**
     * start never puts system_problem_code, so a deeplink start from here always takes the no-code
     * branch of handleIntent.
     */
    public final void start(Context context, boolean backEnabled, boolean newTask, String message, boolean openedFromDeeplink)
    {
      context.getClass();
      Intent intent = new Intent(context, SystemProblemsFlowActivity.class);
      intent.putExtra("is_back_enabled", backEnabled);
      intent.putExtra("message", message);
      intent.putExtra("opened_from_deeplink", openedFromDeeplink);
      if (newTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }
      context.startActivity(intent);
    }

    /** start with its defaults for the arguments whose bit is set in mask: 8 no message, 16 no deeplink. */
    public static void start$default(Companion companion, Context context, boolean backEnabled, boolean newTask, String message, boolean openedFromDeeplink, int mask, Object marker)
    {
      // The bits for context, backEnabled and newTask are not checked because those have no
      // defaults. For example, mask 24 gives message null and openedFromDeeplink false.
      if ((mask & 8) != 0) {
        message = null;
      }
      if ((mask & 16) != 0) {
        openedFromDeeplink = false;
      }
      companion.start(context, backEnabled, newTask, message, openedFromDeeplink);
    }
  }
}
