package com.priravik.driver.feature.order

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.priravik.R

/**
 * Hands the order screen's events to its helpers: while the screen is started its toolbar is the
 * order toolbar (OrderToolbar), and work on its laid-out views runs once the views are laid out.
 */
class EventDispatcher(private val activity: AppCompatActivity) {

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> OrderToolbar.attach(activity.findViewById(R.id.toolbar))
                Lifecycle.Event.ON_STOP -> OrderToolbar.detach(activity.findViewById(R.id.toolbar))
                else -> Unit
            }
        })
    }

    /** Runs the action with the screen's view of that id once the screen is laid out. */
    fun <T : View> afterLayout(viewId: Int, action: (T) -> Unit) {
        activity.window.decorView.post {
            activity.findViewById<T>(viewId)?.let(action)
        }
    }
}
