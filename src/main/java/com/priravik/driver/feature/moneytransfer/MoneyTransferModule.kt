package com.priravik.driver.feature.moneytransfer

import app.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** What the money transfer to a driver injects: its presenter (given the screen) and its analytics. */
val moneyTransferModule = module {
    factory(named("toDriverPresenter")) { (view: MoneyTransferView) -> MoneyTransferToClientPresenter(view, androidContext()) }
    factory(named("toDriverAnalytics")) { MoneyTransferAnalytics(Analytics.getInstance()) }
}
