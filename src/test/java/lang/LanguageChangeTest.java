/*
 * Builds the language command by hand from a real locale source, locale selector and the app's
 * sign-in use case, plus two counting callbacks, and runs a single ChangeLanguage command through
 * its flow. The first test signs in first and wraps the server's login handler to record the
 * language each new sign-in sends, then checks the emitted results, the JVM default locale and the
 * callback counts. A second run with the same language must emit nothing. The second test makes
 * the sign-in use case throw and checks that the failure is reported and the former default locale
 * is back.
 */
package lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.domain.model.settings.Language;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.sound3.LanguageChangeCommand;
import app.sound3.MainCommand;
import app.sound3.TileStatus;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import language.LocaleSelector;
import language.LocaleSource;
import logindi.LoginComponentKt;
import server.Handler;
import server.Router;
import start.StartApp;

/**
 * Choose the app language: the settings store's language command selects the language and signs in again,
 * so the server hears the new one; a failure puts the former language back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageChangeTest {
    /**
     * The target language in both tests; the checks look for its code de.
     */
    private static final Language GERMAN = new Language("Deutsch", "de", "DE", "de");
    /**
     * Saved when the test object is built so that restoreLocale can put it back, because the
     * command changes the JVM-wide default.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * Feeds one ChangeLanguage command through the command's transform and collects every emitted
     * result into a list, blocking on the IO dispatcher until the flow ends; the raw Continuation
     * cast passes the Java lambda's continuation on to the Kotlin suspend call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Object> run(LanguageChangeCommand command, Language language) throws Exception {
        return (List<Object>) kotlinx.coroutines.BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                FlowKt.toList(command.transform(FlowKt.flowOf(new MainCommand.ChangeLanguage(language))), new ArrayList<>(), (Continuation) continuation));
    }

    @Test
    public void newLanguageSignsInAgainWithIt() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/lang-language");
        // Synchronized because the server handler adds to it from a thread other than the test's.
        List<String> languages = Collections.synchronizedList(new ArrayList<>());
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            Router router = app.server().router();
            Handler login = router.find("POST", "api/v1/login-by-phone").handler;
            // Replaces the login route with a wrapper that records the request's language field
            // and then lets the original handler answer as before.
            router.post("api/v1/login-by-phone", (request, state) -> {
                languages.add(request.string("language"));
                return login.handle(request, state);
            });
            AtomicInteger refreshed = new AtomicInteger();
            AtomicInteger invalidated = new AtomicInteger();
            // Arguments in order: lazy locale source, lazy locale selector, the app's sign-in use
            // case from its login component, a callback counting invalidations, and a suspend
            // callback counting refreshes that returns Unit.
            LanguageChangeCommand command = new LanguageChangeCommand(
                    LazyKt.lazyOf(new LocaleSource()), LazyKt.lazyOf(new LocaleSelector()),
                    LazyKt.lazyOf(LoginComponentKt.getLoginComponent(RuntimeEnvironment.getApplication()).loginUseCase()),
                    invalidated::incrementAndGet, continuation -> {
                        refreshed.incrementAndGet();
                        return Unit.INSTANCE;
                    });

            List<Object> results = run(command, GERMAN);
            // Started comes first, then Succeeded; the re-sign-in has to succeed for the second
            // result.
            assertEquals(List.of(TileStatus.Result.ChangeLanguageStarted.INSTANCE, TileStatus.Result.ChangeLanguageSucceeded.INSTANCE), results);
            assertEquals("de", Locale.getDefault().getLanguage());
            assertTrue(languages.toString(), languages.contains("de"));
            // Each callback runs exactly once for one change.
            assertEquals(1, refreshed.get());
            assertEquals(1, invalidated.get());

            // The language already in use: nothing to do.
            assertTrue(run(command, GERMAN).isEmpty());
        } finally {
            // Stops the app even when an assertion fails.
            app.stop();
        }
    }

    @Test
    public void failedChangeKeepsTheFormerLanguage() throws Exception {
        // A known default, so the last check can tell whether the command restored it.
        Locale.setDefault(Locale.US);
        IllegalStateException failure = new IllegalStateException("no session");
        LanguageChangeCommand command = new LanguageChangeCommand(
                LazyKt.lazyOf(new LocaleSource()), LazyKt.lazyOf(new LocaleSelector()),
                LazyKt.lazy(() -> {
                    throw failure;
                }),
                () -> {
                }, continuation -> Unit.INSTANCE);
        List<Object> results = run(command, GERMAN);
        // The failure result is compared by equals and carries the same exception instance and the
        // requested language.
        assertEquals(List.of(TileStatus.Result.ChangeLanguageStarted.INSTANCE,
                new TileStatus.Result.ChangeLanguageFailed(failure, GERMAN)), results);
        assertEquals(Locale.US, Locale.getDefault());
    }
}
