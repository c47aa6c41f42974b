package com.priravik.driver.feature.order.cancel

import com.priravik.driver.feature.optionsEdit.OptionsEditPresenter
import com.priravik.driver.feature.optionsEdit.OptionsEditView
import org.koin.dsl.module

/** What the cancel screen and the order options screen inject: presenter and actions, given their screen's helper or navigator. */
val cancelOrderModule = module {
    factory { (helper: CancelOrderHelper) -> CancelOrderPresenter(helper) }
    factory { (navigator: CancelOrderNavigator) -> CancelOrderActions(navigator) }
    factory { (view: OptionsEditView) -> OptionsEditPresenter(view) }
}
