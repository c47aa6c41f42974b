/*
 * Looks up MapLayers in the DataMapProvider registry, checking the fragment's context before its
 * application context, and throws when no context implements DataMapProvider.
 */
package com.priravik.driver.feature.order.detail

import androidx.fragment.app.Fragment
import app.di.DataMapProvider
import orderkit.MapLayers

internal class MapLayersProvider(private val fragment: Fragment): () -> MapLayers {
    override fun invoke(): MapLayers {
        var context = fragment.requireContext()
        if (context !is DataMapProvider) {
            context = context.applicationContext
            if (context !is DataMapProvider) {
                throw Exception("not found ${DataMapProvider::class.java}")
            }
        }
        val t = MapLayers::class.java
        // A missing entry or one of another type both end in the exception below.
        val supplier = context.providers[t]?.invoke()
        if (supplier !is MapLayers) {
            throw Exception("$supplier is not ${t}")
        }
        return supplier
    }
}
