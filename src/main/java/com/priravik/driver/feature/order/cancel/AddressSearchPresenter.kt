package com.priravik.driver.feature.order.cancel

import android.content.Context

/** The cancel screen as its helper reaches it: the view the presenter talks to, and its context for requests. */
interface AddressSearchPresenter : CancelOrderView {
    fun getContext(): Context
}
