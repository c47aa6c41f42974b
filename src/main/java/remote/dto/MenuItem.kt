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
    @SerialName("Hint") val hint: String? = null,
    @SerialName("Properties") val properties: String? = null,
    @SerialName("Icon") val icon: String? = null,
    @SerialName("IsActive") val isActive: Boolean = false,
    @SerialName("IsNew") val isNew: Boolean = false,
    @SerialName("IsHighlighted") val isHighlighted: Boolean = false,
) {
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

    /** A copy of this item whose type is the action key, so one click handler tells the taps apart. */
    fun withTag(key: String): MenuItem =
        MenuItem(code, title, subtitle, key, value, hint, properties, icon, isActive, isNew, isHighlighted)
}
