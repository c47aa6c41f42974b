package com.priravik.driver.feature.order

import android.view.View
import android.view.ViewGroup
import com.priravik.R

/** The order screen's layout: the details keep their end clear of the action buttons laid over them. */
class OrderInfoViewModel(private val dispatcher: EventDispatcher) {

    /**
     * On first creation the details' bottom margin follows the buttons' height from their first
     * layout on; a recreated screen keeps the margin it had.
     */
    fun updateMargins(initial: Boolean) {
        if (!initial) return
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
