package com.priravik.driver.presentation.controls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.order2.OrderStateRemoteRepository
import app.order2.OrderStatus
import app.profile.ProfileComponents
import com.priravik.R
import com.priravik.driver.common.AppState
import com.priravik.driver.common.contracts.ActivityContract
import com.priravik.driver.feature.main.UpdateExRequest
import kotlinx.coroutines.launch

/**
 * One mission panel of the current order tab (waiting, pause, pickup, start, delivery, default), shown in the
 * mission container: its title tells the driver what the mission status asks for, and a panel with an action
 * moves the current order on to the action's status (the server's order state requests); the driver's state is
 * synced again (UpdateEx) and the tab hears it, so the panel of the new mission status shows. A panel whose action
 * opens a screen (the drive's completion) opens it instead.
 */
abstract class ControlView(
    private val container: ViewGroup,
    private val titleRes: Int,
    private val actionRes: Int = 0,
    private val action: OrderStatus? = null,
    private val open: ((Context) -> Unit)? = null
) {

    private var view: View? = null

    /** Puts the panel into the container; the panel's view, or null when it could not be shown. */
    fun show(): View? {
        val panel = view ?: LayoutInflater.from(container.context).inflate(R.layout.view_control, container, false).also {
            it.findViewById<TextView>(R.id.control_title).setText(titleRes)
            if (action != null || open != null) {
                val button = it.findViewById<TextView>(R.id.control_action)
                button.setText(actionRes)
                button.visibility = View.VISIBLE
                button.setOnClickListener { if (open != null) open.invoke(container.context) else runAction(action!!) }
            }
            view = it
        }
        if (panel.parent == null) container.addView(panel)
        return panel
    }

    fun hide() {
        view?.let { container.removeView(it) }
    }

    private fun runAction(state: OrderStatus) {
        val fragment = FragmentManager.findFragment<Fragment>(container)
        val context = container.context
        val repository = OrderStateRemoteRepository(ProfileComponents.getCoreModule(context).httpClient)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                repository.updateOrderState(AppState.currentOrderId.toLong(), emptyMap(), state).message
                    ?: context.getString(R.string.order_state_changed)
            } catch (e: Exception) {
                e.message ?: context.getString(R.string.login_error_unknown)
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            UpdateExRequest { args ->
                if (fragment.view != null && fragment is ActivityContract) fragment.onSyncFinished(args)
            }.execute(context)
        }
    }
}
