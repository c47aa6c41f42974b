package com.priravik.driver.feature.menu

import com.priravik.driver.domain.model.MenuGroup
import com.priravik.driver.domain.model.SimpleListItem

/** The menu screen as its presenter sees it. */
interface AddressSearchPresenter {
    /** The menu's group code: "main" for the root menu, the sub-menu's code otherwise. */
    fun getScreenName(): String

    fun showMenuGroups(groups: List<MenuGroup>)

    fun showProgress(visible: Boolean)

    fun showMessage(msg: String)

    fun showError(e: Exception)

    /** Asks for the code confirming the virtual card item. */
    fun showVirtualCardConfirmation(virtualCardInfo: SimpleListItem)
}
