package com.priravik.driver.domain.model

import remote.dto.MenuItem

/** The menu's Calsavo wallet banner: its picture and its title. */
class CalsavoBannerMenuItem(code: String?, title: String?, val imageUrl: String?) : MenuItem(code = code, title = title) {
    override fun isCalsavoBanner(): Boolean = true
}
