/*
 * Hosts the replenish flow. It inflates its content binding and, on first creation only, inflates
 * a navigation graph and installs it on the nav host's controller. The organization id from the
 * launch intent is passed along as the graph's start argument.
 */
package com.priravik.feature.replenish;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.priravik.feature.replenish.impl.databinding.ActivityReplenishFlowBinding;
import com.priravik.driver.ui.activities.BaseActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class ReplenishFlowActivity extends BaseActivity {
  public static final int ZERO;
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ActivityReplenishFlowBinding binding = (ActivityReplenishFlowBinding) setContentBinding(ReplenishFlowBindingInflater.INSTANCE, false);
    // If setContentBinding yields no binding, the activity stops here and no navigation graph is
    // ever set.
    if (binding == null) {
      return;
    }
    // The graph is set only on first start; after a restore the nav host keeps its own state.
    if (bundle == null) {
      NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131363158);
      NavController navController = navHostFragment.getNavController();
      NavGraph navGraph = navController.getNavInflater().inflate(2131820555);
      // A launch intent without "id_organization" gives -1, which is passed on unchanged as the
      // "organizationId" start argument.
      long longExtra = getIntent().getLongExtra("id_organization", -1);
      Bundle bundle2 = new Bundle();
      bundle2.putLong("organizationId", longExtra);
      navController.setGraph(navGraph, bundle2);
    }
  }
  static {
    ZERO = 0;
  }
}
