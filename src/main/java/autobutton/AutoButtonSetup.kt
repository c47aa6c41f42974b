package autobutton

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import coreui.launchOnStarted
import driver.R

/** Puts the auto-assignment button into [container]: shown while the driver may use it, telling whether it is on. */
fun setupAutoButton(fragment: Fragment, viewModel: AutoButtonViewModel, container: ViewGroup) {
    val button = MaterialButton(container.context)
    button.setOnClickListener { viewModel.onAutoButtonClick() }
    container.removeAllViews()
    container.addView(
        button,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.Gravity.CENTER_HORIZONTAL)
    )
    launchOnStarted(fragment.viewLifecycleOwner) {
        viewModel.state.collect { state ->
            container.visibility = if (state.isAvailable) View.VISIBLE else View.GONE
            button.setText(if (state.isEnabled) R.string.navigator_auto_on else R.string.navigator_auto_off)
        }
    }
}

/**
 * The toolbar's part of the auto-assignment: the button's tap opens the line screen ([onOpenLine]), the
 * toolbar's subtitle tells whether auto-assignment is on; [progress] is hidden once the screen shows.
 */
fun setupAutoButtonToolbar(
    fragment: Fragment,
    viewModel: AutoButtonViewModel,
    toolbar: Toolbar,
    progress: View,
    onOpenLine: () -> Unit
) {
    progress.visibility = View.GONE
    viewModel.openLineEvent.observe(fragment.viewLifecycleOwner) { onOpenLine() }
    launchOnStarted(fragment.viewLifecycleOwner) {
        viewModel.state.collect { state ->
            toolbar.subtitle = if (state.isAvailable && state.isEnabled) {
                toolbar.context.getString(R.string.navigator_auto_on)
            } else {
                null
            }
        }
    }
}

/** The toolbar's title tells the driver's line status; tapping the toolbar opens his status ([onClick]). */
fun setupToolbarStatus(fragment: Fragment, viewModel: ToolbarStatusViewModel, toolbar: Toolbar, onClick: () -> Unit) {
    toolbar.setOnClickListener { onClick() }
    launchOnStarted(fragment.viewLifecycleOwner) {
        viewModel.status.collect { status -> toolbar.title = status }
    }
}
