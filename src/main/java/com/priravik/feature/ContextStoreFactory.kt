package com.priravik.feature

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store

/**
 * Makes a store that needs only the application context, by kind: 19 the toolbar's store, whose state is the title
 * the toolbar shows (the driver's callsign, as saved at sign-in).
 */
class ContextStoreFactory(private val context: Context, private val kind: Int) : () -> Store<*, *, *> {

    override fun invoke(): Store<*, *, *> = when (kind) {
        19 -> Store<String, Unit, Unit>(
            AppPreferences.get(context).getString("callsign", "").orEmpty(),
            Reducer { state, _ -> Next(state) },
        )
        else -> throw IllegalArgumentException("kind $kind")
    }
}
