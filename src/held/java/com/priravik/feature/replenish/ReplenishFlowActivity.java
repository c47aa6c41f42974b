package com.priravik.feature.replenish;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import unnamed.ActivityBindings;
import unnamed.ActivityReplenishFlowBinding;
import unnamed.BaseActivity;
import unnamed.NavigationController;
import unnamed.NavigationGraph;
import unnamed.ReplenishFlowBindingInflater;

/**
 * Hosts the replenish flow in a nav host. The start destination gets the organization id from the
 * launching intent.
 */
public final class ReplenishFlowActivity extends BaseActivity {
  public static final int ZERO;
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ActivityReplenishFlowBinding binding = (ActivityReplenishFlowBinding) ActivityBindings.bindContent(this, ReplenishFlowBindingInflater.INSTANCE, 12);
    // On a null binding nothing else is set up, including the navigation graph.
    if (binding == null) {
      return;
    }
    // The graph is set only on first start; after a restore the nav host keeps its own state.
    if (bundle == null) {
      NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131363158);
      NavigationController navController = navHostFragment.getNavController();
      NavigationGraph navGraph = navController.getGraphInflater().inflate(2131820555);
      // Without the extra the id is -1, and -1 is passed on unchanged as "organizationId".
      long longExtra = getIntent().getLongExtra("id_organization", -1);
      Bundle bundle2 = new Bundle();
      bundle2.putLong("organizationId", longExtra);
      navController.core.setGraph(navGraph, bundle2);
    }
  }
  static {
    ZERO = 0;
  }
}
