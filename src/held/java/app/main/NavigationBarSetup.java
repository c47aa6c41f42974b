/*
 * Wires a Material navigation bar to a NavController. Each menu item gets a touch listener that
 * reports the finger lifting to a click callback. Selecting an item first notifies the selection
 * callback. It then navigates single-top to the item's id, saving and restoring tab state, and
 * pops back to the graph's start destination. The bar marks the item selected only when the
 * destination reached, or one of its parent graphs, has the item's id.
 */
package app.main;

import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

import j3.a_2;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationBarSetup {
    // True when the destination or one of its parents has the given id.
    private static final boolean hasMenuItem(NavDestination destination, int itemId) {
        // The hierarchy runs from the destination up through its parent graphs, so an item whose
        // id names a nested graph still matches any destination inside it.
        Iterator iterator = NavDestination.Companion.getHierarchy(destination).iterator();
        while (iterator.hasNext()) {
            if (((NavDestination) iterator.next()).getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    public static final void bindNavigation(NavigationBarView navigationBarView, final NavController navController, final Function1 onItemClicked, final Function1 onItemSelected) {
        Intrinsics.checkNotNullParameter(navigationBarView, "<this>");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");
        a_2.a(navigationBarView, navController);
        Menu menu = navigationBarView.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
        int size = menu.size();
        // Listeners are attached per item id at bind time, so items added to the menu afterwards
        // get no touch listener.
        for (int i = 0; i < size; i++) {
            navigationBarView.setItemOnTouchListener(menu.getItem(i).getItemId(), new View.OnTouchListener() {
                @Override // android.view.View.OnTouchListener
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    return handleTouchUp(onItemClicked, view, motionEvent);
                }
            });
        }
        navigationBarView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                return onMenuItemSelected(onItemSelected, navController, menuItem);
            }
        });
    }

    private static final boolean handleTouchUp(Function1 onClick, View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, so the callback fires once per tap, on release.
        // Returning false leaves the event unconsumed so the bar still handles the press and
        // selection.
        if (motionEvent != null && motionEvent.getAction() == 1) {
            onClick.invoke(view);
        }
        return false;
    }

    private static final boolean onMenuItemSelected(Function1 onSelected, NavController navController, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        onSelected.invoke(menuItem);
        // Example: starting at start destination A, tapping B and then C pops back to A, saving
        // B's stack, and pushes C. Tapping B again restores B's saved stack instead of building it
        // anew. Single-top avoids a second copy when the current item is tapped again.
        NavOptions optionsBuilder = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(NavGraph.Companion.findStartDestination(navController.getGraph()).getId(), false, true).build();
        try {
            navController.navigate(menuItem.getItemId(), null, optionsBuilder);
            NavDestination currentDestination = navController.getCurrentDestination();
            // Returning false tells the bar not to highlight the item, for example when navigation
            // landed somewhere outside the item's hierarchy.
            if (currentDestination == null || !hasMenuItem(currentDestination, menuItem.getItemId())) {
                return false;
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
