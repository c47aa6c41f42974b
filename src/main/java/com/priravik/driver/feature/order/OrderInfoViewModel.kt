package com.priravik.driver.feature.order

import android.view.View
import android.view.ViewGroup
import com.priravik.R

/** The order screen's layout: the details keep their end clear of the action buttons laid over them. */
class OrderInfoViewModel(private val dispatcher: EventDispatcher) {

    /**
     * The details' bottom margin follows the buttons' height from their first layout on, on a
     * recreated screen's new views too.
     */
    fun updateMargins(initial: Boolean) {
        dispatcher.afterLayout<View>(R.id.actions_panel) { panel ->
            val host = (panel.parent as View).findViewById<View>(R.id.nav_host_fragment) ?: return@afterLayout
            val update = {
                val params = host.layoutParams as ViewGroup.MarginLayoutParams
                if (params.bottomMargin != panel.height) {
                    params.bottomMargin = panel.height
                    host.layoutParams = params
                }
            }
            update()
            panel.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> host.post(update) }
        }
    }
}
