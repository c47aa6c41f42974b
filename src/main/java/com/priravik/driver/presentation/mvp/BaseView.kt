package com.priravik.driver.presentation.mvp

/** What every older screen shows for its presenter: progress, a message, an error. */
interface BaseView {
    fun showProgress()

    fun hideProgress()

    fun showMessage(text: String)

    fun showError(e: Exception)
}
