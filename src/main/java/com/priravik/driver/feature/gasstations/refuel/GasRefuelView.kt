package com.priravik.driver.feature.gasstations.refuel

import com.priravik.driver.domain.model.gasstations.GasRefuelInfo

/** The refuel screen as its presenter sees it. */
interface GasRefuelView {
    fun showInfo(gasRefuelInfo: GasRefuelInfo)

    fun showMessage(str: String)
}
