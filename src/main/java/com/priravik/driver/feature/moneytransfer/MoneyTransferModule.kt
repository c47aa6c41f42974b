package com.priravik.driver.feature.moneytransfer

import app.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** What the money transfers (to a driver, to the client of an order) inject: the presenter (given the screen) and the analytics. */
val moneyTransferModule = module {
    factory(named("toDriverPresenter")) { (view: MoneyTransferView) -> MoneyTransferToClientPresenter(view, androidContext()) }
    factory(named("toDriverAnalytics")) { MoneyTransferAnalytics(Analytics.getInstance()) }
    factory(named("toClientPresenter")) { (view: MoneyTransferToClientView) -> MoneyTransferToClientPresenter(view, androidContext()) }
    factory(named("toClientAnalytics")) { MoneyTransferAnalytics(Analytics.getInstance()) }
}
