/*
 * Drives the car choice screen through three server requests. Each request shows the loading state
 * first. A success hides it again, and a failure goes to fail with the server's message. Saving
 * and removing share send, which posts the car's AutoID and hands the server's text to a callback.
 * Removing takes two calls: a tap on a car that can be removed asks the view to confirm, and the
 * confirmed call sends the removal and then loads the list again.
 */
package com.priravik.driver.feature.driverinfo.changecar

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.changecar.Automobile
import com.priravik.driver.domain.model.changecar.CarInfo

/**
 * The driver's cars (GetDriverAutos, answered {s, m, Autos, AddingUrl}), the one to work on
 * (SetDriverAuto, AutoID) and removing one (RemoveDriverAuto, AutoID) while the driver has two
 * or more.
 */
class CarPresenter(private val view: ChangeCarView, private val context: Context) {

    fun loadCars() {
        view.showLoading()
        object : ApiRequest<CarInfo>("GetDriverAutos") {
            // The whole response object is parsed, so CarInfo is read from its top level.
            override fun readData(envelope: JsonObject): JsonElement = envelope

            override fun onResult(result: CarInfo?, args: CheckArgs) {
                if (!args.success || result == null) {
                    fail(args)
                    return
                }
                view.hideLoading()
                // A null or empty link shows no add-car link.
                result.url?.takeIf { it.isNotEmpty() }?.let { view.showAddCarLink(it) }
                view.showCars(result.autoList)
            }
        }.execute(context)
    }

    fun saveSelectedCar(car: Automobile) {
        view.showLoading()
        send("SetDriverAuto", car) { message -> view.closeWithMessage(message) }
    }

    /** A tap on a car's remove button asks first; [remove] is the confirmed removal. */
    fun onCarClicked(car: Automobile, remove: Boolean) {
        // With remove false and a car that cannot be removed, the tap does nothing.
        when {
            remove -> {
                view.showLoading()
                send("RemoveDriverAuto", car) { message ->
                    view.showMessage(message)
                    // Loading again shows the list the server now holds, without the removed car.
                    loadCars()
                }
            }
            car.canRemove -> view.confirmRemoveCar(car)
        }
    }

    private fun send(method: String, car: Automobile, done: (String) -> Unit) {
        object : ApiRequest<String>(method) {
            /**
             * A car with no id sends an empty AutoID.
             */
            override fun getParams(): MutableMap<String, String> = mutableMapOf("AutoID" to car.id.orEmpty())

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    view.hideLoading()
                    // When the result is null, the response's message is passed on instead, or an
                    // empty text if that is null too.
                    done(result ?: args.message.orEmpty())
                } else {
                    fail(args)
                }
            }
        }.execute(context)
    }

    /**
     * This uses the generic error text when the server sent no message.
     */
    private fun fail(args: CheckArgs) {
        view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
