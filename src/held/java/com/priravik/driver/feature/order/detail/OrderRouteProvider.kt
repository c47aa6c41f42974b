/*
 * Looks up an OrderRouteStore in the DataMapProvider registry, trying the fragment context and
 * then the application context, and throws when no context implements DataMapProvider.
 */
package com.priravik.driver.feature.order.detail

import androidx.fragment.app.Fragment
import app.di.DataMapProvider
import routestore.OrderRouteStore

internal class OrderRouteProvider(private val fragment: Fragment): () -> OrderRouteStore {
    override fun invoke(): OrderRouteStore {
        var context = fragment.requireContext()
        if (context !is DataMapProvider) {
            context = context.applicationContext
            if (context !is DataMapProvider) {
                throw Exception("not found ${DataMapProvider::class.java}")
            }
        }
        val t = OrderRouteStore::class.java
        // The lookup is keyed by class object; a missing entry gives null and fails the check
        // below.
        val supplier = context.providers[t]?.invoke()
        if (supplier !is OrderRouteStore) {
            throw Exception("$supplier is not ${t}")
        }
        return supplier
    }
}
