/*
 * Response adding a nullable NewItemState list item to the StatusResponse fields.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class SelectMenuItemResponse(@SerializedName("NewItemState") val newItem: SimpleListItem?) :
    StatusResponse()
