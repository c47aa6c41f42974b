package com.priravik.feature.registration.city

/** One row of the places list: a city drivers register in, and whether it is the one picked before. */
data class PlaceItem(val id: Int, val name: String, val isSelected: Boolean)
