/*
 * Drives the service detail screen inside a live app. The test signs in through the UI and then
 * hosts ServiceFragment in a NavHostFragment whose two-node graph it builds in code. It checks the
 * screen's texts, the share intent and the confirmed account opening, both against the stub
 * server's state and against the reloaded screen.
 */
package svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.feature.services.service_detail.ui.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import args.ServiceFragmentArgs;
import presentation.ServiceItem;
import start.StartApp;

/**
 * The service screen (its starter, the newer main navigator, is held: it is opened in a navigation graph as
 * that flow would) shows the service the server has; opening an account, once confirmed, goes to the server and the
 * service reloads with the new account among its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ServiceScreenTest {

    /**
     * An empty fragment used as the graph's start destination, so ServiceFragment is pushed on top
     * of it rather than being the graph's root.
     */
    public static class Before extends Fragment {
    }

    @Test
    public void aConfirmedAccountOpeningReloadsTheServiceWithTheAccount() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/svc-service");
        try {
            // The step script enters callsign 501 and PIN 1111 on the callsign login form, then
            // waits for the main screen.
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            // commitNow adds the host synchronously, so its NavController exists on the next line;
            // getNavController fails on a host that has not been created yet.
            NavHostFragment host = new NavHostFragment();
            ((FragmentActivity) app.top().get()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, host).commitNow();
            NavController navController = host.getNavController();
            FragmentNavigator fragments = navController.getNavigatorProvider().getNavigator(FragmentNavigator.class);
            // The graph is built by hand from the controller's own navigators, so both
            // destinations are handled by the same FragmentNavigator the host uses.
            NavGraph graph = new NavGraph(navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
            FragmentNavigator.Destination before = new FragmentNavigator.Destination(fragments);
            before.setId(1);
            before.setClassName(Before.class.getName());
            FragmentNavigator.Destination service = new FragmentNavigator.Destination(fragments);
            service.setId(2);
            service.setClassName(ServiceFragment.class.getName());
            graph.addDestination(before);
            graph.addDestination(service);
            // With destination 1 as the start, setGraph first shows Before; the navigate call
            // below then uses id 2, which must match the id given to the service destination.
            graph.setStartDestination(1);
            navController.setGraph(graph);
            // The arguments bundle carries ServiceItem 501 "Water", which is how ServiceFragment
            // learns which service to load.
            navController.navigate(2, new ServiceFragmentArgs(new ServiceItem(501, "Water")).toBundle());
            app.step("wait 2");
            // Each assertion passes the current texts as its message, so a failure shows what was
            // on screen.
            assertTrue(app.texts().toString(), app.texts().contains("40702810900000012345"));
            assertTrue(app.texts().toString(), app.texts().contains("Open an account"));
            app.step("tap text:Share");
            // Tapping Share must leave a chooser intent in the app's log, which shows that sharing
            // went through a chooser.
            assertTrue(app.log.toString(), app.log.toString().contains("android.intent.action.CHOOSER"));
            for (String step : new String[] {"tap text:Open an account", "wait 1", "tap text:Yes", "wait 2"}) {
                app.step(step);
            }
            // The server side of the opening: the first paid service stored under "1001" must now
            // hold three entries in its details array.
            assertEquals(3, app.server().state().paidServices.get("1001").get(0).getAsJsonObject()
                    .getAsJsonObject("details").getAsJsonArray("details").size());
            // After the reload, the screen must show this text among the service's details.
            assertTrue(app.texts().toString(), app.texts().contains("1001-501-3"));
        } finally {
            app.stop();
        }
    }
}
