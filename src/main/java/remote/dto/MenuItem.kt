package remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of a menu group (api/v3/menu/...): its id, title, subtitle, type and value, hint and
 * properties, as the server names them. A "1" value is a checked option, a "0" value a disabled
 * one. A link item carries its address as its value. Also imported as entity.MenuItem and
 * com.priravik.driver.domain.model.MenuItem.
 */
@Serializable
@SerialName("com.priravik.remote.dto.MenuItem")
open class MenuItem(
    @SerialName("Id") val code: String? = null,
    @SerialName("Title") var title: String? = null,
    @SerialName("Subtitle") val subtitle: String? = null,
    @SerialName("Type") val type: String? = null,
    @SerialName("Value") var value: String? = null,
    @SerialName("Hint") private val _hint: String? = null,
    @SerialName("Properties") val properties: String? = null,
    @SerialName("Icon") val icon: String? = null,
    @SerialName("IsActive") val isActive: Boolean = false,
    @SerialName("IsNew") val isNew: Boolean = false,
    @SerialName("IsHighlighted") val isHighlighted: Boolean = false,
) {
    /** A missing or null Hint reads as an empty string. */
    val hint: String
        get() = _hint.orEmpty()

    val name: String?
        get() = title

    val link: String?
        get() = value

    val isChecked: Boolean
        get() = value == "1"

    val isDisabled: Boolean
        get() = value == "0"

    open fun isCalsavoWallet(): Boolean = false

    open fun isCalsavoBanner(): Boolean = false

    open fun isSystemProblem(): Boolean = false

    open fun isCommission(): Boolean = false

    open fun isActivityLevel(): Boolean = false

    /** A copy of this item whose type is the action key, so one click handler tells the taps apart. */
    fun withTag(key: String): MenuItem =
        copyWith(this, null, null, null, key, null, null, null, 0b1110111, null)

    companion object {
        /**
         * A copy of [item] (its icon and flags kept) with the given id, title, subtitle, type, value,
         * hint and properties; each one whose bit is set in [mask] (bit 0 the id ... bit 6 the
         * properties) is taken from [item] instead.
         */
        @JvmStatic
        fun copyWith(
            item: MenuItem, code: String?, title: String?, subtitle: String?, type: String?, value: String?,
            hint: String?, properties: String?, mask: Int, marker: Any?,
        ): MenuItem = MenuItem(
            if (mask and 1 != 0) item.code else code,
            if (mask and 2 != 0) item.title else title,
            if (mask and 4 != 0) item.subtitle else subtitle,
            if (mask and 8 != 0) item.type else type,
            if (mask and 16 != 0) item.value else value,
            if (mask and 32 != 0) item._hint else hint,
            if (mask and 64 != 0) item.properties else properties,
            item.icon, item.isActive, item.isNew, item.isHighlighted,
        )
    }
}
