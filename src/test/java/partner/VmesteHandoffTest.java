/*
 * Runs the partner hand-off screen against a stub server whose session belongs to the first seeded
 * driver. With no partner app installed, the test registers only a store activity, waits for the
 * screen to finish, then reads the store link it started: the partner's id and a referrer whose
 * auth_uid the server maps back to that driver.
 */
package partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.feature.uri.VmesteHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.PartnerRoutes;
import server.StubServer;

/**
 * The partner app is opened with the server's link uid; without the partner app the store page opens with the
 * parameters as its referrer, uid renamed auth_uid.
 */
@RunWith(RobolectricTestRunner.class)
public class VmesteHandoffTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        app = RuntimeEnvironment.getApplication();
        String token = server.state().openSession(server.state().drivers.get(0));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutPartnerAppOpensStoreWithReferrer() throws Exception {
        // only the store can be started: the partner app's link resolves to nothing
        shadowOf(app).checkActivities(true);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        // The filter matches VIEW links on https play.google.com; DEFAULT is needed because
        // startActivity adds that category to implicit intents.
        IntentFilter storePages = new IntentFilter(Intent.ACTION_VIEW);
        storePages.addCategory(Intent.CATEGORY_DEFAULT);
        storePages.addDataScheme("https");
        storePages.addDataAuthority("play.google.com", null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, storePages);

        ActivityController<VmesteHandler> controller = Robolectric.buildActivity(VmesteHandler.class).setup();
        // Up to 100 rounds of a 50 ms real sleep and a main looper idle, since the server answers
        // on its own thread.
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.get().isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        Uri uri = started.getData();
        assertEquals("com.vmeste", uri.getQueryParameter("id"));
        String referrer = uri.getQueryParameter("referrer");
        // getQueryParameter decodes once, so the referrer is still percent-encoded; the uid is
        // whatever follows the encoded auth_uid= part.
        assertTrue(referrer, referrer.startsWith("source%3Dtaxseedriver_android%26auth_uid%3D"));
        String uid = referrer.substring("source%3Dtaxseedriver_android%26auth_uid%3D".length());
        assertEquals(Integer.valueOf(server.state().drivers.get(0).id), PartnerRoutes.driverOf(uid));
    }
}
