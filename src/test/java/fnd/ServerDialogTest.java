package fnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** P3.23: a server answer that carries a dialog opens the dialog's screen; a failed answer is thrown after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerDialogTest {

    @Test
    public void theLoginAnswersDialogOpensItsScreen() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/seed.json").toPath())).getAsJsonObject();
        seed.add("dialogs", JsonParser.parseString(
                "{\"api/v1/login-by-phone\": {\"url\": \"https://news.test/driver\", \"extras\": {\"id\": \"7\"}}}"));
        File file = new File("target/fnd-dialog-seed.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        StartApp app = new StartApp();
        app.start(file.getPath(), "target/fnd-dialog");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            String opened = String.join("\n", app.log);
            assertTrue(opened, opened.contains("no activity for Intent { act=android.intent.action.VIEW dat=https://news.test/"));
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
        ApiResponse response = AppJsonKt.getAppJson().decodeFromString(RequestOrderResponse.Companion.serializer(),
                "{\"s\":false,\"m\":\"Taken\",\"ID\":3,\"Redirect\":{\"Url\":\"https://news.test/x\",\"Extras\":{\"a\":\"b\"}},\"NeedToReload\":1}");
        try {
            handler.handle(response, "RequestOrder");
            fail();
        } catch (ResponseException e) {
            assertEquals("Taken", e.getMessage());
            assertTrue(e.getNeedToReload());
            assertEquals(Long.valueOf(3), e.getStatusCode());
        }
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals("https://news.test/x", opened.getDataString());
        assertEquals("b", opened.getStringExtra("a"));
    }
}
