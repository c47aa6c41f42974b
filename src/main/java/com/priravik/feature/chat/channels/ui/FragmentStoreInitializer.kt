package com.priravik.feature.chat.channels.ui

import androidx.fragment.app.Fragment
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store

/**
 * Makes a store of a screen's menu (the channel list's, the current shared trip's), by kind: 0 the theme item's store, whose state is whether the night theme
 * is on; each message switches the theme over.
 */
class FragmentStoreInitializer(private val kind: Int, private val fragment: Fragment) : () -> Store<*, *, *> {

    override fun invoke(): Store<*, *, *> = when (kind) {
        0 -> Store<Boolean, Unit, Unit>(AppThemes.isNight(), Reducer { night, _ ->
            AppThemes.setNight(!night)
            Next(!night)
        })
        else -> throw IllegalArgumentException("kind $kind")
    }
}
