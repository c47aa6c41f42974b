/*
 * Looks up a MapHelper in the DataMapProvider registry, trying the fragment's context first and
 * then its application context, and throws if neither context implements DataMapProvider.
 */
package com.priravik.driver.feature.order.detail

import androidx.fragment.app.Fragment
import app.di.DataMapProvider
import orderkit.MapHelper

internal class MapHelperProvider(private val fragment: Fragment): () -> MapHelper {
    override fun invoke(): MapHelper {
        var context = fragment.requireContext()
        if (context !is DataMapProvider) {
            context = context.applicationContext
            if (context !is DataMapProvider) {
                throw Exception("not found ${DataMapProvider::class.java}")
            }
        }
        val t = MapHelper::class.java
        // A missing key yields null, which fails the type check and is reported as "null is not".
        val supplier = context.providers[t]?.invoke()
        if (supplier !is MapHelper) {
            throw Exception("$supplier is not ${t}")
        }
        return supplier
    }
}
