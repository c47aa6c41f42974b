package com.priravik.driver.feature.order

import androidx.annotation.StringRes
import com.priravik.R
import com.priravik.driver.domain.model.order.AdditionalInfo
import com.priravik.driver.domain.model.order.Address
import com.priravik.driver.domain.model.order.Option
import com.priravik.driver.domain.model.order.OrderFullInfo
import com.priravik.driver.domain.model.order.PriceInfo
import com.priravik.driver.domain.model.order.Purchases

/**
 * The order's details as rows of titled text (the older fragments' content list: clearContent,
 * addRow, showContent); blank parts add no row.
 */
interface OrderInfoView {

    val orderId: Long

    fun showOrderInfo(orderInfo: OrderFullInfo)

    fun clearContent()

    fun showContent()

    fun addRow(@StringRes title: Int, text: CharSequence?)

    fun addRow(title: CharSequence?, text: CharSequence?)

    fun showOrderId(id: Long) = addRow(R.string.order_number, id.toString())

    fun showLengthOutInfo(info: String?) = addRow(R.string.order_length, info)

    /** The prefix (e.g. "from") and the price. */
    fun showPriceInfo(info: PriceInfo?) =
        addRow(R.string.order_price, listOfNotNull(info?.pricePrefix, info?.priceString).joinToString(" "))

    /** What the client asks to buy: the items, and the sum under them. */
    fun showPurchases(purchases: Purchases?) {
        if (purchases == null || !purchases.hasItems()) return
        addRow(R.string.order_purchases, listOf(purchases.assemblyString().replace("<br>", "\n"), purchases.getBalance()).filter { it.isNotBlank() }.joinToString("\n"))
    }

    fun showAdditionalInformation(text: String?) = addRow(R.string.order_additional_info, text)

    fun showClientInformation(text: String?) = addRow(R.string.Client, text)

    /** The first address is where the client waits, the others where the order goes. */
    fun showAddresses(addresses: List<Address>) {
        addresses.forEachIndexed { index, address ->
            addRow(
                if (index == 0) R.string.order_address_from else R.string.order_address_to,
                listOfNotNull(address.mainAddress, address.subAddress?.takeIf { it.isNotBlank() }).joinToString("\n")
            )
        }
    }

    /** The route's figures (length, time), each under its own description. */
    fun showGeoAdditionalInfo(info: List<AdditionalInfo>) {
        info.filter { it.isValid() }.forEach { addRow(it.description ?: it.type, it.value) }
    }

    /** The order's options, each with its count or unit. */
    fun showOptions(options: List<Option>?) {
        options?.forEach { addRow(it.name, it.countString ?: it.unitInfo ?: "✓") }
    }
}
