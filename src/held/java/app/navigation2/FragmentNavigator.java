/*
 * Implements FragmentRouter by turning each call into a generated navigation action and navigating
 * from the given fragment through NavigationExtensions. Every method except showWithFlag takes its
 * action from the order flow directions; showWithFlag uses the main flow directions instead. Each
 * method only builds its action and navigates, keeping no state between calls.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import fragments.FragmentRouter;

import kotlin.jvm.internal.Intrinsics;

import mainflow.MainFlowDirections;

import navutils.NavigationExtensions;

import orderflow.OrderFlowDirections;

public final class FragmentNavigator implements FragmentRouter {
    @Override
    public void showWithDuration(Fragment fragment, long duration) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The first argument is true, followed by the caller's duration; showDefault passes the
        // same true with no duration.
        NavigationExtensions.navigate(fragment, OrderFlowDirections.Companion.actionWithDuration(true, duration));
    }

    @Override
    public void showDefault(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        NavigationExtensions.navigate(fragment, OrderFlowDirections.Companion.actionDefault(true));
    }

    @Override
    public void showSimple(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        NavigationExtensions.navigate(fragment, OrderFlowDirections.Companion.actionSimple());
    }

    @Override
    public void showWithOptions(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        NavigationExtensions.navigate(fragment,
                OrderFlowDirections.Companion.actionWithOptionsDefault(OrderFlowDirections.Companion, true, false, 2, null));
    }

    @Override
    public void showWithFlag(Fragment fragment, boolean flag) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The caller's flag is forwarded unchanged as the action's only argument.
        NavigationExtensions.navigate(fragment, MainFlowDirections.Companion.actionWithFlag(flag));
    }

    @Override
    public void showPassedOrders(Fragment fragment,
                                 long orderId,
                                 boolean someFlag,
                                 boolean anotherFlag) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only orderId and the two caller flags vary. The source tag is fixed to "passed_orders",
        // the second argument is null, the fourth is an empty string, and three false values sit
        // before the caller's flags.
        NavigationExtensions.navigate(fragment, OrderFlowDirections.Companion.actionPassedOrders(orderId, null, "passed_orders", "", false, false, false, someFlag, anotherFlag));
    }
}
