/*
 * Each method sends one request in the presenter's context and reports the result to the view.
 * reload shows the list; savePriority reads the order now on screen, sends it, and reloads after
 * success; requestAll only shows the server's message. reload and requestAll report failures
 * through fail.
 */
package com.priravik.driver.feature.organization

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.PriorityOrganizations
import com.google.gson.Gson

/**
 * The driver's organizations (GetOrganizations), the order in which they give the driver work
 * (SetOrganizationsPriority, Organizations: {"organizations": [ids]}), and a request to join every
 * organization (RequestToAllOrganizations).
 */
class OrganizationPresenter(private val view: OrganizationListView, private val context: Context) {

    fun reload() {
        object : ApiRequest<Array<Organization>>("GetOrganizations") {
            override fun onResult(result: Array<Organization>?, args: CheckArgs) {
                if (args.success && result != null) view.showOrganizations(result.toList()) else fail(args)
            }
        }.execute(context)
    }

    /** Saves the order shown; a refusal shows the old order again. */
    fun savePriority() {
        // Ids are taken in the order the view lists them, so the order after the driver's drags is
        // what gets saved.
        val priority = PriorityOrganizations.create(view.getOrganizations().map { it.id })
        object : ApiRequest<String>("SetOrganizationsPriority") {
            // The priority object is serialized by Gson into a JSON string and sent as the value
            // of one form parameter.
            override fun getParams(): MutableMap<String, String> = mutableMapOf("Organizations" to Gson().toJson(priority))

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    // Shows the result text, then the server's message, then an empty string.
                    view.showMessage(result ?: args.message.orEmpty())
                    // Reloads after saving, so the list shows the order the server now holds.
                    reload()
                } else {
                    // A refusal goes to showLoadError instead of onError.
                    view.showLoadError(args.message ?: context.getString(R.string.ErrorExcl))
                }
            }
        }.execute(context)
    }

    fun requestAll() {
        object : ApiRequest<String>("RequestToAllOrganizations") {
            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) view.showMessage(result ?: args.message.orEmpty()) else fail(args)
            }
        }.execute(context)
    }

    private fun fail(args: CheckArgs) {
        // Shared by reload and requestAll: the server's message, or the generic ErrorExcl text.
        view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
    }
}
