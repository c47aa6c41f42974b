/*
 * Hosts the address search screen, opened for a result. When "orderid" and "number" extras are
 * present it loads that order's waypoint through a lazily injected presenter. Otherwise it builds
 * a navigation graph whose start fragment and argument bundle both depend on the debug location
 * flag. Fragments report back through the listener callbacks, and a chosen address goes either to
 * the presenter or back to the caller with its position. The returned value is a WaypointResponse,
 * or a Waypoint when the model-waypoint flag is set. On resume and after a sync the screen cancels
 * itself when closeWhenOrderInactive holds and no order is active.
 */
package com.priravik.driver.feature.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.contracts.ActivityContract;
import com.priravik.driver.common.contracts.BackHandlingFragment;
import com.priravik.driver.common.ui.ToastUtils;
import app.analytics.Analytics;
import com.priravik.driver.responses.WaypointResponse;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ViewUtils;
import com.priravik.model.waypoints.Waypoint;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class AddressSearchActivity extends BaseActivity implements ActivityContract, AddressSelectionListener, AddressSearchView {
    public static final Launcher launcher = new Launcher(null);
    /**
     * Read from the intent in onCreate, defaulting to true, so by default the screen cancels
     * itself once no order is active.
     */
    private boolean closeWhenOrderInactive = true;
    /**
     * Fixed when the activity is constructed. buildNavArgs reads the same static flag, so the
     * bundle fits the start fragment as long as the flag does not change in between.
     */
    private final int hostStartDestinationId = AppSoundSettings.debugLocationEnabled ? R.id.searchMapFragment : R.id.searchAddressFragment;
    /**
     * Lazy holding the presenter; the Koin lookup runs on the first getPresenter call.
     */
    private final Lazy presenter$delegate;
    /**
     * Id-to-view cache for findCachedViewById, created on first use.
     */
    private HashMap viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Mask bits choose which arguments fall back to defaults: 2 sets the waypoint to null, 4
         * sets position -1, 8 sets closeWhenOrderInactive true. Example: mask 14 (2+4+8) replaces
         * all three, whatever was passed.
         */
        public static void open$default(Launcher launcher, Activity activity, WaypointResponse waypointResponse, int position, boolean closeWhenOrderInactive, int mask, Object marker) {
            if ((mask & 2) != 0) {
                waypointResponse = null;
            }
            if ((mask & 4) != 0) {
                position = -1;
            }
            if ((mask & 8) != 0) {
                closeWhenOrderInactive = true;
            }
            launcher.open(activity, waypointResponse, position, closeWhenOrderInactive);
        }

        /**
         * Position and the close flag always go into the intent. The waypoint extra is added only
         * when it is non-null, so otherwise buildNavArgs keeps its own argument.
         */
        public final void open(Activity activity, WaypointResponse waypointResponse, int position, boolean closeWhenOrderInactive) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = ActivityLauncher.createIntent(activity, AddressSearchActivity.class, new Pair[]{TuplesKt.to("extra_position", Integer.valueOf(position)), TuplesKt.to("extra_close_when_order_inactive", Boolean.valueOf(closeWhenOrderInactive))});
            if (waypointResponse != null) {
                intent.putExtra("extra_waypoint", waypointResponse);
            }
            // The caller gets the outcome in onActivityResult under request code 250. It is either
            // RESULT_OK with the extras from onAddressSelected or RESULT_CANCELED.
            activity.startActivityForResult(intent, 250);
        }

        /**
         * For the newer screens (PickAddressIntentFactory): the search starts near the waypoint, stays open with
         * no order under way, and the picked address comes back as a model Waypoint.
         */
        public final Intent createIntent(Context context, Waypoint waypoint, int position) {
            // Unlike open, this sets closeWhenOrderInactive to false and turns on the
            // model-waypoint flag, so onAddressSelected returns a Waypoint. The intent is
            // returned, not started.
            Intent intent = new Intent(context, AddressSearchActivity.class).putExtra("extra_position", position)
                    .putExtra("extra_close_when_order_inactive", false).putExtra(EXTRA_MODEL_WAYPOINT, true);
            if (waypoint != null) {
                WaypointResponse start = new WaypointResponse();
                // Coordinates are copied only from a present, non-empty position; otherwise the
                // response keeps its default latitude and longitude. mainAddress still gets the
                // city name, or null.
                if (waypoint.getPosition() != null && !waypoint.getPosition().isEmpty()) {
                    start.latitude = waypoint.getPosition().getLatitude();
                    start.longitude = waypoint.getPosition().getLongitude();
                }
                start.mainAddress = waypoint.getCity() != null ? waypoint.getCity().name : null;
                intent.putExtra("extra_waypoint", start);
            }
            return intent;
        }
    }

    /**
     * Boolean extra; when true, onAddressSelected returns Waypoint.of(response) instead of the
     * response itself.
     */
    private static final String EXTRA_MODEL_WAYPOINT = "extra_model_waypoint";

    /**
     * The presenter is not built here. The lazy delegate defers to DependencyResolver, with a
     * factory that passes this activity as the injection parameter, until getPresenter is first
     * called.
     */
    public AddressSearchActivity() {
        AddressSearchActivity addressSearchActivity = this;
        // Passes this activity as the injection parameter of the presenter
        final class ParametersFactory extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
            @Override
            public final ParametersHolder invoke() {
                return ParametersHolderKt.parametersOf(AddressSearchActivity.this);
            }

            ParametersFactory() {
                super(0);
            }
        }
        this.presenter$delegate = LazyKt.lazy(new DependencyResolver(addressSearchActivity, "", null, new ParametersFactory()));
    }

    private final AddressPresenter getPresenter() {
        return (AddressPresenter) this.presenter$delegate.getValue();
    }

    /**
     * Cancels and finishes only when closing with the order was requested and AppState reports no
     * active order. It is called from onResume and onSyncFinished.
     */
    private final void closeIfNeeded() {
        if (this.closeWhenOrderInactive && !AppState.isOrderActive) {
            setResult(0);
            finish();
        }
    }

    private final void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= 19 && AppSoundSettings.debugLocationEnabled) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Draw the system bar backgrounds with a transparent status bar
                getWindow().addFlags(Integer.MIN_VALUE);
                Window window = getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                window.setStatusBarColor(0);
            }
            // Translucent status bar
            getWindow().addFlags(67108864);
        }
    }

    /**
     * True only when both extras are non-null and non-blank. This makes onCreate load through the
     * presenter, and makes onAddressSelected update through it instead of returning a result.
     */
    private final boolean hasOrderArgs() {
        String orderId = getIntent().getStringExtra("orderid");
        String number = getIntent().getStringExtra("number");
        return orderId != null && !StringsKt.isBlank(orderId) && number != null && !StringsKt.isBlank(number);
    }

    /**
     * A waypoint in the intent overrides the argument, so a waypoint passed in reaches the
     * fragment only when the intent carries none. Position defaults to -1 when absent.
     */
    private final Bundle buildNavArgs(WaypointResponse waypointResponse) {
        Intent intent = getIntent();
        if (intent != null) {
            WaypointResponse extraWaypoint = (WaypointResponse) intent.getParcelableExtra("extra_waypoint");
            if (extraWaypoint != null) {
                waypointResponse = extraWaypoint;
            }
        }
        int intExtra = getIntent().getIntExtra("extra_position", -1);
        // The argument type must match hostStartDestinationId, which is chosen by this same flag.
        if (AppSoundSettings.debugLocationEnabled) {
            SearchMapFragmentArgs.MapArgsBuilder mapArgsBuilder = new SearchMapFragmentArgs.MapArgsBuilder();
            mapArgsBuilder.setWaypoint(waypointResponse);
            mapArgsBuilder.setPosition(intExtra);
            return mapArgsBuilder.build().toBundle();
        }
        AddressSearchFragmentArgs.NavArgsBuilder navArgsBuilder = new AddressSearchFragmentArgs.NavArgsBuilder();
        navArgsBuilder.setWaypoint(waypointResponse);
        navArgsBuilder.setPosition(intExtra);
        return navArgsBuilder.build().toBundle();
    }

    /**
     * Inflates the graph again on each call, replaces its start destination and installs it with
     * fresh arguments. Calling it again therefore resets navigation to the start fragment.
     */
    private final void navigateToSearch(WaypointResponse waypointResponse) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavGraph graph = navController.getNavInflater().inflate(R.xml.search_address);
        Intrinsics.checkNotNullExpressionValue(graph, "navController.navInflate\u2026avigation.search_address)");
        graph.setStartDestination(this.hostStartDestinationId);
        navController.setGraph(graph, buildNavArgs(waypointResponse));
    }

    /**
     * Bit 1 of the mask sets the waypoint to null; onCreate calls this with mask 1.
     */
    static void navigateToSearch$default(AddressSearchActivity activity, WaypointResponse waypointResponse, int mask, Object marker) {
        activity.navigateToSearch((mask & 1) != 0 ? null : waypointResponse);
    }

    @Override
    public void onAddressSelected(int position, WaypointResponse waypointResponse) {
        Intrinsics.checkNotNullParameter(waypointResponse, "waypoint");
        // With order extras the presenter saves the change and the screen stays open; otherwise
        // the address is returned to the caller.
        if (hasOrderArgs()) {
            getPresenter().updateWaypoint(waypointResponse);
            return;
        }
        Intent intent = new Intent();
        if (getIntent().getBooleanExtra(EXTRA_MODEL_WAYPOINT, false)) {
            intent.putExtra("extra_waypoint", Waypoint.of(waypointResponse));
        } else {
            intent.putExtra("extra_waypoint", waypointResponse);
        }
        intent.putExtra("extra_position", position);
        // RESULT_OK (-1) with the waypoint under "extra_waypoint" and the position under
        // "extra_position".
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onSyncFinished(CheckArgs checkArgs) {
        Intrinsics.checkNotNullParameter(checkArgs, "args");
        // A finished sync rechecks the close rule, just as onResume does.
        closeIfNeeded();
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void showProgress() {
        ViewUtils.show((ProgressBar) findCachedViewById(R.id.progress_fragment_load));
    }

    @Override
    public void hideProgress() {
        ViewUtils.hide((ProgressBar) findCachedViewById(R.id.progress_fragment_load));
    }

    /**
     * Parses the "orderid" extra; a missing or non-numeric value gives -1. Example: "42" gives 42
     * and "abc" gives -1.
     */
    @Override
    public long getOrderId() {
        String stringExtra = getIntent().getStringExtra("orderid");
        if (stringExtra == null) {
            return -1;
        }
        Long orderId = StringsKt.toLongOrNull(stringExtra);
        if (orderId == null) {
            return -1;
        }
        return orderId.longValue();
    }

    /**
     * Same rule for "number" as an int: "7" gives 7, while a missing extra, "x" or a value beyond
     * int range gives -1.
     */
    @Override
    public int getNumber() {
        String stringExtra = getIntent().getStringExtra("number");
        if (stringExtra == null) {
            return -1;
        }
        Integer number = StringsKt.toIntOrNull(stringExtra);
        if (number == null) {
            return -1;
        }
        return number.intValue();
    }

    /**
     * Shows the text as a toast and closes without setting a result, so the caller sees
     * RESULT_CANCELED.
     */
    @Override
    public void showError(String str) {
        Intrinsics.checkNotNullParameter(str, "response");
        ToastUtils.show(this, str, false);
        finish();
    }

    /**
     * Restarts the search graph from this address instead of returning it.
     */
    @Override
    public void onAddressSelected(WaypointResponse waypointResponse) {
        Intrinsics.checkNotNullParameter(waypointResponse, "waypoint");
        navigateToSearch(waypointResponse);
    }

    /**
     * Asks the fragment shown inside the nav host first; the back press is consumed only when that
     * fragment returns true.
     */
    @Override
    public void onBackPressed() {
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Boolean notHandled = null;
        androidx.fragment.app.FragmentManager childFragmentManager;
        Fragment primaryFragment;
        if (hostFragment != null && (childFragmentManager = hostFragment.getChildFragmentManager()) != null) {
            primaryFragment = childFragmentManager.getPrimaryNavigationFragment();
        } else {
            primaryFragment = null;
        }
        BackHandlingFragment backHandlingFragment = (BackHandlingFragment) (!(primaryFragment instanceof BackHandlingFragment) ? null : primaryFragment);
        if (backHandlingFragment != null) {
            Boolean handled = backHandlingFragment.onBackPressed();
            // True yields a non-null value and stops here; false yields null and falls through to
            // the default handling.
            if ((handled.booleanValue() ? handled : notHandled) != null) {
                return;
            }
        }
        // Default handling finishes the activity, and the cancel result is set after it.
        super.onBackPressed();
        setResult(0);
        Unit unit = Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initLayoutWithOptions(R.layout.activity_address_search, false, true);
        // Setup continues only when the base activity reports it is initialized after the layout
        // call.
        if (this.isInitialized) {
            // Logged only on first creation, not when the activity is restored from saved state.
            if (bundle == null) {
                Analytics.getInstance().logEvent("pSearchMark");
            }
            this.closeWhenOrderInactive = getIntent().getBooleanExtra("extra_close_when_order_inactive", true);
            setupStatusBar();
            // Order extras load the order's waypoint through the presenter; otherwise the graph
            // starts with only the intent's waypoint, if any.
            if (hasOrderArgs()) {
                getPresenter().loadWaypoint();
            } else {
                navigateToSearch$default(this, null, 1, null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back after the order has ended closes the screen.
        closeIfNeeded();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null lookup is stored but reads as a miss, so a missing view is searched for again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final void openFrom(Activity activity) {
        // Mask 14 overrides every optional argument: no waypoint, position -1 (the 0 passed is
        // ignored) and closeWhenOrderInactive true.
        Launcher.open$default(launcher, activity, null, 0, false, 14, null);
    }

    public static final void openWithWaypoint(Activity activity, WaypointResponse waypointResponse, int position) {
        // Mask 8 keeps the waypoint and position but forces closeWhenOrderInactive to true, so the
        // false passed has no effect.
        Launcher.open$default(launcher, activity, waypointResponse, position, false, 8, null);
    }
}
