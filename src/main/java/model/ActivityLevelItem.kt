package model

import remote.dto.MenuItem

/** The menu's activity level item: the driver's current level and the address of its page (the item's value). */
class ActivityLevelItem(code: String?, link: String?, val currentLevel: String?) : MenuItem(code = code, value = link) {
    override fun isActivityLevel(): Boolean = true
}
