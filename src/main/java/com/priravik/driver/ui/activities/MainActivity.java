package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.session.DriverStateRequest;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.priravik.R;
import com.priravik.driver.app.Page;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.contracts.ActivityContract;
import com.priravik.driver.common.contracts.BackHandlingFragment;
import com.priravik.driver.feature.main.UpdateExRequest;
import com.priravik.driver.feature.driverinfo.DriverInfoActivity;
import com.priravik.driver.feature.feedback.FeedbackFlowActivity;
import com.priravik.driver.presentation.host.MenuHost;

import app.driver.status.LogoutActivityHandler;
import app.main.MainViewModel;
import app.menu.AboutAppDialog;
import logout.LogoutHolder;
import viewmodel.ViewModelFactory;

/**
 * The main screen: a bottom bar of tabs, each tab a destination of the main_tabs graph. It holds
 * the main menu, and opens the menu's items that are the app's own screens.
 */
public class MainActivity extends BaseActivity implements MenuHost, Page {

    /** Asks for the order tab to be shown on opening. */
    private static final String EXTRA_SHOW_ORDER = "extra_show_order";

    public enum Tab {
        NAVIGATOR(R.id.tab_navigator),
        GROUPS(R.id.tab_groups),
        OTHER(R.id.tab_other),
        MENU(R.id.tab_menu),
        INFO(R.id.tab_info);

        /** The tab's item id in the bottom bar, also its destination id. */
        public final int id;

        Tab(int id) {
            this.id = id;
        }

        public static Tab byId(int id) {
            for (Tab tab : values()) {
                if (tab.id == id) return tab;
            }
            return null;
        }
    }

    private NavController navController;
    private BottomNavigationView bottomNavigation;
    private Tab currentTab = Tab.GROUPS;
    private MainViewModel viewModel;

    /** The main screen with the extras and data of the intent the app was launched with. */
    public static Intent createIntent(Context context, Intent launchIntent) {
        Intent intent = new Intent(context, MainActivity.class);
        if (launchIntent != null) {
            intent.setData(launchIntent.getData());
            if (launchIntent.getExtras() != null) intent.putExtras(launchIntent.getExtras());
        }
        return intent;
    }

    public static Intent getStartIntent(Context context, boolean showOrder, boolean newTask) {
        Intent intent = new Intent(context, MainActivity.class).putExtra(EXTRA_SHOW_ORDER, showOrder);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context, false, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen opens for a signed-in driver: the tabs that wait for the session may load.
        AppState.sessionReady = hasAccess;
        AppState.isReady = hasAccess;
        setContentView(R.layout.activity_main);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        navController = host.getNavController();
        bottomNavigation = findViewById(R.id.main_bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(item -> openTab(Tab.byId(item.getItemId())));
        viewModel = new ViewModelProvider(this, new ViewModelFactory<>(() -> new MainViewModel(this))).get(MainViewModel.class);
        // Once the driver is loaded the start tab opens, unless the order tab was asked for.
        viewModel.getTabSelectEvents().observe(this, id -> {
            if (!getIntent().getBooleanExtra(EXTRA_SHOW_ORDER, false)) selectTab(Tab.byId(id));
        });
        // The current order ended with the order tab to show (a courier pickup, several assigned orders).
        viewModel.getOrderTabLiveData().observe(this, event -> selectTab(Tab.INFO));
        if (savedInstanceState == null) showIntent(getIntent());
        pageRef = new java.lang.ref.WeakReference<>(this);
        // The account's flags (the inactivity timeout UPTA among them) for this session.
        new DriverStateRequest().execute(this);
    }

    /** Each time the main screen shows, the driver's state (the current order among it) is synced. */
    @Override
    protected void onResume() {
        super.onResume();
        new UpdateExRequest(this::onSyncFinished).execute(this);
        viewModel.checkCourierStatus();
    }

    /** A part of the page (the order's add prices) changed elsewhere: the driver's state is synced again. */
    @Override
    public void reload(String part) {
        new UpdateExRequest(this::onSyncFinished).execute(this);
    }

    /** The tab shown hears that the sync has finished. */
    private void onSyncFinished(CheckArgs args) {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        if (host == null || isFinishing()) return;
        Fragment tab = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (tab instanceof ActivityContract) ((ActivityContract) tab).onSyncFinished(args);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showIntent(intent);
    }

    private void showIntent(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_SHOW_ORDER, false)) selectTab(Tab.INFO);
    }

    /** The tab shown may take the back press first (an open chat goes back to its list). */
    @Override
    public void onBackPressed() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        Fragment tab = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (tab instanceof BackHandlingFragment && ((BackHandlingFragment) tab).onBackPressed()) return;
        super.onBackPressed();
    }

    public Tab getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab's item in the bottom bar, which opens the tab. */
    public void selectTab(Tab tab) {
        if (tab == null) return;
        bottomNavigation.setSelectedItemId(tab.id);
    }

    private boolean openTab(Tab tab) {
        if (tab == null) return false;
        if (navController.getCurrentDestination() != null) {
            Tab shown = Tab.byId(navController.getCurrentDestination().getId());
            if (shown != null) currentTab = shown;
        }
        if (tab != currentTab) {
            // Each tab replaces the one shown; the start tab stays at the bottom of the stack.
            NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestination(), false)
                .build();
            navController.navigate(tab.id, null, options);
            viewModel.onTabChanged(tab.id, currentTab.id);
            currentTab = tab;
        }
        return true;
    }

    @Override
    public void openProfile() {
        DriverInfoActivity.launch(this);
    }

    @Override
    public void openPreferences() {
        startActivity(new Intent(this, PreferencesActivity.class));
    }

    /** The support request starts at the organizations a request goes to. */
    @Override
    public void openSupport() {
        FeedbackFlowActivity.Companion.start(this);
    }

    @Override
    public void openAbout() {
        new AboutAppDialog().show(getSupportFragmentManager(), "about_app");
    }

    /** The driver logs out: the session ends and sign-in opens. */
    @Override
    public void exitApp() {
        new LogoutActivityHandler(new LogoutHolder(this)).handle(this);
    }

    /** The main screen has no panic panel of its own yet. */
    @Override
    public void requestPanic(boolean activate) {
    }
}
