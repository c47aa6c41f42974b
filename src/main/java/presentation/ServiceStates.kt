@file:JvmName("ServiceStates")

package presentation

import android.content.Context
import androidx.fragment.app.Fragment
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import com.priravik.tea.errorOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

fun isLoading(state: ServiceState): Boolean = state.content is Loadable.Loading

/** The failure not shown yet (ErrorShown clears it). */
fun getException(state: ServiceState): Exception? = state.content.errorOrNull()

/** The store of the screen of [service]; it loads the service each time the screen shows (Opened). */
fun createStore(fragment: Fragment, service: ServiceItem): Store<ServiceState, ServiceAction, ServiceNews> =
    Store(ServiceState(), ServiceReducer(ServiceRequests(fragment.requireContext().applicationContext, service.id)))

/**
 * The requests of the service screen (invented names, the code names none): the service with `GetService?id=`, a
 * payment with `PayService?id=&method=`, an account opened with `OpenServiceAccount?id=&method=`, the details
 * deleted with `DeleteServiceDetails?id=`.
 */
internal class ServiceRequests(private val context: Context, private val id: Long) {

    fun load(): Flow<ServiceAction> = request<ServiceData>("GetService", emptyMap()) { data, message ->
        if (data != null) ServiceAction.Result.Loaded(data) else ServiceAction.Result.Failed(Exception(message))
    }

    fun pay(offer: PaymentOffer): Flow<ServiceAction> = request<Payment>("PayService", mapOf("method" to offer.payment.id)) { payment, message ->
        if (payment != null) ServiceAction.Result.Paid(payment) else ServiceAction.Result.Failed(Exception(message))
    }

    fun openAccount(offer: PaymentOffer): Flow<ServiceAction> = done("OpenServiceAccount", mapOf("method" to offer.payment.id))

    fun deleteDetails(): Flow<ServiceAction> = done("DeleteServiceDetails", emptyMap())

    private fun done(method: String, params: Map<String, String>): Flow<ServiceAction> =
        request<Any>(method, params, acceptEmpty = true) { _, message -> ServiceAction.Result.Done(message) }

    /** One request; [answer] gets the result (null on failure) and the server's message; a failure becomes Failed. */
    private inline fun <reified T : Any> request(
        method: String,
        params: Map<String, String>,
        acceptEmpty: Boolean = false,
        crossinline answer: (T?, String?) -> ServiceAction,
    ): Flow<ServiceAction> = callbackFlow {
        object : ApiRequest<T>(method) {
            override fun getParams(): Map<String, String> = params + ("id" to id.toString())

            override fun getResultType(): java.lang.reflect.Type = T::class.java

            override fun onResult(result: T?, args: CheckArgs) {
                trySend(
                    when {
                        !args.success -> ServiceAction.Result.Failed(Exception(args.message))
                        result == null && !acceptEmpty -> ServiceAction.Result.Failed(Exception(args.message))
                        else -> answer(result, args.message)
                    }
                )
                close()
            }
        }.execute(context)
        awaitClose()
    }
}

/**
 * The service loads on Opened; a failure with data shown stays in the state until the view reports it shown, one
 * without data goes out as ShowError. Links open their page or ask to confirm their action; a detail's value is
 * copied; editing opens the edit page; deleting, paying and opening an account go to the server after the driver
 * confirms, and the service reloads after them.
 */
internal class ServiceReducer(private val requests: ServiceRequests) : Reducer<ServiceState, ServiceAction, ServiceNews> {

    override fun reduce(state: ServiceState, msg: ServiceAction): Next<ServiceState, ServiceAction, ServiceNews> {
        val data = state.content.data
        return when (msg) {
            ServiceAction.Event.Opened -> load(data)
            is ServiceAction.Result.Loaded -> Next(ServiceState(Loadable.Success(msg.data)))
            is ServiceAction.Result.Failed ->
                if (data != null) Next(ServiceState(Loadable.Failure(msg.error, data)))
                else Next(ServiceState(Loadable.Failure(msg.error)), news = listOf(ServiceNews.ShowError(msg.error)))
            ServiceAction.Event.ErrorShown -> if (data != null) Next(ServiceState(Loadable.Success(data))) else Next(state)
            ServiceAction.Event.ToolbarMenuClick -> open(state, data?.editUrl)
            is ServiceAction.Event.LinkClick -> linkClick(state, msg.link)
            is ServiceAction.Event.DetailClick -> Next(state, news = listOf(ServiceNews.CopyAccount(msg.entry.value.text)))
            ServiceAction.Event.EditConfirm -> open(state, data?.details?.editUrl)
            ServiceAction.Event.DeleteConfirm -> request(data) { requests.deleteDetails() }
            is ServiceAction.Event.OpenPayment -> request(data) { requests.pay(msg.payment) }
            is ServiceAction.Event.OpenAccount -> request(data) { requests.openAccount(msg.payment) }
            is ServiceAction.Result.Paid -> Next(
                ServiceState(if (data != null) Loadable.Success(data) else Loadable.Idle),
                news = listOf(ServiceNews.NavigateToPayment(msg.payment, false)),
            )
            is ServiceAction.Result.Done -> load(data).let { next ->
                Next(next.state, next.effects, listOfNotNull(msg.message?.takeIf { it.isNotBlank() }?.let { ServiceNews.ShowMessage(it) }))
            }
            ServiceAction.Event.EditRequested, ServiceAction.Event.EditCancel,
            ServiceAction.Event.DeleteRequested, ServiceAction.Event.DeleteCancel,
            ServiceAction.Event.CancelPayment, ServiceAction.Event.CancelAccount -> Next(state)
        }
    }

    private fun load(data: ServiceData?) =
        Next<ServiceState, ServiceAction, ServiceNews>(ServiceState(Loadable.Loading(data)), effects = listOf(Effect { requests.load() }))

    private fun request(data: ServiceData?, call: () -> Flow<ServiceAction>) =
        Next<ServiceState, ServiceAction, ServiceNews>(ServiceState(Loadable.Loading(data)), effects = listOf(Effect { call() }))

    private fun open(state: ServiceState, url: String?) =
        Next<ServiceState, ServiceAction, ServiceNews>(state, news = listOfNotNull(url?.takeIf { it.isNotEmpty() }?.let { ServiceNews.OpenLink(it) }))

    /** An action link asks to confirm a payment or an account opening, shares the service, or copies its text; a navigate link opens its page. */
    private fun linkClick(state: ServiceState, link: transfer.TransferLinks.Link): Next<ServiceState, ServiceAction, ServiceNews> {
        val payment = link.payment
        val news: ServiceNews? = when {
            link.action == "pay" && payment != null -> ServiceNews.ConfirmPayment(payment, payment.originalSum)
            link.action == "open_account" && payment != null -> ServiceNews.ConfirmAccountOpening(payment, payment.originalSum)
            link.action == "share" -> ServiceNews.ShareReceipt
            link.action == "copy" -> ServiceNews.CopyAccount(link.description)
            link.isNavigate -> ServiceNews.OpenLink(link.url!!)
            else -> null
        }
        return Next(state, news = listOfNotNull(news))
    }
}
