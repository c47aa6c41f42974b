package problems

import android.view.View
import androidx.lifecycle.LifecycleOwner
import coreui.launchOnStarted
import databinding.LayoutNavigatorSystemProblemWarningBinding
import driver.R

/**
 * Shows the system problem warning while [viewModel] says so: the first problem's title (else how many there
 * are); a tap on it calls [onClick], its close button [onClose].
 */
fun bindSystemProblemWarning(
    binding: LayoutNavigatorSystemProblemWarningBinding,
    owner: LifecycleOwner,
    viewModel: SystemProblemsViewModel,
    onClick: () -> Unit,
    onClose: () -> Unit
) {
    binding.root.setOnClickListener { onClick() }
    binding.bCloseProblemWarning.setOnClickListener { onClose() }
    launchOnStarted(owner) {
        viewModel.warning.collect { warning ->
            binding.root.visibility = if (warning.isVisible) View.VISIBLE else View.GONE
            val resources = binding.root.resources
            binding.tvProblemWarning.text = warning.problems.firstOrNull()?.title?.takeIf { it.isNotBlank() }
                ?: resources.getQuantityString(R.plurals.navigator_system_problems, warning.problems.size, warning.problems.size)
        }
    }
}
