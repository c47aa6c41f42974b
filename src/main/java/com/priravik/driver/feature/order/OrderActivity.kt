/*
 * Shows one order to a driver and lets them act on it: request it (at an auction price or with a
 * chosen car), cancel a request, or run the actions of their own closed or advance orders. The
 * order id comes from the launching intent. OrderPresenter loads the order and calls back through
 * the OrderView methods here, chiefly onOrderLoaded, which builds the navigation graph, fills the
 * toolbar and picks the action buttons by OrderType. Request paths disable the buttons through
 * setActionsEnabled(false), and presenter callbacks re-enable them, while OrderInfoStore and
 * ApplicationContext hold state shared beyond this screen.
 */
package com.priravik.driver.feature.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.navigation.findNavController
import com.priravik.R
import com.priravik.driver.core.ApplicationContext
import com.priravik.driver.common.AppSoundSettings
import com.priravik.driver.core.ViewTint
import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.OrderType
import com.priravik.driver.domain.model.order.OrderFullInfo
import com.priravik.driver.exceptions.MissingArgumentException
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.feature.support.feedback.OrderFeedbackFlowActivity
import com.priravik.driver.feature.moneytransfer.MoneyTransferToClientActivity
import com.priravik.driver.feature.order.actions.OrderActionsFactory
import com.priravik.driver.feature.order.cancel.CancelOrderActivity
import com.priravik.driver.feature.pushmessages.MessageIgnoreController
import com.priravik.driver.feature.pushmessages.PushMessageType
import com.priravik.driver.presentation.adapter.ActionListAdapter
import com.priravik.driver.presentation.panic.PanicView
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.ui.activities.RateClientActivity
import com.priravik.driver.ui.fragments.ActionSheetDialog
import com.priravik.driver.util.ActivityUtils
import com.priravik.driver.util.hide
import com.priravik.driver.util.isVisible
import com.priravik.driver.util.onTextChanged
import com.priravik.driver.util.setButtonText
import com.priravik.driver.util.show
import com.priravik.driver.util.showKeyboard
import com.priravik.driver.widget.SwipeListener
import com.priravik.driver.widget.edittext.FormatEditText
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrderActivity: BaseActivity(), OrderView, ActionCallbacks {

    private val eventDispatcher = EventDispatcher(this)

    private val orderRouter = OrderRouter(this)

    /**
     * Resolved lazily by Koin with orderRouter as its parameter; the router is built with the
     * activity, so it exists before the first access.
     */
    private val orderPresenter by inject<OrderPresenter> { parametersOf(orderRouter) }

    /**
     * Passed to the presenter in onCreate; this activity also writes screen-state markers and
     * flags such as isRecreate, swipeButtonWasVisible and infoWasVisible into it.
     */
    private val orderState by inject<OrderInfoStore>()

    private val infoViewModel by inject<OrderInfoViewModel> { parametersOf(eventDispatcher) }

    /**
     * Null until onOrderLoaded maps the zone type; before that shouldShowRequestResult is false
     * and isSwipeEnabled depends only on the setting.
     */
    private var orderType: OrderType? = null

    /**
     * Set from the show_request_message extra, which the list entry points put in; it decides
     * whether a successful request returns a result instead of a toast.
     */
    private var sessionFlag = false

    private var openedFromSearch = false

    /**
     * Hash of the loaded order, 0 until onOrderLoaded; onRequestSent stores it under the order id.
     */
    private var orderHash: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the shared store whether this is a restored instance rather than a new one.
        orderState.isRecreate = savedInstanceState !=null

        // When the layout can't be set up the screen closes before the presenter is touched.
        if (!setupContentView(R.layout.activity_order)) {
            finish()
            return
        }

        sessionFlag = intent.getBooleanExtra("show_request_message", false)

        openedFromSearch = intent.getBooleanExtra("opened_from_search", false)

        findCachedView<ProgressBar>(R.id.progress_fragment_load).show()

        // Starts the load; the result arrives in onOrderLoaded or in an error callback.
        orderPresenter.init(orderState)

        // True only on a fresh start, false after recreation.
        infoViewModel.updateMargins(savedInstanceState == null)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent makes the id getter and other extras read the new order before the
        // graph is rebuilt for it.
        setIntent(intent)
        openOrderNavigation()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onCreate has set the content view, so the cached lookups find the swipe
        // button.
        configureNavigationButtons()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back may have popped the map destination, so the swipe button is shown or hidden again
        // for whatever destination is now current.
        updateSwipeButtonVisibility()
    }

    private fun configureNavigationButtons() {
        // One gesture listener: a left swipe returns to info, a right swipe opens the map; the
        // same button also opens the map on a plain click.
        val onTouchListener = SwipeListener(this)
        onTouchListener.onSwipeLeft {
            showInfoFragment()
        }
        onTouchListener.onSwipeRight {
            showMapFragment()
        }
        findCachedView<AppCompatImageButton>(R.id.swipe_button_right).setOnTouchListener(onTouchListener)

        findCachedView<AppCompatImageButton>(R.id.swipe_button_right).setOnClickListener { showMapFragment() }
    }

    override fun showProgress() {
        showLoading(true)
    }

    override fun hideProgress() {
        showLoading(false)
    }

    override fun showErrorAndClose(msg: String, finishActivity: Boolean) {
        // Buttons come back so the driver can retry when the screen stays open.
        setActionsEnabled(enabled = true)
        ToastUtils.show(this, msg, false)
        if (finishActivity) {
            finish()
        }
    }

    override fun showOrderOptions(orderInfo: OrderFullInfo, needSum: Double?) {
        setActionsEnabled(enabled = true)

        // The message is the options title, a line break, then the order's confirmMessage.
        val sb = StringBuilder()
        sb.append(getString(R.string.order_options_title))
        sb.append("\n")
        sb.append(orderInfo.confirmMessage)

        val builder = Dialog.DialogBuilder(this)
        builder.setTitle(R.string.WarningExcl)
        builder.setMessage(sb.toString())
        builder.setPositiveButton(R.string.Continue)
        // Continue repeats the request with needCheckOptions = true and the needSum price, which
        // may be null.
        builder.setPositiveAction {
            setActionsEnabled(enabled = false)

            orderState.showLoading()
            orderPresenter.requestOrder(needCheckOptions = true, price = needSum, openedFromSearch = openedFromSearch)
        }
        builder.setNegativeButton(R.string.Cancel)
        builder.show()

        // Recorded as soon as the dialog opens, whichever button is pressed later.
        orderState.showOptionsConfirmation()
    }

    /**
     * Read afresh from the intent on every access, and throws while the panic timer runs. order_id
     * wins unless absent or -1; then the string extra id is parsed, so "42" gives 42, while "abc"
     * or no extra ends in MissingArgumentException.
     */
    override val id: Long
        get() {
            if (PanicView.isPanicTimerStarted()) {
                throw UnsupportedOperationException(getString(R.string.errorPanicTimerStarted))
            }
            val orderId = intent.getLongExtra("order_id", -1L).takeIf { it != -1L }
                ?: intent.getStringExtra("id")?.let { runCatching { it.toLong() }.getOrNull() }
            return orderId ?: throw MissingArgumentException()
        }

    override fun onRequestSent(msg: String) {
        setActionsEnabled(enabled = true)

        val id = this.id
        // Remembers which version of the order was requested, keyed by id.
        ApplicationContext.requestedOrderHashes[id] = orderHash
        // A blank message becomes null so the defaults below apply: an empty string in the result,
        // or the SuccessfullRequest text in the toast.
        val message = msg.takeIf { it.isNotBlank() }

        // When opened from a list for a current, advance or unformed order, the caller gets the id
        // and message back as the activity result; otherwise a toast is shown and the screen
        // closes.
        if (shouldShowRequestResult()) {
            ActivityUtils.finishWithResult(this,"requested_order_id" to id, "requested_order_message" to (message ?: ""))
        } else {
            ToastUtils.show(this, message ?: getString(R.string.SuccessfullRequest), true)
            finish()
        }

    }

    override fun showResultMessage(msg: String, finishActivity: Boolean) {
        ToastUtils.show(this, msg, false)
        if (finishActivity) {
            finish()
        }
    }

    override fun setActionsEnabled(enabled: Boolean) {
        // The loading indicator shows exactly while the four request buttons are disabled.
        showLoading(!enabled)
        findCachedView<Button>(R.id.request_order).isEnabled = enabled
        findCachedView<Button>(R.id.cancel_request).isEnabled = enabled
        findCachedView<Button>(R.id.recommended_price).isEnabled = enabled
        findCachedView<Button>(R.id.custom_price).isEnabled = enabled
    }

    override fun onRequestError(e: Exception) {
        super.onRequestError(e)
        setActionsEnabled(enabled = true)
    }

    override fun openMessage(id: String) {
        showMessageScreen(id)
    }

    override val zoneId: String?
        get() = intent.getStringExtra("zone_id")

    /**
     * Falls back from order_source to source to UNKNOWN; an intent with neither extra yields
     * UNKNOWN.
     */
    override val orderSource: String
        get() = intent.getStringExtra("order_source")?: intent.getStringExtra("source") ?: "UNKNOWN"

    override fun onStart() {
        super.onStart()
        // Bound on every start, with this screen marked as the offer screen for push messages.
        MessageIgnoreController.bindToActivity(this, PushMessageType.OfferScreen)
    }

    override fun onOrderLoaded(result: OrderFullInfo) {
        orderHash = result.orderHash
        findCachedView<ProgressBar>(R.id.progress_fragment_load).hide()
        // Builds the navigation graph for the current id; if the id can't be read, the screen
        // finishes here.
        openOrderNavigation()

        orderState.setOrderInfo(result)

        orderState.showOrder()
        // Set here, before isSwipeEnabled and the action choice below read it.
        orderType = OrderType.fromZoneId(result.zoneType)
        // For the driver's own closed or advance orders, the hash from the list intent (0 when
        // absent) leaves the viewed set and the id leaves the requested map; every other type,
        // null included, adds the loaded hash to the viewed set.
        when(orderType) {
            OrderType.MY_CLOSED, OrderType.MY_ADVANCE -> {
                val skippedOrderHash = intent.getLongExtra("order_hash", 0L)
                ApplicationContext.viewedOrderHashes.remove(skippedOrderHash)
                ApplicationContext.requestedOrderHashes.remove(id)
            }
            else -> {
                ApplicationContext.viewedOrderHashes.add(result.orderHash)
            }
        }

        // First match wins: an unformed order shows its start date or, if blank, the unformed
        // label; other types prefer dateCompleteInfo, then dateStartString, then the current-order
        // label.
        val toolbarTitle: String? = when {
            (orderType == OrderType.UNFORMED && !result.dateStartString.isNullOrBlank()) -> result.dateStartString
            (orderType == OrderType.UNFORMED) -> getString(R.string.UnformedOrder)
            !result.dateCompleteInfo.isNullOrBlank() -> result.dateCompleteInfo
            !result.dateStartString.isNullOrBlank() -> result.dateStartString
            else -> getString(R.string.CurrentOrder)
        }
        OrderToolbar.setTitle(toolbarTitle)

        // With organization "A" and tariff "B" the subtitle reads "A, B"; a null or blank
        // organization leaves just the tariff name.
        val toolbarBody: String? = if (result.organizationBlock?.organizationName.isNullOrBlank()) {
            result.tariffTypeName
        } else {
            "${result.organizationBlock?.organizationName}, ${result.tariffTypeName}"
        }
        OrderToolbar.setSubtitle(toolbarBody)

        // Other types refresh unconditionally; for current orders a missing geo block, an empty
        // address list or a null hasLocation counts as no location.
        if (isSwipeEnabled) {
            if (orderType == OrderType.CURRENT) {
                // the swipe button is only useful when the first address can be shown on the map
                if (result.geoInformationBlock?.addresses?.firstOrNull()?.hasLocation ?: false) {
                    updateSwipeButtonVisibility()
                }
            } else if (orderType != OrderType.CURRENT) {
                updateSwipeButtonVisibility()
            }
        }

        // MY_CLOSED and MY_ADVANCE get action sheets; every other type, including null, gets
        // request or auction buttons.
        when (orderType) {
            OrderType.MY_CLOSED -> showMyClosedActions(result)
            OrderType.MY_ADVANCE -> showAdvanceOrderActions(result)
            else -> showAuctionOrRequestActions(result)
        }

        // An intent marked as a request submits right away, once the buttons have been set up.
        if (isRequestOrderIntent()) {
            submitRequest()
        }
    }

    private fun submitRequest() {
        // Buttons stay off until a presenter callback re-enables them; the swipe button's
        // visibility is saved in the store alongside the request.
        setActionsEnabled(false)

        orderPresenter.requestOrder(openedFromSearch = openedFromSearch)
        orderState.swipeButtonWasVisible = findCachedView<AppCompatImageButton>(R.id.swipe_button_right).isVisible()
    }

    /**
     * Needs the debugLocationEnabled setting and an order that is neither MY_CLOSED nor UNFORMED;
     * identity comparison on enum constants behaves like equality.
     */
    private val isSwipeEnabled: Boolean
        get() = AppSoundSettings.debugLocationEnabled && !(orderType === OrderType.MY_CLOSED || orderType === OrderType.UNFORMED)

    /**
     * On the info destination the button is shown only when swiping is enabled and otherwise left
     * as it is; on any other destination it is hidden.
     */
    private fun updateSwipeButtonVisibility() {
        val navController = findNavController(R.id.nav_host_fragment)
        if (navController.currentDestination?.id == R.id.fragment_info) {
            if (isSwipeEnabled) {
                findCachedView<AppCompatImageButton>(R.id.swipe_button_right).show()
            }
        } else {
            findCachedView<AppCompatImageButton>(R.id.swipe_button_right).hide()
        }
    }

    /**
     * The request button becomes an Actions button that opens a sheet of OrderActionsFactory
     * actions for this order.
     */
    private fun showMyClosedActions(orderInfo: OrderFullInfo) {
        findCachedView<Button>(R.id.cancel_request).hide()
        findCachedView<Button>(R.id.request_order).show()

        findCachedView<Button>(R.id.request_order).setText(R.string.ActionsCaps)

        ViewTint.tint(findCachedView<Button>(R.id.request_order))

        val actions = OrderActionsFactory.create(this, orderInfo, orderPresenter)

        val actionSheet = ActionSheetDialog()
            .apply { adapter = ActionListAdapter(actions) }

        // The isAdded check keeps a second tap from adding the same sheet while it is already
        // shown; the store is told before it shows.
        findCachedView<Button>(R.id.request_order).setOnClickListener {
            actionSheet
                    .takeIf { !it.isAdded }
                    ?.let {
                        orderState.showActionSheet()
                        it.show(supportFragmentManager, ActionSheetDialog.TAG)
                    }
        }

    }

    private fun onRequestOrder() { submitRequest() }

    private fun onCancelRequest() { confirmCancelRequest() }

    private fun confirmCancelRequest() {
        val builder = Dialog.DialogBuilder(this)
        builder.setTitle(R.string.WarningExcl)
        builder.setMessage(R.string.CancelRequestQst)
        builder.setPositiveButton(R.string.Yes)
        // Yes disables the buttons, asks the presenter to cancel and saves the swipe button's
        // visibility as infoWasVisible.
        builder.setPositiveAction {
            setActionsEnabled(false)
            orderPresenter.cancelRequest()
            orderState.infoWasVisible = findCachedView<AppCompatImageButton>(R.id.swipe_button_right).isVisible()
        }
        builder.setNegativeButton(R.string.No)
        builder.show()
    }

    /**
     * True only with the list's show_request_message flag and a current, advance or unformed
     * order; false while orderType is still null.
     */
    private fun shouldShowRequestResult() = sessionFlag &&
            (orderType === OrderType.CURRENT
                    || orderType === OrderType.ADVANCE
                    || orderType === OrderType.UNFORMED)
    /**
     * Either form of the flag counts: a boolean request_order or a string request equal to "1".
     */
    private fun isRequestOrderIntent() =
            intent.getBooleanExtra("request_order", false) || intent.getStringExtra("request") == "1"

    /**
     * A non-blank auction request title is shown with the info icon. A requested order offers only
     * cancelling; otherwise the button reads DoRequest without an auction or DoRequestForPrice
     * with the price string, and non-empty recommended prices add the price buttons.
     */
    private fun showAuctionOrRequestActions(orderInfo: OrderFullInfo) {
        if (!orderInfo.auction?.requestTitle.isNullOrBlank()) {
            findCachedView<AppCompatImageView>(R.id.ic_auction_info).show()
            findCachedView<TextView>(R.id.auction_info_text).show()
            findCachedView<TextView>(R.id.auction_info_text).text = orderInfo.auction?.requestTitle
            ViewTint.tintAccent(findCachedView<TextView>(R.id.auction_info_text))
        }
        if (orderInfo.isRequested) {
            findCachedView<Button>(R.id.cancel_request).setOnClickListener { onCancelRequest() }
            findCachedView<Button>(R.id.request_order).hide()
            findCachedView<Button>(R.id.cancel_request).show()
            ViewTint.tint(findCachedView<Button>(R.id.cancel_request))
        } else {
            val text = when {
                orderInfo.auction == null -> getString(R.string.DoRequest)
                else -> getString(R.string.DoRequestForPrice, orderInfo.priceDetailsBlock?.priceInfo?.priceString)
            }

            findCachedView<Button>(R.id.request_order).text = text
            findCachedView<Button>(R.id.request_order).setOnClickListener { onRequestOrder() }
            orderInfo.auction?.recommendedPrices?.takeIf { it.isNotEmpty() }?.let { showAuctionPrices(it) }
            findCachedView<Button>(R.id.cancel_request).hide()
            findCachedView<Button>(R.id.request_order).show()
            ViewTint.tint(findCachedView<Button>(R.id.request_order))
        }
    }

    private fun showInfoFragment() {
        val navController = findNavController(R.id.nav_host_fragment)
        // Only acts while the map is showing: popping returns to info, where the swipe button
        // reappears.
        if (navController.currentDestination?.id == R.id.fragment_map) {
            navController.popBackStack()
            findCachedView<AppCompatImageButton>(R.id.swipe_button_right).show()
        }
    }

    private fun showMapFragment() {
        val navController = findNavController(R.id.nav_host_fragment)
        // Only acts from info; reading id here throws while the panic timer runs or when the
        // intent has no usable id.
        if (navController.currentDestination?.id == R.id.fragment_info) {
            navController.navigate(
                OrderNavDirections.actionToMap(id)
            )
            findCachedView<AppCompatImageButton>(R.id.swipe_button_right).hide()
        }
    }

    private fun showAdvanceOrderActions(orderInfo: OrderFullInfo) {
        // Advance orders use their own button group: the main button starts the order and the
        // second opens the action sheet, guarded like the closed-order sheet.
        findCachedView<Group>(R.id.group_actions).show()

        findCachedView<Button>(R.id.btn_main_action).setText(R.string.start_advance_order)
        // Called without an argument here; the confirmation dialog below calls it again with true.
        findCachedView<Button>(R.id.btn_main_action).setOnClickListener { orderPresenter.startAdvanceOrder() }
        ViewTint.tint(findCachedView<Button>(R.id.btn_main_action), findCachedView<Button>(R.id.btn_actions))

        val actions = OrderActionsFactory.create(this, orderInfo, orderPresenter)

        val actionSheet = ActionSheetDialog()
            .apply { adapter = ActionListAdapter(actions) }

        findCachedView<Button>(R.id.btn_actions).setOnClickListener {
            actionSheet
                    .takeIf { !it.isAdded }
                    ?.let {
                        orderState.showActionSheet()
                        it.show(supportFragmentManager, ActionSheetDialog.TAG)
                    }
        }
    }

    override fun confirmStartAdvanceOrder() {
        val builder = Dialog.DialogBuilder(this)
        builder.setTitle(R.string.Order)
        builder.setMessage(R.string.confirm_start_advance_order)
        builder.setPositiveButton(R.string.Yes)
        // Yes repeats the start with true and shows loading; the store records the confirmation as
        // soon as the dialog opens.
        builder.setPositiveAction {
            orderPresenter.startAdvanceOrder(true)
            showLoading(true)
        }
        builder.setNegativeButton(R.string.No)
        builder.show()

        orderState.showAdvanceOrderConfirmation()
    }

    override fun confirmDeclineOrder() {
        val builder = Dialog.DialogBuilder(this)
        builder.setTitle(R.string.Order)
        builder.setMessage(R.string.DeclineOrderQst)
        builder.setPositiveButton(R.string.Yes)
        // Yes repeats the decline with true and shows loading.
        builder.setPositiveAction {
            orderPresenter.declineOrder(true)
            showLoading(true)
        }
        builder.setNegativeButton(R.string.No)
        builder.show()
    }

    override fun confirmReopenOrder() {
        val builder = Dialog.DialogBuilder(this)
        builder.setMessage(R.string.reopen_order_message)
        builder.setPositiveButton(R.string.Yes)
        builder.setPositiveAction {
            // Yes repeats the reopen with true; no loading is shown here.
            orderPresenter.reopenOrder(true)
        }
        builder.setNegativeButton(R.string.No)
        builder.show()
    }

    override fun confirmFiscalize() {
        val builder = Dialog.DialogBuilder(this)
        builder.setMessage(R.string.fiscalize_confirm_message)
        builder.setPositiveButton(R.string.Yes)
        builder.setPositiveAction {
            // Yes repeats fiscalization with true.
            orderPresenter.fiscalize(true)
        }
        builder.setNegativeButton(R.string.No)
        builder.show()
    }

    override fun showCarSelection(cars: List<Car>) {
        // Buttons are re-enabled while the driver picks; cars without autoName appear as empty
        // rows.
        setActionsEnabled(enabled = true)

        val builder = Dialog.DialogBuilder(this)
        builder.setTitle(R.string.selectCar)
        builder.setItems(cars.map { it.autoName ?: "" })
        builder.setOnItemClickListener(View.OnClickListener { view ->
            setActionsEnabled(enabled = false)
            // the clicked item's tag holds its position in the list
            val car = cars[view.tag as Int]
            // Choosing a car disables the buttons again and repeats the request with that car and
            // the same search flag.
            orderPresenter.requestOrderWithCar(car, openedFromSearch = openedFromSearch)
        })
        builder.setNegativeButton(R.string.Cancel)
        builder.showList()
    }

    override fun openMoneyTransfer() {
        // This screen and the two below receive the id read from the intent, so they share its
        // panic-timer and missing-id checks.
        MoneyTransferToClientActivity.start(this, id)
    }

    override fun openClientRating() {
        RateClientActivity.startRateClient(this, id)
    }

    override fun openCancelOrder() {
        CancelOrderActivity.start(this, id, zoneId, orderType)
    }

    override fun openFeedback(orderId: Long) {
        OrderFeedbackFlowActivity.start(this, orderId)
    }

    private fun showAuctionPrices(recommendedPrices: List<String>) {
        // The info icon is hidden and the text asks for a price. The first price goes on the
        // recommended button and is sent as a Double; the custom dialog is prefilled with the
        // second, so ["500", "550"] prefills 550 and a single price leaves it empty.
        findCachedView<AppCompatImageView>(R.id.ic_auction_info).hide()
        findCachedView<TextView>(R.id.auction_info_text).show()
        findCachedView<TextView>(R.id.auction_info_text).text = getString(R.string.SuggestPrice)
        findCachedView<Group>(R.id.group_auction_actions).show()
        findCachedView<Button>(R.id.recommended_price).setButtonText(
            ApplicationContext.getSumString(this, recommendedPrices.first())
        )
        findCachedView<Button>(R.id.recommended_price).setOnClickListener {
            setActionsEnabled(false)
            orderPresenter.requestOrder(price = recommendedPrices[0].toDouble(), openedFromSearch = openedFromSearch)
        }
        findCachedView<Button>(R.id.custom_price).setOnClickListener { enterCustomPrice(recommendedPrices.drop(1).firstOrNull()) }
        ViewTint.tint(findCachedView<TextView>(R.id.auction_info_text))
        ViewTint.tint(findCachedView<Button>(R.id.recommended_price), findCachedView<Button>(R.id.custom_price))
    }

    private fun enterCustomPrice(defaultPrice: String?) {
        // Null until show() returns, so the text listener only toggles the Offer button once the
        // dialog exists.
        var dialog: Dialog? = null
        val rootView = layoutInflater.inflate(R.layout.view_enter_sum, null)
        val et = rootView.findViewById<FormatEditText>(R.id.et_sum)
        et.onTextChanged { dialog?.setPositiveButtonDisabled(it.isBlank()) }

        val builder = Dialog.DialogBuilder(context)
        builder.setTitle(R.string.SpecifyPrice)
        builder.setView(rootView)
        builder.setNegativeButton(R.string.Cancel)
        builder.setPositiveButton(R.string.Offer)
        builder.setCancelable(true)
        builder.setPositiveAction {
            // Uses the unformatted text; when it doesn't parse as a number, no request is sent and
            // the buttons stay enabled.
            val price: Double? = et.rawText.toDoubleOrNull()
            if (price != null) {
                setActionsEnabled(false)
                orderPresenter.requestOrder(price = price, openedFromSearch = openedFromSearch)
            }
        }
        dialog = builder.show()

        // Filled after the dialog shows; a null default gives an empty field.
        et.setRawText(defaultPrice ?: "")
        et.requestFocus()
        et.showKeyboard()
    }

    private fun openOrderNavigation() {
        // Any failure to read the id, whether the panic timer or a missing or non-numeric extra,
        // becomes a toast and finish rather than a crash.
        val id = try { this.id } catch (e: Throwable) { null }
        val args = id?.let { OrderInfoFragmentArgs.Builder().setOrderId(it).build() }
        if (args != null) {
            // The order id is passed as the graph's start arguments for the info fragment.
            findNavController(R.id.nav_host_fragment)
                .setGraph(R.xml.order_navigation, args.toBundle())
        } else {
            ToastUtils.show(this, R.string.InvalidOrderTryOpeningItAgain, false)
            finish()
        }
    }

    companion object {
        /**
         * Starts the screen for one order; newTask adds the flags needed when the context is not
         * an activity.
         */
        fun startOrder(context: Context,
                       orderId: Long,
                       orderSource: String,
                       newTask: Boolean = false,
                       requestOrder: Boolean = false
        ) = context.startActivity(createIntent(context, orderId, orderSource, newTask, requestOrder))


        fun createIntent(
            context: Context,
            orderId: Long,
            orderSource: String,
            newTask: Boolean,
            requestOrder: Boolean
        ): Intent {
            // These intents carry no zone id or show_request_message, so a request made from them
            // ends with a toast, not a result.
            val intent = Intent(context, OrderActivity::class.java)
                .putExtra("request_order", requestOrder)
            if (newTask) { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
            intent.putExtra("order_id", orderId)
            intent.putExtra("order_source", orderSource)
            return intent
        }

        /** The order opened from a zone's list ([zoneId]); the request's result comes back to the list. */
        fun createIntent(context: Context, orderSource: String, orderId: Long, zoneId: String, openedFromSearch: Boolean): Intent =
            Intent(context, OrderActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra("zone_id", zoneId)
                .putExtra("show_request_message", true)
                .putExtra("opened_from_search", openedFromSearch)
                .putExtra("order_source", orderSource)

        /**
         * Started for a result: order_hash is what onOrderLoaded drops from the viewed set for own
         * orders, and show_request_message lets onRequestSent return the id and message to the
         * caller.
         */
        fun startFromList(
            activity: Activity,
            orderId: Long,
            zoneId: String,
            orderHash: Long,
            requestCode: Int,
            openedFromSearch: Boolean
        ) {
            val intent = Intent(activity, OrderActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("zone_id", zoneId)
            intent.putExtra("order_hash", orderHash)
            intent.putExtra("show_request_message", true)
            intent.putExtra("opened_from_search", openedFromSearch)
            intent.putExtra("order_source", "LIST")
            activity.startActivityForResult(
                intent, requestCode
            )
        }
    }

    /**
     * Views looked up once per id and kept for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The cast to T is unchecked, so the caller's type must match the view behind the id.
     */
    fun <T : View> findCachedView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T
    }
}
