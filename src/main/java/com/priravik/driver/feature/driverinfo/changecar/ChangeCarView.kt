package com.priravik.driver.feature.driverinfo.changecar

import com.priravik.driver.domain.model.changecar.Automobile

/** The car choice screen as CarPresenter drives it. */
interface ChangeCarView {

    /** The address of the page where a car is added. */
    fun showAddCarLink(url: String)

    /** Closes the screen, showing the message unless it is empty. */
    fun closeWithMessage(message: String)

    fun showLoading()

    fun showCars(info: List<Automobile>)

    fun hideLoading()

    /** Asks before the car is removed. */
    fun confirmRemoveCar(car: Automobile)

    fun showMessage(message: String)

    fun onError(e: Exception)
}
