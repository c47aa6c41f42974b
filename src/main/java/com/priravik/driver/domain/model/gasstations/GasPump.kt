/*
 * Pump at a station with its number, availability, fuel types and a mutable selection flag.
 */
package com.priravik.driver.domain.model.gasstations

data class GasPump(val uid: String,
                   val number: Int,
                   val isAvailable: Boolean,
                   val fuelTypes: List<FuelType>,
                   var isSelected: Boolean = false)
