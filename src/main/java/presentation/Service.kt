package presentation

import com.priravik.tea.Loadable
import java.io.Serializable
import transfer.TransferEntry
import transfer.TransferLinks
import transfer.TransferResponse

/** The service a screen is opened for (its navigation argument). */
data class ServiceItem(val id: Long, val name: String) : Serializable

/** A sum of money. */
data class Money(val value: Double = 0.0)

/** A service as loaded: its name and sum, the links above its details, its details, and the page where it is edited. */
data class ServiceData(
    val id: Long = 0,
    val name: String = "",
    val sum: Money = Money(),
    val currencyCode: String = "",
    val editUrl: String? = null,
    val headerLinks: List<TransferLinks.Link> = emptyList(),
    val details: TransferResponse = TransferResponse(),
) {
    val canEdit: Boolean get() = !editUrl.isNullOrEmpty()
}

/** A way to pay, by its name. */
data class PaymentMethod(val id: String = "", val name: String = "")

/** What a payment link offers: pay (or open an account) with [payment]; [originalSum] is the sum as the driver reads it. */
data class PaymentOffer(val payment: PaymentMethod = PaymentMethod(), val originalSum: String = "")

/** A payment the server made: its id, and whether the driver paid himself (his own payment screen shows it). */
data class Payment(val id: String = "", val isSelfPayment: Boolean = false)

/** The screen's state: the service's data as it loads. */
data class ServiceState(val content: Loadable<ServiceData> = Loadable.Idle)

sealed class ServiceAction {
    /** What happens on the screen. */
    sealed class Event : ServiceAction() {
        /** The screen shows (again): the service (re)loads. */
        object Opened : Event()
        object ToolbarMenuClick : Event()
        object ErrorShown : Event()
        data class LinkClick(val link: TransferLinks.Link) : Event()
        data class DetailClick(val entry: TransferEntry) : Event()
        object EditRequested : Event()
        object EditConfirm : Event()
        object EditCancel : Event()
        object DeleteRequested : Event()
        object DeleteConfirm : Event()
        object DeleteCancel : Event()
        data class OpenPayment(val payment: PaymentOffer) : Event()
        object CancelPayment : Event()
        data class OpenAccount(val payment: PaymentOffer) : Event()
        object CancelAccount : Event()
    }

    /** What the requests answer. */
    sealed class Result : ServiceAction() {
        data class Loaded(val data: ServiceData) : Result()
        data class Failed(val error: Exception) : Result()
        data class Paid(val payment: Payment) : Result()
        data class Done(val message: String?) : Result()
    }
}

/** One-shot effects for the view. */
sealed class ServiceNews {
    data class ShowMessage(val text: String) : ServiceNews()
    data class ShowError(val exception: Exception) : ServiceNews()
    data class CopyAccount(val text: String) : ServiceNews()
    data class OpenLink(val url: String) : ServiceNews()
    data class NavigateToPayment(val payment: Payment, val fromHistory: Boolean) : ServiceNews()
    object ShareReceipt : ServiceNews()
    data class ConfirmAccountOpening(val payment: PaymentOffer, val originalSum: String) : ServiceNews()
    data class ConfirmPayment(val payment: PaymentOffer, val originalSum: String) : ServiceNews()
}
