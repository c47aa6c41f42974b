/*
 * Wraps an order's purchase data read by Gson and gives null-free accessors: missing strings
 * become empty, a missing type code becomes "delivery", and the has-checks test those defaults.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class Purchases(
    @field:SerializedName("TotalAmount")
    val totalAmount: TotalAmount? = null,
    @field:SerializedName("Items")
    val items: List<Item>? = null,
    @field:SerializedName("TypeCode")
    val typeCode: String? = null,
    @field:SerializedName("IconUrl")
    private val _iconURL: String? = null
){

    fun assemblyString(): String{

        // Each item is rendered by its toString and joined with "<br>"; null items yield "".
        return items?.joinToString(separator = "<br>") ?: ""

    }

    fun hasBalance(): Boolean = getBalance().isNotBlank()

    fun hasIconUrl(): Boolean = getIconUrl().isNotBlank()

    fun hasItems(): Boolean = !items.isNullOrEmpty()

    fun isCourier(): Boolean = "courier" == getType()

    fun getBalance(): String = totalAmount?.title ?: ""

    fun getIconUrl(): String = _iconURL ?: ""

    /**
     * The default makes isCourier false when TypeCode is absent.
     */
    fun getType(): String = typeCode ?: "delivery"
}
