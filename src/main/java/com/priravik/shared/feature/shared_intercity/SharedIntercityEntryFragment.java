/*
 * Forwards the entry screen of the shared intercity flow to one of two navigation actions, at most
 * once per creation. When no saved state exists and this fragment's destination is still current,
 * it reads an order id and an assigned-order flag from its arguments. Without an order id it takes
 * one action with an empty bundle; otherwise it takes the other action, passing both values on.
 */
package com.priravik.shared.feature.shared_intercity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import androidx.navigation.NavBackStackEntry;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class SharedIntercityEntryFragment extends Fragment {
    public SharedIntercityEntryFragment() {
        super(2131558639);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Saved state is non-null only on recreation, so the forward happens on first creation and
        // is not repeated after a configuration change.
        if (savedInstanceState == null) {
            NavController navController = NavHostFragment.findNavController(this);
            NavBackStackEntry currentEntry = navController.getCurrentBackStackEntry();
            // If the controller has already moved past this destination, or has no entry, nothing
            // is done, which keeps a second navigation from stacking on the first.
            if (currentEntry == null || currentEntry.getDestination().getId() != 2131362494) {
                return;
            }
            Bundle args = requireArguments();
            args.setClassLoader(SharedIntercityEntryArgs.class.getClassLoader());
            // A missing key yields -1, which selects the empty-bundle action below; for example,
            // arguments holding only isFromAssignedOrder still go there.
            long orderId = args.containsKey("order_id") ? args.getLong("order_id") : -1L;
            boolean isFromAssignedOrder = args.containsKey("isFromAssignedOrder") ? args.getBoolean("isFromAssignedOrder") : false;
            if (orderId == -1) {
                // The bundle is built from zero pairs, so the target receives no arguments.
                navController.navigate(2131361916, BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0)), null);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("order_id", orderId);
            bundle.putBoolean("isFromAssignedOrder", isFromAssignedOrder);
            navController.navigate(2131361915, bundle, null);
        }
    }
}
