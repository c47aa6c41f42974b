package com.priravik.driver.feature.driverinfo.changeinn

import com.priravik.driver.domain.model.InnInfo

/** The tax id (INN) screen as ChangeInnPresenter drives it. */
interface ChangeInnView {

    /** The server's message; the screen closes. */
    fun showError(msg: String)

    fun showInnInfo(innInfo: InnInfo)

    fun showLoadError(e: Exception)
}
