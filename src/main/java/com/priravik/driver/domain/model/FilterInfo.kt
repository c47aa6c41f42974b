/*
 * Holds one filter's options and colors, plus a success flag and an error message.
 */
package com.priravik.driver.domain.model

data class FilterInfo(
    val name: String,
    val selectedColor: String?,
    val options: List<FilterOption>,
    val recommendedColors: List<String>,
    val success: Boolean,
    val errorMessage: String?
)
