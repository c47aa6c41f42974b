package com.priravik.driver.feature.main

/** A view of the current order that refreshes the order's addresses when asked. */
interface AutoUpdateAddressesView {
    fun autoUpdateAddresses()
}
