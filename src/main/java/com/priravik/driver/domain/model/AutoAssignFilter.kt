/*
 * Gson-mapped auto-assign filter whose integer flags are exposed as booleans, where only the value
 * 1 means true.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class AutoAssignFilter(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("IsCurrent")
    private val _isActive: Int,
    @SerializedName("IsReadonly")
    private val _isReadOnly: Int,
    @SerializedName("Color")
    val color: String?
) {
    fun isActive(): Boolean = _isActive == 1
    /**
     * IsReadonly of 0 or 2 both give false.
     */
    fun isDefault(): Boolean = _isReadOnly == 1
}
