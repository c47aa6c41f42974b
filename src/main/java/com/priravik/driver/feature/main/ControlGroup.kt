/*
 * Shows the driver's mission and order controls as three children added in this order while the
 * fields initialize: a divider line, an order area and a mission area. updateControl swaps the
 * mission panel according to AppState.missionStatus. bindOrder attaches and refreshes the order
 * state view while the order is active, and clearControl hides both. Address refresh requests
 * reach the mission panel only when it supports them.
 */
package com.priravik.driver.feature.main

import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.priravik.R
import com.priravik.driver.common.AppState
import com.priravik.driver.presentation.controls.ControlState
import com.priravik.driver.presentation.controls.ControlView
import com.priravik.driver.presentation.controls.DefaultControl
import com.priravik.driver.presentation.controls.DeliveryControl
import com.priravik.driver.presentation.controls.PauseControl
import com.priravik.driver.presentation.controls.PickupControl
import com.priravik.driver.presentation.controls.StartControl
import com.priravik.driver.presentation.controls.WaitingControl
class ControlGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AutoUpdateAddressesView {

    /**
     * Order view state: bindOrder attaches it to orderContainer only while isShown is false, then
     * updates it.
     */
    private val controlState = ControlState()

    /**
     * Added first, so it sits ahead of both containers; its height is 1 dp converted to pixels.
     */
    private val separator = View(context).also {
        it.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 1))
        addView(it)
    }
    private val orderContainer: ViewGroup = LinearLayout(context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(it)
    }
    private val missionContainer: ViewGroup = LinearLayout(context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(it)
    }
    /**
     * The mission panel currently shown, or null when the last status had no match.
     */
    private var controlView: ControlView? = null

    override fun autoUpdateAddresses() {
        // Copied to a local so the type check smart-casts; the call is forwarded only if the panel
        // implements the interface.
        val controlView = controlView
        if (controlView is AutoUpdateAddressesView) {
            controlView.autoUpdateAddresses()
        }
    }

    fun updateControl() {
        // The previous panel is only hidden, not removed from missionContainer, before a new one
        // is built for the current status.
        controlView?.hide()
        // Picks the control panel matching the current mission status
        val finalControlView: ControlView? = when (AppState.missionStatus) {
            "DRIVER_WAIT_ARE" -> WaitingControl(missionContainer)
            "MISSION_PAUSE" -> PauseControl(missionContainer)
            "MISSION_PAUSE_1" -> PickupControl(missionContainer)
            "MIS_DO_WAITING" -> StartControl(missionContainer)
            "MISSION_DO" -> StartControl(missionContainer)
            "DELIVERY" -> DeliveryControl(missionContainer)
            "MISSION_START" -> if (AppState.courierMode) DeliveryControl(missionContainer) else DefaultControl(missionContainer)
            "COURIER_DEST" -> PauseControl(missionContainer)
            "COURIER_ORIGIN" -> PauseControl(missionContainer)
            "COURIER_SET" -> if (AppState.courierMode) DeliveryControl(missionContainer) else DefaultControl(missionContainer)
            "PICKUP_PACKAGE" -> PickupControl(missionContainer)
            "DELIVERY_ATTEMP" -> PickupControl(missionContainer)
            else -> null
        }
        controlView = finalControlView
        // When no status matched, the elvis branch hides the separator, so the divider appears
        // only alongside a panel.
        finalControlView?.show()?.also { separator.show() } ?: separator.hide()
    }

    fun clearControl() {
        // Keeps controlView, so autoUpdateAddresses still reaches the hidden panel and the next
        // updateControl hides it again.
        controlState.reset()
        controlView?.hide()
        separator.hide()
    }

    fun bindOrder() {
        val orderStatus = AppState.orderStatus
        // A null or inactive status resets the order view; an active one is attached only when not
        // yet shown, then updated on every call.
        if (orderStatus != null && orderStatus.isActive) {
            if (!controlState.isShown) {
                controlState.attach(orderContainer, context)
            }
            controlState.update(orderStatus)
        } else {
            controlState.reset()
        }
    }
}
