/*
 * Fuel offering with a display price, a per-liter price and a mutable selection flag.
 */
package com.priravik.driver.domain.model.gasstations

data class FuelType(
        val code: String,
        val name: String,
        val price: String,
        val priceByLiter: Double,
        var isSelected: Boolean = false
)
