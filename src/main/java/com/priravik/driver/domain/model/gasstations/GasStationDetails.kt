/*
 * Holds a station's pump list together with its minimum liters value.
 */
package com.priravik.driver.domain.model.gasstations

data class GasStationDetails(val gasPumps: List<GasPump>, val minimumLiters: Double)
