/*
 * Gson-mapped list row whose type string picks its icon, decides whether tapping it acts, and
 * marks special roles such as login or account number.
 */
package com.priravik.driver.domain.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.priravik.R
import com.priravik.driver.config.AppConfig

data class SimpleListItem(
    @SerializedName("Id")
    var id: String? = "",
    @SerializedName("Title")
    var title: String? = "",
    @SerializedName("Subtitle")
    var subTitle: String? = "",
    @SerializedName("Type")
    var type: String? = "",
    @SerializedName("Value")
    var value: String? = "",
    @SerializedName("Hint")
    var _hint: String? = null,
    @SerializedName("Properties")
    val properties: String? = ""
) {

    /**
     * Maps a missing hint to an empty string so callers never see null.
     */
    val hint: String
        get() = _hint ?: ""

    val icon: Int
        get() = if (type?.startsWith("DRIVER_PROMOCODE") == true) R.drawable.ic_action_share_day else R.drawable.ic_action_day

    /**
     * Listed types return true at once, and photo_review defers to AppConfig; Driver_Car and every
     * unlisted type return true only with a non-empty value, so Driver_Car with "" gives false.
     */
    fun isAction(context: Context): Boolean {
        if (type == "is_developer" || type == OUTSIDE_LINK) return true
        else if (type == "photo_review") {
            return AppConfig.isPhotoReviewAvailable(context)
        } else if (type == "Driver_Car") {
            if (value.isNullOrEmpty()) return false
        } else if (type == "Driver_Inn" || type == "Driver_PhoneNumber" ||
            type == "Driver_BankPhone" || type == "Driver_rating" ||
            type == "Driver_Email") {
            return true
        } else if (value.isNullOrEmpty()) {
            if (type?.startsWith("DRIVER_PROMOCODE") != true) return false
            if (value.isNullOrEmpty()) return false
        }

        return true
    }

    val isActiveOption: Boolean
        get() = value == "1"

    /**
     * Throws if id or value is null, which the "" defaults avoid unless null is assigned or parsed
     * from JSON.
     */
    fun toStateItemMenu(): NewStateMenuItem {
        return NewStateMenuItem(id!!, value!!)
    }

    /**
     * Unlike the other type checks, this one ignores case.
     */
    val isLogin: Boolean
        get() = type.equals("driver_callsign", true)

    val isAccountNumber: Boolean
        get() = type == "ACCOUNT_NUMBER"

    companion object {
        const val OUTSIDE_LINK = "OUTSIDE_LINK"
    }
}
