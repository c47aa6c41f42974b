package com.priravik.driver.feature.gasstations

import com.priravik.driver.feature.gasstations.refuel.GasRefuelPresenter
import com.priravik.driver.feature.gasstations.refuel.GasRefuelView
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the gas station screens inject: the refuel presenter (given the screen, the refuel's uid and whether it may be called off). */
val gasStationsModule = module {
    factory { (view: GasRefuelView, refuelUid: String, cancelable: Boolean) -> GasRefuelPresenter(view, refuelUid, cancelable, androidContext()) }
}
