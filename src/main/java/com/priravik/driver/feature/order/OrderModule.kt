package com.priravik.driver.feature.order

import com.priravik.driver.data.orders.OrderRepository
import app.profile.ProfileComponents
import com.priravik.driver.api.services.OrderService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the order screen injects: one store shared by the screen, its details and map; presenters given their view. */
val orderModule = module {
    single { OrderInfoStore() }
    factory { params -> OrderPresenter(params.get()) }
    factory { params -> OrderInfoViewModel(params.get()) }
    factory { params -> OrderInfoPresenter(params.get(), get()) }
    factory { params -> OrderMapPresenter(params.get(), get()) }
    // MessageIgnoreController: whether the driver has an order selected
    single { OrderRepository() }
    // OrderOfferNotificationReceiver: the offer's state
    single { OrderService(ProfileComponents.getCoreModule(androidContext()).httpClient) }
}
