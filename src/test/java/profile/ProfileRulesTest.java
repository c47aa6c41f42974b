/*
 * Tests DriverInfoPresenter against the stub server with no activity. A hand-written Screen
 * implements DriverInfoView and keeps the last message, confirm response and error it is given.
 * setUp opens a session for driver 2001, writes host and token into AppPreferences, and builds the
 * presenter on that screen. Each test calls a presenter method, then await, which polls until one
 * chosen field is set, returns it, and clears all three fields so the next await waits for a fresh
 * callback.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.domain.model.ChangePhoneResponse;
import com.priravik.driver.domain.model.ConfirmRequest;
import com.priravik.driver.domain.model.Email;
import com.priravik.driver.domain.model.PhoneNumber;
import com.priravik.driver.domain.model.SimpleListItem;
import com.priravik.driver.feature.driverinfo.DriverInfoPresenter;
import com.priravik.driver.feature.driverinfo.DriverInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;

/** A new phone number counts once the SMS code confirms it; a wrong code changes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileRulesTest {
    private StubServer server;
    /**
     * One Screen per test instance. Presenter callbacks write its fields and await reads them.
     */
    private final Screen screen = new Screen();
    private DriverInfoPresenter presenter;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(2001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        presenter = new DriverInfoPresenter(screen, app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewPhoneNumberWaitsForItsCode() throws Exception {
        // Asking to save a phone number does not change it yet. The pending change comes back
        // through showConfirmDialog.
        presenter.savePhoneNumber(new PhoneNumber("79990009988", "", 0));
        ChangePhoneResponse pending = await(() -> screen.confirm);
        // Code 0000 is refused: the error is Wrong code, and the stored phone stays the seeded
        // 79995556677.
        presenter.confirmCode(ConfirmRequest.Companion.from("0000", pending));
        assertEquals("Wrong code", await(() -> screen.error).getMessage());
        assertEquals("79995556677", server.state().driver(2001).phone);
        // The same pending response with code 5555 confirms the change, after which the server
        // holds the new number.
        presenter.confirmCode(ConfirmRequest.Companion.from("5555", pending));
        assertEquals("Phone number 79990009988 saved", await(() -> screen.message));
        assertEquals("79990009988", server.state().driver(2001).phone);
    }

    @Test
    public void anIncorrectEmailIsRefused() throws Exception {
        presenter.saveEmail(new Email("not an address"));
        assertEquals("Incorrect e-mail address", await(() -> screen.error).getMessage());
    }

    /**
     * Polls up to 200 times, 25 ms apart, idling the main looper between tries. Clearing all three
     * fields after a hit stops a value from an earlier step satisfying the next await.
     */
    private <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200 && value.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        T result = value.get();
        assertNotNull(result);
        screen.confirm = null;
        screen.error = null;
        screen.message = null;
        return result;
    }

    /**
     * Only showMessage, showConfirmDialog and onError record anything. The other view calls are
     * no-ops, since these tests check only those outcomes.
     */
    private static final class Screen implements DriverInfoView {
        String message;
        ChangePhoneResponse confirm;
        Exception error;

        @Override public void showMessage(String msg) { message = msg; }
        @Override public void showInformation(List<SimpleListItem> actions, boolean flatDivider) { }
        @Override public void showEmailEdit(Email email) { }
        @Override public void showConfirmDialog(ChangePhoneResponse confirm) { this.confirm = confirm; }
        @Override public void hideLoading() { }
        @Override public void onError(Exception e) { error = e; }
        @Override public void finishWithResult() { }
    }
}
