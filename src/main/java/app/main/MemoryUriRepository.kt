package app.main

import com.priravik.driver.ui.activities.MainActivity

/** The main screen's tab to open first once the driver is loaded, and the tab taken as shown: the tab graph's start. */
class MemoryUriRepository {
    fun getStartTab(): MainActivity.Tab = MainActivity.Tab.GROUPS

    fun getCurrentTab(reset: Boolean): MainActivity.Tab = getStartTab()
}
