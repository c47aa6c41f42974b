package com.priravik.driver.presentation.host

/** The activity holding the menu: the menu items it opens itself. */
interface MenuHost {
    fun openProfile()

    fun openPreferences()

    fun openSupport()

    fun openAbout()

    fun exitApp()

    /** Opens the panic panel; [activate] arms the alarm at once. */
    fun requestPanic(activate: Boolean)
}
