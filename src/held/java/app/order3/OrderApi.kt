/*
 * Wraps order operations for a driver client: most calls go straight to OrderRepository, while
 * cancel, fiscalize, client removal and client calls build requests on HttpClient themselves. Each
 * direct request decodes the response body as ApiResponse with the shared JSON instance and passes
 * it, with the request URL, to the client's response callback before returning it. Location,
 * selected vehicle id, driver info, currency symbol and position timestamp come from injected
 * providers, and the currency and timestamp providers are Lazy, so they are resolved only on first
 * use. Every field is a val, so no call order is required.
 */
package app.order3

import app.api.ApiResponse
import app.driver.status.LocationProvider
import app.location.LocationServerTimeProvider
import app.menu2.LocationRequestMapper
import app.menu2.OrderRepository
import auto.SelectedAutoIdProvider
import currency.CurrencySymbol
import driver.DriverInfoProvider
import driver.OrderValidator
import geo.LocationRequest
import app.serialization.appJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import model.OrderResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.network.HttpResponse
import app.network.ResponseCallback
import order.complete.dto.CompleteOrderOption
import remote.dto.ClientRemoveRequest
import status.OrderAdvanceStatus
import status.OrderStatus

class OrderApi(
    private val httpClient: HttpClient,
    private val repository: OrderRepository,
    private val legacyCoreContract: LocationProvider,
    private val getSelectedAutoId: SelectedAutoIdProvider,
    private val getCurrencySymbol: Lazy<CurrencySymbol>,
    private val getPositionTimestamp: Lazy<LocationServerTimeProvider>,
    private val getDriverInfo: DriverInfoProvider,
) {
    // Options of type 0 or 1 that have no value are sent as "0".
    private fun fillBlankFlags(list: List<CompleteOrderOption>) {
        // Changes the caller's option objects in place, so the list that submitRoute passes on
        // carries the defaults; an option with dataType 1 and value " " becomes "0", while one
        // with dataType 2 and a null value stays null.
        for (item in list) {
            val optValue = item.value
            val isBlank = optValue.isNullOrBlank()

            if (isBlank && (item.dataType == 0x0 || item.dataType == 0x1)) {
                item.value = "0"
            }
        }
    }

    /**
     * Reading this resolves the Lazy provider on first access; later reads reuse the same
     * instance.
     */
    private val currencySymbol: CurrencySymbol
        get() = this.getCurrencySymbol.value

    private val positionTimestamp: LocationServerTimeProvider
        get() = this.getPositionTimestamp.value

    suspend fun updateLocation(orderId: Long): Any? {
        // With no last location, both coordinates become empty strings instead of failing, so the
        // repository still gets a request.
        val oldLocationContract = this.legacyCoreContract.getLastLocation()
        val latitude = oldLocationContract?.latitude?.toString() ?: ""
        val longitude = oldLocationContract?.longitude?.toString() ?: ""
        return this.repository.updateLocation(orderId, LocationRequest(latitude, longitude))
    }

    suspend fun canAdvance(orderId: Long): Boolean {
        val selectedAutoId = this.getSelectedAutoId.execute()
        val order = this.repository.fetchOrder(orderId)
        // Null items count as an empty list, which falls into the single-item branch below and
        // returns true.
        val items = order.items ?: emptyList()
        val advanceStatus = OrderAdvanceStatus.fromCode(order.advanceStatus)
        // Zero or one item can always advance; with more, the order must not already be ADVANCE
        // and must include the selected vehicle id, so items [5, 7] with selected id 7 and a
        // non-ADVANCE status gives true.
        return if (items.size > 1) {
            advanceStatus != OrderAdvanceStatus.ADVANCE && items.contains(selectedAutoId)
        } else {
            true
        }
    }

    suspend fun loadOrder(orderId: Long): Any? = this.repository.loadOrder(orderId)

    suspend fun cancelOrder(orderId: Long): ApiResponse {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.parameter("orderId" to orderId)
        val httpResponse = this.httpClient.request("CancelOrderRequest", builder)

        val listener: ResponseCallback = this.httpClient.responseCallback()
        // A null body throws, so callers get a failure rather than an empty response.
        val responseString = httpResponse.body() ?: throw Exception()
        val json = JsonFactory.getJson()
        var response = json.decodeFromString<ApiResponse>(responseString)
        if (response is ApiResponse) {
            // The callback sees the decoded response and the URL the request went to before the
            // caller receives it.
            listener.handle(response, httpResponse.url())
        }

        return response
    }

    suspend fun submitRoute(
        orderId: Long,
        distance: Double,
        currency: String,
        options: List<CompleteOrderOption>,
        confirmed: Boolean,
        comments: String,
    ): Any? {
        // Blank options of types 0 and 1 must be filled before the repository builds its request.
        this.fillBlankFlags(options)
        return this.repository.submitRoute(orderId, distance, currency, options, confirmed, comments)
    }

    suspend fun fiscalizeOrder(orderId: Long): ApiResponse {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.parameter("orderId" to orderId)
        val httpResponse = this.httpClient.request("Fiscalize", builder)

        val listener: ResponseCallback = this.httpClient.responseCallback()
        val responseString = httpResponse.body() ?: throw Exception()

        val json = JsonFactory.getJson()
        var response = json.decodeFromString<ApiResponse>(responseString)
        if (response is ApiResponse) {
            listener.handle(response, httpResponse.url())
        }

        return response
    }

    suspend fun checkSingleOrder(orderId: Long): Long? {
        val order = this.repository.fetchOrder(orderId)
        val items = order.items ?: ArrayList()
        // Any item count other than exactly one, including null items, yields the selected vehicle
        // id; only a single-item order goes through OrderValidator and returns the total of its
        // first result.
        return if (items.size != 1) {
            this.getSelectedAutoId.execute()
        } else {
            val driverInfo = this.getDriverInfo.execute()
            OrderValidator.validate(driverInfo, items).first().total
        }
    }

    suspend fun loadOrderStatus(orderId: Long): Any? = this.repository.loadOrderStatus(orderId)

    suspend fun getOrderItems(orderId: Long): List<Long> {
        val order = this.repository.fetchOrder(orderId)
        return order.items ?: emptyList()
    }

    suspend fun loadCurrencyInfo(): Any? {
        val symbol = this.currencySymbol
        return this.repository.loadCurrencyInfo(symbol.execute())
    }

    fun observeOrder(orderId: Long): Flow<OrderResponse> = this.repository.observeOrder(orderId)

    /**
     * Always passes true as the second repository argument.
     */
    suspend fun syncOrder(orderId: Long): Any? = this.repository.syncOrder(orderId, true)

    suspend fun updateAddress(name: String, active: Boolean): Any? {
        val symbol = this.currencySymbol
        return this.repository.updateAddress(name, active, symbol.execute())
    }

    suspend fun getOrderStatusByCode(code: String): Any? = this.repository.getOrderStatusByCode(code)

    suspend fun removeClient(orderId: Long, clientId: String): ApiResponse {
        val path = "api/v1/shared-intercity/orders/$orderId/clients/$clientId/remove"
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The bound reference evaluates positionTimestamp right away, which resolves the Lazy
        // provider here, while the mapper decides when to call invoke.
        val request: ClientRemoveRequest =
            LocationRequestMapper.map(this.legacyCoreContract.getLastLocation(), this.positionTimestamp::invoke)

        val json = JsonFactory.getJson()
        // The location payload is serialized with the shared JSON instance and becomes the POST
        // body.
        builder.setBody(json.encodeToString(request))

        val httpResponse = this.httpClient.request(path, builder)

        val listener: ResponseCallback = this.httpClient.responseCallback()
        val responseString = httpResponse.body() ?: throw Exception()
        val json1 = JsonFactory.getJson()
        var response = json1.decodeFromString<ApiResponse>(responseString)
        if (response is ApiResponse) {
            listener.handle(response, httpResponse.url())
        }

        return response
    }

    suspend fun getOrderCount(orderId: Long): Any? = this.repository.getOrderCount(orderId)

    suspend fun callClient(orderId: Long, clientId: String?): ApiResponse {
        val httpResponse: HttpResponse
        // A non-blank client id sends a POST to the per-client call path; null, empty or
        // whitespace-only ids such as "  " fall back to a GET on the passenger call endpoint with
        // orderId as a query parameter.
        if (clientId != null && !clientId.isBlank()) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.POST
            val path = "api/v1/order/" + orderId + "/client/" + clientId + "/call"
            httpResponse = this.httpClient.request(path, builder)
        } else {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.GET
            builder.parameter("orderId" to orderId)
            httpResponse = this.httpClient.request("api/v1/call/passenger", builder)
        }

        val listener: ResponseCallback = this.httpClient.responseCallback()
        val responseString = httpResponse.body() ?: throw Exception()

        val json = JsonFactory.getJson()
        var response = json.decodeFromString<ApiResponse>(responseString)
        if (response is ApiResponse) {
            listener.handle(response, httpResponse.url())
        }

        return response
    }

    suspend fun retryCall(
        orderId: String,
        autoId: Long?,
        message: String,
        repeat: Boolean,
        comment: String?,
    ): Any? {
        // A null autoId is replaced by the currently selected vehicle id.
        val resolvedAutoId = autoId ?: this.getSelectedAutoId.execute()
        // Falls back to "0" when the order cannot be read.
        val stateId = runCatching {
            // A non-numeric orderId, a failed first emission or a null stateId all end up in the
            // "0" default through runCatching.
            val order = this.observeOrder(orderId.toLong()).first()
            checkNotNull(order.stateId)
        }.getOrDefault("0")
        return this.repository.retryCall(orderId, stateId, resolvedAutoId, message, repeat, comment)
    }

    /**
     * The repository takes string ids here, so the Long is converted with toString.
     */
    suspend fun loadOrderById(orderId: Long): Any? = this.repository.loadOrderById(orderId.toString())

    /**
     * Passes the status unchanged along with the id converted to a string.
     */
    suspend fun updateOrderStatus(orderId: Long, status: OrderStatus): Any? = this.repository.updateOrderStatus(orderId.toString(), status)

    suspend fun loadOrderInRange(orderId: Long, items: List<Long>, force: Boolean): Any? = this.repository.loadOrderInRange(orderId, items, force)

    suspend fun loadStatusDetails(orderId: Long): Any? = this.repository.loadStatusDetails(orderId)
}
