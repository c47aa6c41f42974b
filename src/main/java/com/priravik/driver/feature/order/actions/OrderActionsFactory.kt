package com.priravik.driver.feature.order.actions

import android.content.Context
import android.view.View
import com.priravik.R
import com.priravik.driver.domain.model.order.OrderFullInfo
import com.priravik.driver.feature.order.ActionCallbacks
import com.priravik.driver.feature.order.OrderPresenter
import com.priravik.driver.widgets.common.ActionItem

/**
 * The action sheet of the driver's own order. A closed order: feedback, rating the client,
 * reopening, the receipt and money to the client, each as the order's flags allow. An advance
 * order: cancelling, declining and money to the client.
 */
object OrderActionsFactory {

    fun <T> create(screen: T, orderInfo: OrderFullInfo, presenter: OrderPresenter): List<ActionItem>
            where T : Context, T : ActionCallbacks {
        val flags = orderInfo.flags
        val actions = ArrayList<ActionItem>()
        fun add(title: Int, action: () -> Unit) {
            actions.add(ActionItem(null, screen.getString(title), View.OnClickListener { action() }))
        }
        if (orderInfo.isClosed) {
            if ((flags?.isFeedbackAvailable ?: 0) > 0) add(R.string.order_action_feedback) { screen.openFeedback(orderInfo.orderId ?: 0L) }
            if ((flags?.isReviewSupported ?: 0) > 0) add(R.string.DoRateClient) { screen.openClientRating() }
            if (orderInfo.isReopenAllowed()) add(R.string.order_action_reopen) { presenter.reopenOrder() }
            if ((flags?.isFiscalizationAllowed ?: 0) > 0) add(R.string.order_action_fiscalize) { presenter.fiscalize() }
        } else {
            add(R.string.order_action_cancel) { screen.openCancelOrder() }
            add(R.string.order_action_decline) { presenter.declineOrder() }
        }
        if ((orderInfo.clientInformation?.isMoneyTransferSupported ?: 0) > 0) add(R.string.MoneyTransferCli) { screen.openMoneyTransfer() }
        return actions
    }
}
