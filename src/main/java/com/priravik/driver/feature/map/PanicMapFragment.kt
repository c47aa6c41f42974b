/*
 * Shows an active alarm either as a red map marker with a text panel pinned to the bottom, or as a
 * full-screen text panel alone, chosen by AppSoundSettings.debugLocationEnabled. The injected
 * presenter is started in onViewCreated; showAlarm, the PanicView callback, moves the marker
 * through mapViewModel and fills the text view. With the map shown, tapping the panel slides it
 * below the screen and Back brings it back. handleError and a finishing activity both clear the
 * session's active alarm, and handleError then opens the home screen.
 */
package com.priravik.driver.feature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.carto.styles.BillboardOrientation
import com.carto.styles.BillboardScaling
import com.carto.styles.MarkerStyleBuilder
import com.priravik.R
import com.priravik.driver.common.contracts.BackHandlingFragment
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.common.AppState
import com.priravik.driver.common.AppSoundSettings
import com.priravik.driver.exceptions.MissingArgumentException
import com.priravik.driver.feature.uri.UriRouter
import com.priravik.driver.theme.ThemeUtils
import com.priravik.driver.responses.Alarm
import com.priravik.driver.ui.activities.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PanicMapFragment : BaseMapFragment(), PanicView, BackHandlingFragment {
    /**
     * This fragment is handed to the Koin definition as its parameter.
     */
    private val presenter: PanicPresenter by inject { parametersOf(this) }
    /**
     * Read fresh on each access; mapLayers captures it once, while onCreateView and onViewCreated
     * read it again, so the layers and the layout choice only agree if the setting holds in
     * between.
     */
    private val panicEnabled: Boolean
        get() = AppSoundSettings.debugLocationEnabled

    /**
     * The style draws the marker flat on the ground at a constant screen size of 25, anchored at
     * 0,0; context is read when this lazy block first runs, so the bitmap is loaded from whatever
     * context exists then.
     */
    private val mapViewModel: MapViewModel by lazy {
        MapViewModel().apply {
            val markerStyle = MarkerStyleBuilder().run {
                scalingMode = BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE
                orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_GROUND
                setAnchorPoint(0f, 0f)
                size = 25f
                bitmap = context?.bitmapFromDrawable(R.drawable.ic_location_red_24dp)
                buildStyle()
            }

            setMarkerStyle(markerStyle)
        }
    }

    override val mapLayers: List<MapFeature> by lazy {
        when {
            // With the setting off the list is empty, so the base class gets no map features.
            !panicEnabled -> arrayListOf<MapFeature>()
            else -> listOf(
                MapMarkersFeature(),
                mapViewModel,
                DefaultMapLayer(),
                MapCameraFeature()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflaterCtx = ContextThemeWrapper(activity, ThemeUtils.themeFor(activity))
        val themedInflater = inflater.cloneInContext(inflaterCtx)
        return (themedInflater.inflate(R.layout.fragment_map, container, false) as ConstraintLayout).apply {
            // Only the map mode attaches the map; the text-only mode stretches the panel over the
            // whole layout.
            if (panicEnabled) {
                attachMap(this)
                addTextPanel(this)
            } else {
                addTextPanelConstrained(this)
            }
        }
    }

    /**
     * The panel is inflated without attaching, added, and only then constrained, because clone
     * copies constraints from the children already in the layout.
     */
    private fun addTextPanel(constraintLayout: ConstraintLayout) {
        val inflater = LayoutInflater.from(context)
        val panel = inflater.inflate(
            R.layout.view_content_text,
            constraintLayout,
            false
        )
        constraintLayout.addView(panel)
        createPanelConstraints(constraintLayout, panel).applyTo(constraintLayout)
    }

    private fun addTextPanelConstrained(constraintLayout: ConstraintLayout) {
        val inflater = LayoutInflater.from(context)
        val panel = inflater.inflate(
            R.layout.view_content_text,
            constraintLayout,
            false
        )
        constraintLayout.addView(panel)
        ConstraintSet().apply {
            this.clone(constraintLayout)
            // A height of 0 means match constraints, so with all four edges tied to the parent the
            // panel fills it.
            constrainHeight(panel.id, 0)
            connect(panel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(panel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(panel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(panel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
            .applyTo(constraintLayout)
    }

    // Anchors the panel to the bottom edge of the layout.
    private fun createPanelConstraints(
        constraintLayout: ConstraintLayout,
        panel: View
    ): ConstraintSet {
        // Clearing TOP also undoes the top-to-parent-bottom link that animateContentPanel sets, so
        // this set serves both first placement and restoring.
        return ConstraintSet().apply {
            this.clone(constraintLayout)
            this.clear(panel.id, ConstraintSet.TOP)
            connect(panel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(panel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(panel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start()
        if (panicEnabled) {
            // Only the map mode makes the panel slide away on tap.
            contentPanel.setOnClickListener {
                animateContentPanel()
            }
        }
    }

    override fun showAlarm(alarm: Alarm) {
        mapViewModel.setArgs(alarm.markerId)

        text.text = alarm.text
    }

    override val panicId: String
        get() = with(PanicMapFragmentArgs.fromBundle(arguments ?: Bundle())) {
            // Without a panicId argument "-1" is returned.
            panicId ?: "-1"
        }

    override fun handleError(e: Exception) {
        // A MissingArgumentException with a null or blank message shows the alarm-canceled toast;
        // any other error goes to the base handler.
        if (e is MissingArgumentException) {
            if (e.message.isNullOrBlank()) {
                ToastUtils.show(requireContext(), R.string.AlarmIsCanceled, false)
            } else {
                super.handleError(e)
            }
        } else {
            super.handleError(e)
        }

        // In every case the session's active alarm is cleared and home is opened; the cast throws
        // if the host is not a BaseActivity.
        AppState.setActiveAlarm((activity as BaseActivity).getSession(), null)
        UriRouter.openHome(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a finishing activity clears the alarm, not a destroy during recreation.
        if (activity?.isFinishing == true) {
            AppState.setActiveAlarm((activity as BaseActivity).getSession(), null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Looked up on every access; requireView throws when no view exists.
     */
    private val contentPanel: LinearLayout
        get() = requireView().findViewById(R.id.content_panel)

    private val text: TextView
        get() = requireView().findViewById(R.id.text)

    // Slides the panel below the bottom edge of the layout.
    private fun animateContentPanel() {
        val constraintLayout = view as ConstraintLayout
        ConstraintSet().apply {
            this.clone(constraintLayout)
            // With BOTTOM cleared and TOP tied to the parent's bottom, the panel's top edge sits
            // at the layout's bottom, so the whole panel is off-screen.
            this.clear(contentPanel.id, ConstraintSet.BOTTOM)
            connect(contentPanel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.let {
            // Started before applyTo so the constraint change is animated rather than instant.
            TransitionManager.beginDelayedTransition(constraintLayout)
            it
        }.applyTo(constraintLayout)
    }

    override fun onBackPressed(): Boolean {
        // Returns true, consuming Back, only when a hidden panel was restored.
        if (!this.tryCollapsePanel()) {
            return false
        }
        return true
    }

    // Restores the default panel position; returns false when there is nothing to restore.
    private fun tryCollapsePanel(): Boolean {
        val constraintLayout = view as ConstraintLayout
        val params = contentPanel.layoutParams as ConstraintLayout.LayoutParams
        // A set bottomToBottom means the panel is in its default place; after animateContentPanel
        // it is UNSET, so restoring goes ahead, while in text-only mode it stays set and Back is
        // left to others.
        if (params.bottomToBottom != ConstraintSet.UNSET) {
            return false
        }
        // applyTo returns Unit, so let turns the result into true.
        return createPanelConstraints(constraintLayout, contentPanel).apply {
            TransitionManager.beginDelayedTransition(constraintLayout)
        }.applyTo(constraintLayout)
            .let {
                true
            }
    }
}
