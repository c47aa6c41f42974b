/*
 * Signs a driver in by callsign, stores two review types for the session, and opens the review
 * screen for order 601 straight from its intent. Switching the kind leaves one listed reason,
 * which the test ticks; sending without a comment is refused, sending with one to a host that
 * answers 503 shows the error toast, and once the host is restored the same screen sends the
 * review, stored on order 601 as clientReview, and closes.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.orderreview.OrderReviewModule;
import app.orderreview.OrderReviewType;
import app.orderreview.OrderReviewTypeWriter;

import com.google.gson.JsonObject;
import com.priravik.driver.app.AppPreferences;
import com.sun.net.httpserver.HttpServer;
import com.priravik.R;
import com.priravik.feature.order_actions.order_review.ui.MergedCompanion;
import com.priravik.feature.order_actions.order_review.ui.OrderReviewActivity;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;

/**
 * The order review (its starter, OrderReviewNavigator, is held: opened by its intent) lists the session's
 * reasons of the kind chosen; a ticked reason that asks for a comment holds the review back until there is one, then
 * the review goes out (OrderReview: like, keys, comment) and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderReviewTest {

    @Test
    public void aReasonThatAsksForACommentHoldsTheReviewBackUntilThereIsOne() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/order-review");
        try {
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            // the session's review types, as the sign-in keeps them (app.driver.status.OrderStateHandler, held)
            ((OrderReviewTypeWriter) OrderReviewModule.createOrderReviewRepository(app.top().get()).getReviewTypesWriter().getValue())
                    .saveTypes(Arrays.asList(new OrderReviewType("polite", "Polite", true, false),
                            new OrderReviewType("late", "Was late", false, true)));
            // The intent is built as the held starter would build it, for order 601.
            Intent intent = new MergedCompanion(21).createIntent(app.top().get(), 601);
            ActivityController<OrderReviewActivity> review = Robolectric.buildActivity(OrderReviewActivity.class, intent).setup();
            OrderReviewActivity screen = review.get();
            // Clicking reviewCheck switches the kind of reasons listed; the wait lets the list
            // load.
            screen.findViewById(R.id.reviewCheck).performClick();
            app.step("wait");
            // A RecyclerView makes its rows only when laid out, so without this measure and layout
            // getChildAt(0) would be null.
            screen.getBinding().recyclerView.measure(0, 0);
            screen.getBinding().recyclerView.layout(0, 0, 1080, 1000);
            assertEquals(1, screen.getBinding().recyclerView.getAdapter().getItemCount());
            screen.getBinding().recyclerView.getChildAt(0).performClick();
            // The only reason, now ticked, asks for a comment, so this send must leave the order
            // without clientReview and show the comment-required toast.
            screen.findViewById(R.id.sendButton).performClick();
            app.step("wait 2");
            JsonObject order = orderById(app, "601");
            assertFalse(order.has("clientReview"));
            assertEquals(screen.getString(R.string.order_review_comment_required), ShadowToast.getTextOfLatestToast());
            screen.getBinding().commentInput.setText("Twenty minutes late");
            // a host that answers 503 with no body: the review is not sent, and the driver is told so
            HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            down.createContext("/", exchange -> {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            });
            down.start();
            // The stub's host is kept to be put back; commit writes at once, so the next send
            // already reads the new host.
            String host = AppPreferences.get(screen).getString("host", null);
            AppPreferences.get(screen).edit().putString("host", "http://127.0.0.1:" + down.getAddress().getPort() + "/").commit();
            screen.findViewById(R.id.sendButton).performClick();
            app.step("wait 2");
            // stop(0) closes the down host without delay; the host is restored so the third send
            // reaches the stub server again.
            down.stop(0);
            AppPreferences.get(screen).edit().putString("host", host).commit();
            assertEquals(screen.getString(R.string.ErrorExcl), ShadowToast.getTextOfLatestToast());
            // The same screen still holds the tick and the comment, so this send goes through.
            screen.findViewById(R.id.sendButton).performClick();
            app.step("wait 2");
            JsonObject sent = orderById(app, "601").getAsJsonObject("clientReview");
            // keys holds the ticked reason's key, late, and like is 0 for this review.
            assertEquals(0, sent.get("like").getAsInt());
            assertEquals("late", sent.get("keys").getAsString());
            assertEquals("Twenty minutes late", sent.get("comment").getAsString());
            assertTrue(screen.isFinishing());
        } finally {
            app.stop();
        }
    }

    /**
     * Compares ids as strings, so a numeric 601 matches "601"; a missing order throws an
     * AssertionError naming the id rather than returning null.
     */
    private static JsonObject orderById(StartApp app, String id) {
        for (JsonObject order : app.server().state().orders) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
        }
        throw new AssertionError("no order " + id);
    }
}
