package com.priravik.driver.domain.model

import app.wallet.CalsavoWallet
import remote.dto.MenuItem

/** The menu's Calsavo wallet item: a menu item carrying the wallet's state. */
class CalsavoWalletMenuItem(code: String?, val state: CalsavoWallet) : MenuItem(code = code) {
    override fun isCalsavoWallet(): Boolean = true
}
