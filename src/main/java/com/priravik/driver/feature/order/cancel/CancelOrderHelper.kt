package com.priravik.driver.feature.order.cancel

import com.priravik.driver.core.network.api.requests.base.ApiRequest

/** Binds the cancel presenter to its screen: what the presenter shows goes there, its requests run in the screen's context. */
class CancelOrderHelper(val view: AddressSearchPresenter) {

    fun execute(request: ApiRequest<*>) {
        request.execute(view.getContext())
    }
}
