/*
 * Loading runs two requests in a chain: the organization whose id the view gives, then the
 * driver's cars. The cars are bound into that organization before it is shown, and a failure in
 * either request goes to fail. The four change methods share change(), which adds the shown
 * organization's OrganizationID to their extra parameters. On success, change() shows the status
 * and calls loadOrganization again.
 */
package com.priravik.driver.feature.organization

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.CarInOrganization
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.StatusResponse

/**
 * One organization (GetOrganization, OrganizationID) with the driver's cars (GetDriverCars) in it;
 * a car joins it (JoinOrganization, AutoID) or leaves it (AbandonOrganization, AutoBundle), or all
 * of them do (JoinOrganizationAll, AbandonOrganizationAll). Each change loads the organization again.
 */
class OrganizationPresenter2(private val view: OrganizationView, private val context: Context) {

    fun loadOrganization() {
        // The id is read when the call is made and captured as a string before the request is
        // built.
        val id = view.getOrganizationId().toString()
        object : ApiRequest<Organization>("GetOrganization") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("OrganizationID" to id)

            override fun onResult(result: Organization?, args: CheckArgs) {
                // Cars are requested only after the organization arrives, because they are bound
                // into that object.
                if (args.success && result != null) loadCars(result) else fail(args)
            }
        }.execute(context)
    }

    private fun loadCars(organization: Organization) {
        object : ApiRequest<Array<Car>>("GetDriverCars") {
            override fun onResult(result: Array<Car>?, args: CheckArgs) {
                if (args.success && result != null) {
                    // Binds the cars before showing, so the view gets the organization with its
                    // cars already in it.
                    organization.bindCars(result.toList())
                    view.showOrganization(organization)
                } else {
                    fail(args)
                }
            }
        }.execute(context)
    }

    fun joinOrganization(car: Car) {
        change("JoinOrganization", "AutoID" to car.autoId.toString())
    }

    fun abandonCar(car: CarInOrganization) {
        change("AbandonOrganization", "AutoBundle" to car.autoBundle.toString())
    }

    fun joinAll() {
        change("JoinOrganizationAll")
    }

    fun abandonAll() {
        change("AbandonOrganizationAll")
    }

    private fun change(method: String, vararg params: Pair<String, String>) {
        // Takes the id from the organization on screen, not from getOrganizationId as loading
        // does.
        val organizationId = view.getOrganizationOrDefault().id.toString()
        object : ApiRequest<StatusResponse>(method) {
            // OrganizationID comes first and the spread pairs follow: joinAll sends only
            // OrganizationID, while joinOrganization also sends AutoID.
            override fun getParams(): MutableMap<String, String> = mutableMapOf("OrganizationID" to organizationId, *params)

            // Hands the whole response object on as the data to parse, so StatusResponse is read
            // from the envelope itself.
            override fun readData(envelope: com.google.gson.JsonObject): com.google.gson.JsonElement = envelope

            override fun onResult(result: StatusResponse?, args: CheckArgs) {
                if (args.success && result != null) {
                    view.showStatusMessage(result)
                    // Loads again so the cars shown match the change just made.
                    loadOrganization()
                } else {
                    fail(args)
                }
            }
        }.execute(context)
    }

    private fun fail(args: CheckArgs) {
        view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
