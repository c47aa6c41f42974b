/*
 * Drives the app through a scripted sign-in, switches to the Navigator tab, and checks three
 * things: the tab's fragment, its order card list and the go-in-line control with its text.
 * StartApp runs the app under Robolectric. It takes text steps, reports the top activity and the
 * visible texts, and is stopped in the finally block even when an assertion fails. The tab's
 * fragment is found by a recursive walk over the activity's fragment tree, since it may sit inside
 * another fragment's child manager.
 */
package nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.priravik.driver.feature.main.NavigatorFragment;
import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/**
 * After sign-in, the Navigator tab opens over its map (no map is drawn where MapLibre's native library
 * can't load): the driver, out of line, is offered to go in line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigatorTabTest {

    @Test
    public void navigatorTabOpensAndOffersToGoInLine() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/nav-navigator");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            // The Navigator tap only makes sense on the main activity, so a failed sign-in stops
            // the test here.
            assertTrue(app.top().get() instanceof MainActivity);

            app.step("tap text:Navigator");
            app.step("wait 2");
            FragmentActivity main = (FragmentActivity) app.top().get();
            NavigatorFragment tab = findNavigator(main.getSupportFragmentManager().getFragments());
            assertNotNull("the Navigator tab is shown", tab);
            View view = tab.requireView();
            assertNotNull(view.findViewById(driver.R.id.rvOrderCards));
            List<String> texts = app.texts();
            // The message lists every visible text, so a failure shows what the screen held
            // instead.
            assertTrue(texts.toString(), texts.contains("Go in line"));
            assertEquals(View.VISIBLE, view.findViewById(driver.R.id.enableInLine).getVisibility());
        } finally {
            app.stop();
        }
    }

    /**
     * Depth-first search: a visible NavigatorFragment at this level wins, otherwise each
     * fragment's children are searched in list order; an empty list or no match yields null, which
     * the assertNotNull above reports.
     */
    private static NavigatorFragment findNavigator(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof NavigatorFragment && fragment.isVisible()) return (NavigatorFragment) fragment;
            NavigatorFragment child = findNavigator(fragment.getChildFragmentManager().getFragments());
            if (child != null) return child;
        }
        return null;
    }
}
