/*
 * Hosts the gas station screens in a navigation graph and, when started with a refuel id, jumps
 * straight to the refuel destination on first creation. The id travels in the launching intent's
 * extras under "refuel_uid": Companion.start writes it and a lazy initializer reads it back on
 * first use. The navigation controller is also resolved lazily, so it is only looked up once
 * onCreate has set up the layout.
 */
package com.priravik.driver.feature.gasstations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.priravik.NavGraphDirections;
import com.priravik.R;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GasStationsActivity extends BaseActivity {

    /**
     * Static entry points for launching this activity; the marker constructor only delegates to
     * the private one.
     */
    public static final Companion Companion = new Companion(null);

    private final Lazy navController;
    private final Lazy refuelUid = LazyKt.lazy(new RefuelUidInitializer());

    @Override
    public void onBackPressed() {
        // The back press is handled first, then the keyboard is hidden for whichever view still
        // holds focus; nothing happens when no view is focused.
        super.onBackPressed();
        View focused = getCurrentFocus();
        if (focused != null) {
            ViewUtils.hideKeyboard(focused, true);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Applies the default for an omitted refuel id: when bit 2 of the mask is set the id
         * becomes null, so a mask of 2 launches with no id while a mask of 0 passes str through
         * unchanged.
         */
        public static void startDefault(Companion companion, Activity activity, String str, int i, Object obj) {
            String str2 = null;
            if ((i & 2) != 0) {
                str = str2;
            }
            companion.start(activity, str);
        }

        public static void start(Activity activity, String refuelUid) {
            ActivityLauncher.start(activity, GasStationsActivity.class, new Pair[]{TuplesKt.to("refuel_uid", refuelUid)});
        }
    }

    public GasStationsActivity() {
        this.navController = LazyKt.lazy(new NavControllerInitializer());
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = R.layout.activity_gas_stations;
        // When the layout setup reports failure the activity finishes instead of reading the id or
        // navigating.
        if (initLayoutWithOptions(i, false, true)) {
            String refuelUid = getRefuelUid();
            if (refuelUid != null) {
                // Navigate only on first creation; a restored state keeps its own destination
                if (savedInstanceState != null) {
                    refuelUid = null;
                }
                if (refuelUid != null) {
                    navigateToRefuel(refuelUid);
                }
            }
            return;
        }
        finish();
    }

    private final NavController getNavController() {
        return (NavController) this.navController.getValue();
    }

    private final String getRefuelUid() {
        return (String) this.refuelUid.getValue();
    }

    private final void navigateToRefuel(String refuelUid) {
        // Opens the refuel destination with cancelable fixed to false.
        getNavController().navigate(NavGraphDirections.actionGasRefuel(refuelUid, false));
    }

    private final class NavControllerInitializer extends Lambda<NavController> implements Function0<NavController> {

        NavControllerInitializer() {
            super(0);
        }

        @Override
        public final NavController invoke() {
            // The lookup needs the nav_host_fragment view, so the first access must come after the
            // layout has been set.
            return androidx.navigation.Navigation.findNavController(GasStationsActivity.this, R.id.nav_host_fragment);
        }
    }

    private final class RefuelUidInitializer extends Lambda<String> implements Function0<String> {

        RefuelUidInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            Intent intent = GasStationsActivity.this.getIntent();
            // A missing intent or missing extras throws NullPointerException on first access,
            // while a missing key only makes getString return null.
            if (intent == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return extras.getString("refuel_uid");
        }
    }
}
