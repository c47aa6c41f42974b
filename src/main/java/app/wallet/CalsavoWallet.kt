package app.wallet

/**
 * The driver's Calsavo wallet as the menu shows it: its title, the amount text (HTML, with a
 * "#Calsavo#" marker for the icon), whether it is active and enabled for cash-out, its status and
 * the status text.
 */
class CalsavoWallet(
    val title: String?,
    val amountText: String?,
    val isActive: Boolean,
    val isEnabled: Boolean,
    val status: WalletStatus?,
    val statusText: String,
) {
    /** The wallet's verification state; a blocked, rejected or expired wallet is offered the promotion upgrade. */
    sealed class WalletStatus {
        data object Unverified : WalletStatus()
        data object Blocked : WalletStatus()
        data object Rejected : WalletStatus()
        data object Expired : WalletStatus()
    }
}
