/*
 * Reacts to activity lifecycle callbacks from ActivityObserver. When any activity is destroyed, it
 * is refreshed if it implements RefreshableScreen. When any activity other than the filters list
 * is created, the filters list is started from it for a result under request code 224.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Intent;

import app.main.ActivityObserver;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;

import intents.IntentFactory;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import screens.RefreshableScreen;

public final class AutoAssignFiltersNavigator implements ActivityObserver {

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RefreshableScreen screen = null;
        if (activity instanceof RefreshableScreen) {
            screen = (RefreshableScreen) activity;
        }
        if (screen != null) {
            screen.refresh();
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Without this check, the filters list's own creation would launch another filters list,
        // whose creation would launch another, without end.
        if (activity instanceof FiltersListActivity) {
            return;
        }
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(activity, FiltersListActivity.class);
        activity.startActivityForResult(intent, 224);
    }
}
