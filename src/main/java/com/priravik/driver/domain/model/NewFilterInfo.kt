/*
 * Filter data with options and colors, plus a success flag and error text.
 */
package com.priravik.driver.domain.model

data class NewFilterInfo(
    val name: String,
    val options: List<FilterOption>,
    val recommendedColors: List<String>,
    val success: Boolean,
    val errorMessage: String?
)
