/*
 * Starts a StubServer with driver 1001 signed in through SignedInServer, builds
 * ShiftPurchaseActivity and waits for its two tariff rows. Each purchase taps a row's buy button
 * and confirms the dialog. Answers are awaited with SignedInServer.waitFor, which idles the main
 * looper between checks. The order matters: the 250 tariff is tried first against a balance of 200
 * and refused, then the 150 one is bought, leaving 50.
 */
package shift;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.priravik.R;
import com.priravik.driver.ui.activities.ShiftPurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shift tariffs come from GetSmenaTariffs; buying one goes through BuySmena and the driver's balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShiftPurchaseTest {
    private SignedInServer signedIn;

    @Before
    public void setUp() throws Exception {
        signedIn = new SignedInServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        signedIn.server.stop();
    }

    @Test
    public void buysAShiftTheBalanceCoversAndRefusesOneItDoesNot() throws Exception {
        ShiftPurchaseActivity activity = Robolectric.setupActivity(ShiftPurchaseActivity.class);
        RecyclerView list = activity.findViewById(R.id.listview);
        SignedInServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Until the list is measured and laid out it has no child views, and getChildAt in buy()
        // would return null.
        layOut(list);

        buy(list, 1); // 24 hours for 250, balance 200
        SignedInServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not enough money: balance 200 $", ShadowToast.getTextOfLatestToast());

        buy(list, 0); // 12 hours for 150
        // Waits for this exact text, because the refusal toast stays the latest one until the
        // purchase answer arrives.
        SignedInServer.waitFor(() -> "Shift \"12 hours\" bought".equals(ShadowToast.getTextOfLatestToast()));
        // 200 − 150 = 50, read as a string from the server's account record for 1001.
        assertEquals("50", signedIn.server.state().accounts.get("1001").get("balance").getAsString());
    }

    /**
     * Row 0 is the 12 hours tariff and row 1 the 24 hours one; the name is checked after
     * confirming, to show the intended row was used.
     */
    private static void buy(RecyclerView list, int row) {
        TextView name = list.getChildAt(row).findViewById(R.id.name);
        list.getChildAt(row).findViewById(R.id.buy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(row == 0 ? "12 hours" : "24 hours", name.getText().toString());
    }

    private static void layOut(RecyclerView list) {
        // Plain ints used as measure specs carry mode bits of zero, so 1080 and 1920 are
        // UNSPECIFIED sizes; layout() then fixes the bounds.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
