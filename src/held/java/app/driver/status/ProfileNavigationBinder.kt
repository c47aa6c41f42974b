/*
 * Binds the profile screen by getting a FiltersViewModel scoped to the host activity, handing it
 * with the toolbar and progress bar to setupFragment, and routing cancel to
 * AppNavigator.navigateBack on the fragment's activity.
 */
package app.driver.status

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.badge.FiltersViewModel
import app.badge.setupFragment
import app.navigator.AppNavigator
import app.screens.ProfileScreenNavigationHandler
import com.priravik.view.progressbar.PriravikProgressBar
import com.priravik.viewmodel.extensions.viewModelExtrasFactory

internal class ProfileNavigationBinder(private val appNavigator: AppNavigator) : ProfileScreenNavigationHandler {

  override fun bind(
    fragment: Fragment,
    toolbar: Toolbar,
    fullscreenProgressBar: PriravikProgressBar
  ) {
    // The delegate is read when it is passed below, so bind must run while the fragment is
    // attached. A FiltersViewModel the activity already holds is reused, and then the factory is
    // skipped.
    val viewModel: FiltersViewModel by fragment.activityViewModels {
      viewModelExtrasFactory { FiltersViewModel(fragment.requireContext()) }
    }
    fragment.setupFragment(
      viewModel = viewModel,
      toolbar = toolbar,
      fullscreenProgressBar = fullscreenProgressBar,
      onCancel = { appNavigator.navigateBack(fragment.requireActivity()) },
    )
  }
}
