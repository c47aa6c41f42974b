/*
 * Shows a support ticket's message thread, sends new messages with an optional attached order, and
 * switches the input area between open, closed and locked layouts. The presenter drives the screen
 * through the view callbacks: showTicket replaces the ticket and its list, onTicketCreated records
 * the id of a newly created ticket, and the attached-order callbacks set attachedOrderId, which
 * the next send uses. scrollPending ties a send to the next list update and keeps input disabled
 * until that update or an error arrives. canAttachOrder and showAttachOrderHint control the attach
 * button and its tooltip. Presenter updates run from onStart to onStop, and the keyboard watcher
 * runs from onResume to onPause.
 */
package com.priravik.driver.feature.ticketmessagelist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import com.priravik.R
import com.priravik.driver.common.contract.AttachedOrderListener
import com.priravik.driver.common.view.BlinkAnimation
import com.priravik.driver.common.view.ToastHelper
import com.priravik.driver.core.DriverSettings
import com.priravik.driver.core.ViewAlphaHelper
import com.priravik.driver.domain.model.AttachedOrder
import com.priravik.driver.domain.model.StatusResponse
import com.priravik.driver.domain.model.Ticket
import com.priravik.driver.domain.model.TicketMessage
import com.priravik.driver.feature.orders.history.OrdersHistoryActivity
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.ThemeUtils
import com.priravik.driver.util.ViewStyler
import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide
import com.priravik.driver.util.isFullyVisible
import com.priravik.driver.util.show
import com.priravik.driver.widget.KeyboardVisibilityListener
import com.priravik.driver.widget.KeyboardVisibilityWatcher
import com.priravik.driver.widget.holder.MessageViewHolder
import com.priravik.driver.widget.list.DiffAdapter
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils
import kotlinx.android.synthetic.main.activity_ticket_message_list.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.priravik.tools.UiExecutor
import ru.priravik.tools.ViewAnimationTools
import java.util.concurrent.TimeUnit

