/*
 * One filter option whose mutable isChecked defaults to unchecked.
 */
package com.priravik.driver.domain.model

data class FilterOptionItem(
    val id: String,
    val title: String,
    var isChecked: Boolean = false
)
