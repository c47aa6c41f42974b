package model

import remote.dto.CommissionItemProperties
import remote.dto.MenuItem

/** The menu's commission item: its title, the commission as text and, when the server sends one, its warning. */
class CommissionItem(
    code: String?,
    title: String?,
    val valueText: String?,
    val warning: CommissionItemProperties?,
) : MenuItem(code = code, title = title) {
    override fun isCommission(): Boolean = true
}
