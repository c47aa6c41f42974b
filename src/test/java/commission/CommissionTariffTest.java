/*
 * Logs in through StartApp, then hosts ChangeTariffFragment in a navigation graph built in code
 * over the current activity. The graph's start destination is a placeholder, Before, and the test
 * navigates to the tariff screen from it. Closing the screen therefore shows up as the controller
 * returning to destination 1. The test picks a tariff by its shown text, then checks both the stub
 * server's commission entry under key 1001 and the current destination.
 */
package commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.feature.commission.change_tariff.ui.ChangeTariffFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/**
 * The commission tariff screen (its starter, the newer main navigator, is held: it is opened in a navigation
 * graph as that flow would) lists the driver's tariffs; the one picked becomes the driver's and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CommissionTariffTest {

    /**
     * An empty fragment used only as the graph's start destination, so there is a screen to return
     * to when the tariff screen closes. It must be public and static so the fragment machinery can
     * create it by class name.
     */
    public static class Before extends Fragment {
    }

    @Test
    public void thePickedTariffBecomesTheDriversAndTheScreenCloses() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/commission-commission");
        try {
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            // commitNow attaches the host synchronously, so it is in place before its
            // NavController is asked for.
            NavHostFragment host = new NavHostFragment();
            ((FragmentActivity) app.top().get()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, host).commitNow();
            NavController navController = host.getNavController();
            FragmentNavigator fragments = navController.getNavigatorProvider().getNavigator(FragmentNavigator.class);
            NavGraph graph = new NavGraph(navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
            FragmentNavigator.Destination before = new FragmentNavigator.Destination(fragments);
            before.setId(1);
            before.setClassName(Before.class.getName());
            FragmentNavigator.Destination tariff = new FragmentNavigator.Destination(fragments);
            tariff.setId(2);
            tariff.setClassName(ChangeTariffFragment.class.getName());
            graph.addDestination(before);
            graph.addDestination(tariff);
            graph.setStartDestination(1);
            // The graph is set before navigate(2); the controller can only navigate to an id the
            // set graph contains.
            navController.setGraph(graph);
            navController.navigate(2);
            app.step("wait 2");
            // The texts collected from the screen are the failure message, so a missing tariff
            // shows what was listed instead.
            assertTrue(app.texts().toString(), app.texts().contains("Standard, 15%"));
            for (String step : new String[] {"tap text:Shift, 10% with a daily fee", "tap id:btnAction", "wait 2"}) {
                app.step(step);
            }
            // The stub records tariff id 2 for the tapped Shift tariff.
            assertEquals(2, app.server().state().commissions.get("1001").get("tariffId").getAsInt());
            assertEquals(1, navController.getCurrentDestination().getId());
        } finally {
            app.stop();
        }
    }
}
