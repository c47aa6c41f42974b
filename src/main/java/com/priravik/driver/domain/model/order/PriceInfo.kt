package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the response leaves it null. priceString is the
 * only mutable field, and priceIconVisible is a Long flag, not a Boolean.
 */
data class PriceInfo(
    // Префикс перед ценой. Например, вместо цены "От 528" нужно показывать "По предв. расчету".
    @SerializedName("PricePrefix")
    val pricePrefix: String? = null,
    // Цвет текста
    @SerializedName("PriceColor")
    val priceColor: String? = null,
    // Цвет фона
    @SerializedName("PriceBackground")
    val priceBackground: String? = null,
    // Дублирующий массив с информацией о способе оплаты
    @SerializedName("PaymentMethods")
    val paymentMethods: List<String>? = null,
    @SerializedName("PriceString")
    var priceString: String? = null,
    // Нужно ли показывать иконку в блоке цены
    @SerializedName("PriceIconVisible")
    val priceIconVisible: Long? = null
)
