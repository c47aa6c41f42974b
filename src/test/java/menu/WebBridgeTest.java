package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.priravik.driver.ui.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import start.StartApp;

/**
 * The menu's Add funds opens the payment page in the app's web view (with the session's token); the page's
 * links are the app's URL bridge: "Pay" sends its request (app:send) and shows the answer, "Close"
 * (app:closebrowser) closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBridgeTest {

    @Test
    public void thePagesLinksSendTheirRequestAndCloseThePage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/menu-web");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Add funds", "wait 2",
                    "tap text:New card", "type id:editTextSum 50", "tap id:buttonSend", "wait 2"}) {
                app.step(step);
            }
            Activity page = app.top().get();
            assertTrue(page instanceof WebViewActivity);
            WebView web = webView(page.getWindow().getDecorView());
            ShadowWebView shadow = shadowOf(web);
            List<String> links = links(shadow.getLastLoadedUrl(), shadow.getLastAdditionalHttpHeaders());
            assertEquals(List.of("app:send('ConfirmPayment?amount=50')", "app:closebrowser"), links);
            String before = app.server().state().accounts.get("2001").get("balance").getAsString();

            // A tap on a link: the web view asks its client whether the app takes the address.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, links.get(0)));
            app.step("wait 2");
            String after = app.server().state().accounts.get("2001").get("balance").getAsString();
            assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal(50)), new java.math.BigDecimal(after));
            assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("toast: Balance: " + after)));

            // An address that only holds a command further on is a page, not a command.
            assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://pages.example/help?next=app:closebrowser"));
            app.step("wait");
            assertTrue(app.top().get() instanceof WebViewActivity);

            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, links.get(1)));
            app.step("wait");
            assertTrue(!(app.top().get() instanceof WebViewActivity));
        } finally {
            app.stop();
        }
    }

    /** The page as the web view asks for it (its address and headers), and the addresses of its links. */
    private static List<String> links(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (href.find()) {
            links.add(href.group(1));
        }
        return links;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