class TicketMessageListActivity: BaseActivity(),
    TicketMessageListView,
    AttachedOrderListener {

    /**
     * Set when a message is sent. While true, the open-ticket layout keeps input disabled. The
     * next showMessages jumps to the start and clears it, and onError also clears it.
     */
    private var scrollPending = false
    /**
     * Screen-level permission, combined with the ticket's own flag in canAttachOrderNow. It
     * becomes false once onTicketCreated runs.
     */
    private var canAttachOrder = true

    private var ticket: Ticket? = null
    /**
     * Id sent with the next message. It is set by showAttachedOrder and cleared by
     * hideAttachedOrder and onTicketCreated.
     */
    private var attachedOrderId: Long? = null

    private val messagesAdapter = DiffAdapter<TicketMessage, MessageViewHolder>()
    /**
     * Makes the first showMessages call always jump to the start, whatever the scroll position.
     */
    private var firstLoad = true

    /**
     * Lazy, so one manager is created on first use in onCreate and is then read by showMessages
     * for its position check.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(applicationContext).apply {
            P2(true)
            Q2(false)
        }
    }

    /**
     * Koin injection receives this activity as a parameter, and the presenter is built on first
     * access.
     */
    private val presenter: TicketMessageListPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_ticket_message_list)

        // Saved state takes priority over the intent. Only id and type id are restored, so the
        // ticket's other fields keep their constructor defaults until showTicket replaces the
        // ticket.
        savedInstanceState?.run {
            ticket = Ticket(
                id = getString(KEY_TICKET_ID),
                typeId = getString(KEY_TICKET_TYPE_ID)
            )
            canAttachOrder = getBoolean(KEY_CAN_ATTACH_ORDER,true)
            showAttachOrderHint = getBoolean(KEY_SHOW_ATTACH_ORDER_HINT, false)
        } ?: intent.run {
            ticket = Ticket(
                id = getStringExtra(KEY_TICKET_ID),
                typeId = getStringExtra(KEY_TICKET_TYPE_ID)
            )
            // On first launch the hint flag copies the attach permission, so the tooltip is
            // offered exactly when attaching is allowed.
            showAttachOrderHint = getBooleanExtra(KEY_CAN_ATTACH_ORDER,true)
            canAttachOrder = showAttachOrderHint
        }

        // Gives the indicator a hardware layer, which suits its blink and fade animations.
        ivMessagesIndicator.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        rvMessages.apply {
            layoutManager = this@TicketMessageListActivity.layoutManager
            adapter = messagesAdapter.apply {
                setDefaultHolder(MessageViewHolder.FACTORY)
            }
        }

        ViewAlphaHelper.setTitleStyle(true, tvTitleTicketInfo)
        ViewAlphaHelper.setTextStyle(true, tvSubtitleTicketInfo)

        ivRemoveAttachedOrder.setOnClickListener {
            presenter.removeAttachedOrder()
        }

        ivAttachOrder.also {
            ViewStyler.applyStyle(it)
        }.setOnClickListener {
            OrdersHistoryActivity.start(this)
        }

        etMessage.apply {
            setText("")
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            ViewAlphaHelper.setTextStyle(true, this)
        }
        ibSendMessage.setOnClickListener {
            // A blank or whitespace-only message gives null or "" after trim and is rejected with
            // a toast instead of being sent.
            val message = etMessage.text?.toString()?.trim()
            if (message.isNullOrEmpty()) {
                ToastHelper.show(this, R.string.InputMessageText, false)
            } else {
                // Setting scrollPending before updateTicketState makes the open layout disable
                // input while the send is in flight.
                scrollPending = true
                updateTicketState(false)
                presenter.sendMessage(message, attachedOrderId)
            }
        }

        // When the keyboard appears or hides, any tooltip is removed and rebuilt against the moved
        // anchor. tooltipShown is passed as scrollDown so the rebuild passes the hint guard even
        // if the hint flag was cleared.
        keyboardWatcher.addListener(object : KeyboardVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                val tooltipShown = attachOrderTooltip != null
                dismissTooltip()
                if (canAttachOrderNow()) {
                    showAttachOrderTooltip(tooltipShown)
                }
            }
        })
    }

    private val keyboardWatcher by lazy { KeyboardVisibilityWatcher(this) }
    private var showAttachOrderHint = false
    private var attachOrderTooltip: SimpleTooltip? = null
    override fun onStart() {
        super.onStart()
        presenter.startUpdates()
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher.start()
    }

    override fun onPause() {
        super.onPause()
        keyboardWatcher.stop()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopUpdates()
        // Drops any tooltip display still waiting in the handler. The indicator's delayed hide
        // goes through UiExecutor, not this handler, so it is not removed here.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onError(exception: Exception) {
        super.onError(exception)
        hideProgress()
        // Clearing scrollPending before updateTicketState re-enables input after a failed send.
        scrollPending = false
        updateTicketState(false)
    }

    override fun onBackPressed() {
        // super is not called, so the default back behavior does not run here. closeScreen is the
        // shown path that finishes the activity.
        presenter.onBackClicked()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TICKET_ID, ticket?.id)
        outState.putString(KEY_TICKET_TYPE_ID, ticket?.typeId)
        outState.putBoolean(KEY_CAN_ATTACH_ORDER, canAttachOrder)
        outState.putBoolean(KEY_SHOW_ATTACH_ORDER_HINT, showAttachOrderHint)
    }

    override fun getTicketId(): String? = ticket?.id

    override fun getTicketTypeId(): String? = ticket?.typeId

    override fun showTicket(ticket: Ticket) {
        this.ticket = ticket
        updateTicketHeader()
        // An empty message list leaves the adapter and scrollPending untouched. updateTicketState
        // still runs, so a pending send keeps input disabled.
        if (ticket.messages.isNotEmpty()) {
            showMessages(ticket.messages)
        }
        updateTicketState(false)
    }

    override fun onTicketCreated(result: StatusResponse) {
        // Only a ticket without an id takes the new id, and that ticket is then marked locked. An
        // existing ticket keeps its id and lock state.
        if (ticket?.id == null) {
            ticket?.id = result.id.toString()
            ticket?.isLocked = true
        }
        attachedOrderId = null
        canAttachOrder = false
        // true clears the input field in whichever layout is chosen. canAttachOrder is already
        // false, so the attach button is hidden.
        updateTicketState(true)
    }

    override fun showAttachedOrder(attachedOrder: AttachedOrder) {
        attachedOrderId = attachedOrder.id
        vOrder.run {
            setOrder(attachedOrder)
            show()
        }
    }

    override fun hideAttachedOrder() {
        attachedOrderId = null
        vOrder.hide()
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun hideProgress() {
        setProgressVisible(false)
    }

    override fun closeScreen() {
        finish()
    }

    private fun showMessages(messages: List<TicketMessage>) {
        // Scroll to the start on first load, after sending, or when the start is already in view
        if (firstLoad || scrollPending || layoutManager.f2() == 0) {
            rvMessages.o1(0)
            firstLoad = false
            scrollPending = false
        } else if (messagesAdapter.itemCount < messages.size && !ivMessagesIndicator.isFullyVisible()) {
            pulseMessagesIndicator()
        }
        messagesAdapter.submitList(messages.toList())
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun pulseMessagesIndicator() {
        // Any running animation is cancelled first, so repeated pulses restart rather than stack.
        ViewAnimationTools.cancelAnimation(ivMessagesIndicator)
        ivMessagesIndicator.show()
        if (DriverSettings.useIndicatorAnimation) {
            ivMessagesIndicator.startAnimation(
                BlinkAnimation(ivMessagesIndicator)
            )
        } else {
            ViewAnimationTools.fadeIn(ivMessagesIndicator)
            // The fade path hides the indicator after 2000 ms. The blink path leaves hiding to
            // BlinkAnimation.
            UiExecutor.postDelayed(Runnable {
                ivMessagesIndicator.hide()
            }, TimeUnit.SECONDS.toMillis(2))
        }
    }

    override fun loadMessages() {
        // Stopping and then starting forces the presenter's update cycle to restart.
        presenter.stopUpdates()
        presenter.startUpdates()
    }

    private fun showAttachOrderTooltip(scrollDown: Boolean) {
        // Returns unless the hint is still pending or a rebuild was requested, and never builds a
        // second tooltip while one is held.
        if (!showAttachOrderHint && !scrollDown) return
        if (attachOrderTooltip != null) return

        @ColorInt val backgroundTint = ThemeUtils.getAttrColor(this, R.attr.attachOrderTooltipColor, Color.TRANSPARENT)
        val background = ThemeUtils.getTintedDrawable(this, R.drawable.bg_tooltip_ticket, backgroundTint)
        val contentView = MaterialTextView(this).apply {
            SimpleTooltipUtils.g(this, R.style.simpletooltip_default)
            this.background = background
            setTextColor(Color.WHITE)
        }
        attachOrderTooltip = SimpleTooltip.Builder(this)
            .run {
                y(false)
                contentView(contentView)
                anchorView(ivAttachOrder)
                J(R.string.ticket_attach_order_hint)
                F(Gravity.TOP)
                z(backgroundTint)
                A(dpToPx(this@TicketMessageListActivity, 10))
                B(dpToPx(this@TicketMessageListActivity, 20))
                I(dpToPx(this@TicketMessageListActivity, 16))
                // Dismissal clears the hint flag and the reference, so the hint shows once. Only a
                // keyboard-triggered rebuild brings it back.
                onDismissListener(object :
                    SimpleTooltip.OnDismissListener {
                    override fun onDismiss(tooltip: SimpleTooltip) {
                        showAttachOrderHint = false
                        attachOrderTooltip = null
                    }
                })
                build()
            }

        // The call on the built tooltip runs 100 ms later through the main-thread handler, so
        // dismissTooltip and onStop can cancel it before it runs.
        handler.postDelayed({
            attachOrderTooltip?.O()
        }, 100)
    }

    private fun updateTicketHeader(){
        ticketHeaderView?.run {
            setTypeText(ticket?.typeText)
            // The number line appears only once the ticket has an id, for example "№ 42".
            ticket?.id?.let { setNumber("${SYMBOL_NUMBER} $it") }
        }
    }

    private fun updateTicketState(clearInput: Boolean) {
        // Locked is checked before closed. A ticket flagged as both shows the locked layout.
        when {
            ticket?.isLocked == true -> showTicketLockedState(clearInput)
            ticket?.isClosed == true -> showTicketClosedState(clearInput)
            else -> showOpenTicketState(clearInput)
        }
    }

    private fun showTicketLockedState(clearInput: Boolean) {
        tvTitleTicketInfo.text = getString(R.string.title_ticket_locked)
        tvSubtitleTicketInfo.text = getString(R.string.subtitle_ticket_locked)
        tvTitleTicketInfo.show()
        tvSubtitleTicketInfo.show()
        lTicketInfo.show()
        if (clearInput) {
            etMessage.setText("")
        }
        lSendMessage.hide()
    }

    private fun showTicketClosedState(clearInput: Boolean) {
        tvTitleTicketInfo.text = getString(R.string.title_ticket_closed)
        tvTitleTicketInfo.show()
        tvSubtitleTicketInfo.hide()
        lTicketInfo.show()
        if (clearInput) {
            etMessage.setText("")
        }
        lSendMessage.hide()
    }

    private fun showOpenTicketState(clearInput: Boolean) {
        lTicketInfo.hide()
        lSendMessage.show()
        // Each time the open layout is shown, the attach button and its tooltip are re-evaluated,
        // so losing permission hides both.
        if (canAttachOrderNow()) {
            showAttachOrderButton()
        } else {
            hideAttachOrderButton()
        }
        if (clearInput) {
            etMessage.setText("")
        }
        if (scrollPending) {
            disableMessageInput()
        } else {
            enableMessageInput()
        }
    }

    /**
     * Both the screen flag and the ticket's flag must be true. A null ticket counts as false.
     */
    private fun canAttachOrderNow(): Boolean =
        canAttachOrder && ticket?.canAttachOrder == true

    private fun showAttachOrderButton() {
        ivAttachOrder.show()
        showAttachOrderTooltip(scrollDown = false)
    }

    private fun hideAttachOrderButton() {
        ivAttachOrder.hide()
        dismissTooltip()
    }

    private fun disableMessageInput() {
        etMessage.isEnabled = false
        ibSendMessage.apply {
            isEnabled = false
            // mutate stops the alpha change from reaching other users of the same drawable.
            drawable?.mutate()?.alpha = INACTIVE_ALPHA
        }
    }

    private fun enableMessageInput() {
        etMessage.isEnabled = true
        ibSendMessage.apply {
            isEnabled = true
            drawable?.mutate()?.alpha = ACTIVE_ALPHA
        }

    }

    private fun dismissTooltip() {
        // Removes every pending callback on this handler, including a tooltip display not yet run,
        // before the reference is dropped.
        handler.removeCallbacksAndMessages(null)
        attachOrderTooltip?.L()
        attachOrderTooltip = null
    }

    companion object Launcher {

        private val SYMBOL_NUMBER = '\u2116'

        private const val KEY_TICKET_ID = "ticket_id"
        private const val KEY_TICKET_TYPE_ID = "ticket_type_id"
        private const val KEY_CAN_ATTACH_ORDER = "can_attach_order"
        private const val KEY_SHOW_ATTACH_ORDER_HINT = "show_attach_order_hint"

        /**
         * 255 × 0.5 = 127.5, and toInt truncates it to 127.
         */
        private const val INACTIVE_ALPHA = (255 * 0.5f).toInt()
        private const val ACTIVE_ALPHA  = 255

        /**
         * A null context starts nothing. Omitted arguments leave the ticket id and type unset and
         * allow attaching.
         */
        fun start(
            context: Context?,
            ticketId: String? = null,
            ticketTypeId: String? = null,
            canAttachOrder: Boolean = true
        ) {
            val params = arrayOf(
                KEY_TICKET_ID to ticketId,
                KEY_TICKET_TYPE_ID to ticketTypeId,
                KEY_CAN_ATTACH_ORDER to canAttachOrder
            )
            if (context != null) {
                ActivityLauncher.start(context, TicketMessageListActivity::class.java, *params)
            }
        }
    }

}
