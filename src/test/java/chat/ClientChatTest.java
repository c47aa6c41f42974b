/*
 * Drives the app end to end through StartApp against a stub server seeded from stubs/seed.json: it
 * logs in by callsign, then opens ClientChatActivity directly for order 601. The chat array is
 * attached to the stub server's own order object. Adding to it plays the client writing, and
 * reading it shows what the app sent. The list is checked after the first load, after a send, and
 * after the stub gains a new client message, with waits between steps for the app's requests to
 * finish.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priravik.feature.chat.client.ui.ClientChatActivity;
import com.priravik.feature.chat.client.ui.ClientChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/**
 * The chat with an order's client (its starters, ChatNavigator and OrderNavigator, are held: opened by its
 * intent) shows the order's chat from the chat service, sends the driver's message, and shows the client's new ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ClientChatTest {

    @Test
    public void theChatIsShownAMessageGoesAndTheClientsAnswerComes() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/chat-client");
        try {
            // The login steps run in order through StartApp's step commands. The final wait 3
            // gives the login's requests time before the chat is opened.
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            JsonArray chat = new JsonArray();
            chat.add(message(1, "client", "I am at the bus station"));
            // The chat is attached to the order before the activity opens, so the first load
            // already sees one message.
            orderById(app, "601").add("chat", chat);

            // The order id is passed as a long extra, and the intent is built from the current top
            // activity.
            Intent intent = new Intent(app.top().get(), ClientChatActivity.class).putExtra("order_id", 601L);
            ClientChatActivity activity = Robolectric.buildActivity(ClientChatActivity.class, intent).setup().get();
            app.step("wait 2");
            ClientChatFragment screen = chatFragment(activity);
            RecyclerView list = screen.getBinding().messagesList;
            assertEquals(1, list.getAdapter().getItemCount());

            screen.getBinding().messageInput.setText("Coming in 5 minutes");
            screen.getBinding().sendButton.performClick();
            app.step("wait 2");
            // Reading index 1 relies on the server appending the driver's message to this same
            // array, after the client's message.
            JsonObject sent = chat.get(1).getAsJsonObject();
            assertEquals("driver", sent.get("author").getAsString());
            assertEquals("Coming in 5 minutes", sent.get("text").getAsString());
            assertEquals(2, list.getAdapter().getItemCount());
            // A successful send is expected to clear the input.
            assertEquals("", screen.getBinding().messageInput.getText().toString());

            // This message is added straight to the server state with no call from the app. Only
            // the app fetching the chat again during the longer wait can make it appear.
            chat.add(message(3, "client", "OK, waiting"));
            app.step("wait 6");
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            app.stop();
        }
    }

    /**
     * Takes the chat screen as the nav host's primary navigation fragment. If another fragment is
     * shown, the assertion message names it.
     */
    private static ClientChatFragment chatFragment(ClientChatActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.priravik.R.id.client_chat_nav_host);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof ClientChatFragment);
        return (ClientChatFragment) shown;
    }

    private static JsonObject message(long id, String author, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("author", author);
        m.addProperty("text", text);
        return m;
    }

    /**
     * Ids are compared as strings, so a numeric or a string id in the seed both match. A missing
     * order fails the test.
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
