/*
 * Binds the settings screen by handing a BadgeCountViewModel scoped to the host activity, with the
 * toolbar, to SystemProblemsMenu.bindToFragment, and sends cancel home through AppNavigator.
 */
package app.driver.status

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.badge.BadgeCountViewModel
import app.badge.SystemProblemsMenu
import app.navigator.AppNavigator
import app.screens.SettingsScreenNavigationHandler
import com.priravik.viewmodel.extensions.viewModelExtrasFactory

internal class SettingsNavigationBinder(private val appNavigator: AppNavigator) : SettingsScreenNavigationHandler {

  override fun bind(fragment: Fragment, toolbar: Toolbar) {
    // The delegate is read when it is passed below, so the fragment must be attached. The factory
    // runs only if the activity holds no BadgeCountViewModel yet.
    val viewModel: BadgeCountViewModel by fragment.activityViewModels {
      viewModelExtrasFactory { BadgeCountViewModel(fragment.requireContext()) }
    }
    SystemProblemsMenu.bindToFragment(
      fragment = fragment,
      viewModel = viewModel,
      view = toolbar,
      onCancel = { appNavigator.navigateHome(fragment.requireContext(), true) },
    )
  }
}
