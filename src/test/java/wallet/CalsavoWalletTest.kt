/*
 * Binds the menu's wallet row to one blocked wallet and checks what the row shows and reports. The
 * row is inflated from its layout and given to CalsavoWalletViewHolder. A click callback records
 * the type of the MenuItem that each clicked view carries as its tag. The group bound also holds
 * an unrelated item, so the holder has to pick out the wallet item.
 */
package wallet

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import app.menu.CalsavoWalletViewHolder
import app.wallet.CalsavoWallet
import com.priravik.R
import com.priravik.driver.domain.model.CalsavoWalletMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.dto.MenuGroup
import remote.dto.MenuItem

/**
 * The menu's wallet row. An active wallet that may not cash out and is blocked offers the
 * promotion upgrade and shows its status as an error; a tap reports the action with the status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalsavoWalletTest {
    @Test
    fun blockedWalletOffersPromotionUpgrade() {
        val context = RuntimeEnvironment.getApplication()
        // Inflated with no parent, so the row stands alone and is not attached to any container.
        val view = LayoutInflater.from(context).inflate(R.layout.calsavo_wallet, null)
        val holder = CalsavoWalletViewHolder(view)
        val tapped = mutableListOf<String?>()
        // The cast assumes every clickable view in the row carries a MenuItem in its tag; a view
        // without one would make the callback throw.
        val click: (Any?) -> Unit = { v -> tapped += ((v as View).tag as MenuItem).type }
        holder.setOnItemClick(click)
        val wallet = CalsavoWallet("Calsavo", "<b>120</b> #Calsavo#", true, false, CalsavoWallet.WalletStatus.Blocked, "Blocked by the bank")
        // The wallet item comes second, after an item coded "OTHER", so binding must find it by
        // its kind rather than by its position.
        holder.bind(MenuGroup("CALSAVO_SECTION", null, listOf(MenuItem(code = "OTHER"), CalsavoWalletMenuItem("CALSAVO", wallet)), null, null, null, null, null))

        val upgrade = view.findViewById<Button>(R.id.bUpgrade)
        assertEquals(View.VISIBLE, upgrade.visibility)
        assertEquals(context.getString(R.string.calsavo_upgrade_promotion), upgrade.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvErrorStatusText).visibility)
        // A blocked status shows the error text view in place of the normal status text.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvStatusText).visibility)
        assertEquals(false, view.findViewById<View>(R.id.btnWithdraw).isEnabled)
        // The withdraw button is disabled and the support button hidden for this wallet.
        assertEquals(View.GONE, view.findViewById<View>(R.id.bSupport).visibility)

        upgrade.performClick()
        view.findViewById<View>(R.id.btnRefill).performClick()
        // The taps are recorded in order. The upgrade's type carries the wallet status as
        // promotion=Blocked, and the refill reports topUpCalsavo.
        assertEquals(listOf("upgradeCalsavo;promotion=Blocked", "topUpCalsavo"), tapped)
    }
}
