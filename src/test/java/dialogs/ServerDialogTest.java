/*
 * Covers server answers that carry a dialog, in two ways. The first test replays
 * stubs/steps-dialogs.txt through StartApp and checks two things: the log shows that no activity
 * handled a view intent, and the thank-you text appeared. The second calls StatusResponseHandler
 * directly on a decoded failed RequestOrder answer with a redirect. The handler starts the
 * redirect's activity, then throws a ResponseException carrying the message, the reload flag and
 * the status code.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.analytics.AnalyticsTracker;
import app.api.ApiResponse;
import app.api.response.StatusResponseHandler;
import app.events.AppEventBus;
import app.serialization.AppJsonKt;
import errors.ResponseException;
import navigation.AppNavigatorImpl;
import pushanalytics.PushAnalytics;
import remote.dto.RequestOrderResponse;
import start.StartApp;

/** A server answer that carries a dialog opens the dialog's screen; a failed answer is thrown after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerDialogTest {

    @Test
    public void theAgreementAnswersDialogOpensItsPage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/dialogs-dialog");
        try {
            // Each line of the steps file is one StartApp step, run in file order.
            for (String step : Files.readAllLines(new File("stubs/steps-dialogs.txt").toPath(), StandardCharsets.UTF_8)) {
                app.step(step);
            }
            String log = String.join("\n", app.log);
            // Under Robolectric no activity handles a web view intent, so the logged miss is the
            // evidence that the page was asked for.
            assertTrue(log, log.contains("no activity for Intent { act=android.intent.action.VIEW dat=http://127.0.0.1"));
            assertTrue(app.texts().contains("Thank you, the agreement is accepted"));
        } finally {
            app.stop();
        }
    }

    @Test
    @Config(application = Application.class)
    public void aFailedAnswerOpensItsDialogThenFailsWithTheReloadFlag() {
        Application context = RuntimeEnvironment.getApplication();
        AnalyticsTracker tracker = new AnalyticsTracker();
        StatusResponseHandler handler = new StatusResponseHandler(context, new AppEventBus(context), tracker,
                new PushAnalytics(tracker), new AppNavigatorImpl());
        // In this answer, s false marks failure, m becomes the exception message, ID the status
        // code of 3, and NeedToReload 1 the true reload flag. Redirect gives the activity's data
        // and extras.
        ApiResponse response = AppJsonKt.getAppJson().decodeFromString(RequestOrderResponse.Companion.serializer(),
                "{\"s\":false,\"m\":\"Taken\",\"ID\":3,\"Redirect\":{\"Url\":\"https://news.test/x\",\"Extras\":{\"a\":\"b\"}},\"NeedToReload\":1}");
        try {
            handler.handle(response, "RequestOrder");
            // Reaching this line means no exception was thrown, which fails the test.
            fail();
        } catch (ResponseException e) {
            assertEquals("Taken", e.getMessage());
            assertTrue(e.getNeedToReload());
            assertEquals(Long.valueOf(3), e.getStatusCode());
        }
        // This is checked after the catch: the activity start was recorded before the throw.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals("https://news.test/x", opened.getDataString());
        assertEquals("b", opened.getStringExtra("a"));
    }
}
