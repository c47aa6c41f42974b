/*
 * Extension that wires a system-problem banner to ProblemsViewModel and the two click callbacks.
 * loadingLiveData only controls whether the banner is visible. unshownLiveData only controls its
 * text and background colour, chosen per problem state.
 */
package app.zalsadex

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import ch.BannerBinding
import oz.SystemProblem
import app.ui.setBackgroundWithRipple
import app.component.Colors
import app.resource.ids.Strings

internal fun BannerBinding.bindBanner(
    lifecycleOwner: LifecycleOwner,
    viewModel: ProblemsViewModel,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    root.updateLayoutParams<ViewGroup.LayoutParams> {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    // Puts the banner above sibling views that use a lower translationZ in the same parent.
    root.translationZ = Int.MAX_VALUE.toFloat()
    // Stays hidden until loadingLiveData first emits true.
    root.visibility = View.GONE
    flSystemProblemWarning.setOnClickListener { onClick() }
    viewModel.loadingLiveData.observe(lifecycleOwner) { show ->
        root.visibility = if (show) View.VISIBLE else View.GONE
    }
    ivClose.setOnClickListener { onCloseClick() }
    // A null emission is ignored, so the previous text and colour stay in place.
    viewModel.unshownLiveData.observe(lifecycleOwner) { problem ->
        if (problem == null) return@observe
        // While a problem is shown, the navigate icon is visible and the close icon is hidden.
        ivNavigate.visibility = View.VISIBLE
        ivClose.visibility = View.GONE

        when (problem) {
            SystemProblem.ProblemState.Critical -> {
                description.setText(
                    Strings.systemProblemCritical
                )
                flSystemProblemWarning.setBackgroundWithRipple(root.context.getColor(Colors.systemProblemCritical))
            }

            SystemProblem.ProblemState.Warning -> {
                description.setText(
                    Strings.systemProblemWarning
                )
                flSystemProblemWarning.setBackgroundWithRipple(root.context.getColor(Colors.systemProblemWarning))
            }
        }
    }
}
