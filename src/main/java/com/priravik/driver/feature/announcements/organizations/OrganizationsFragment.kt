/*
 * Shows a list of organizations and opens the announcements of the one the user picks. The
 * fragment serves as the OrganizationsView for an injected OrganizationsViewModel. Loading starts
 * from onViewCreated, and results come back through showProgress, hideProgress, onError and
 * showOrganizations. A row click goes to onOrganizationSelected, and openAnnouncements navigates
 * on to the announcements screen.
 */
package com.priravik.driver.feature.announcements.organizations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.priravik.R
import com.priravik.driver.domain.model.announcements.OrganizationItem
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.util.applyPadding
import com.priravik.driver.util.setNavigation
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemDelegate
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.widget.progressbar.LinearProgressBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrganizationsFragment : BaseFragment(), OrganizationsView {

    /**
     * Koin passes this fragment as the injection parameter, and the lazy delegate resolves the
     * view model on first use.
     */
    private val viewModel: OrganizationsViewModel by inject { parametersOf(this) }

    private val adapter = ItemAdapter<OrganizationItem, OrganizationItemHolder>().apply {
        addDelegate(ItemDelegate(R.layout.item_organization, ::OrganizationItemHolder))
        setItemClickListener(::onOrganizationClick)
    }

    /**
     * Clicks on a view whose tag is not an OrganizationItem are ignored.
     */
    private fun onOrganizationClick(v: View) {
        (v.tag as? OrganizationItem)?.let {
            viewModel.onOrganizationSelected(it)
        }
    }

    override fun showProgress() {
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).show()
    }

    override fun hideProgress() {
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).hide()
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // Hiding the bar after the base error handling keeps a failed load from leaving it
        // visible.
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).hide()
    }

    override fun showOrganizations(organizations: List<OrganizationItem>) {
        // toList copies the list, so later changes to the caller's list do not reach the adapter.
        adapter.items = organizations.toList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_organizations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigation(R.string.Announcements, {
            requireActivity().onBackPressed()
        })
        requireView().findViewById<RecyclerView>(R.id.vOrganizations).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.vOrganizations).applyPadding()

        // The load runs once the view lifecycle is at least started, and it is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loadOrganizations()
        }
    }

    override fun openAnnouncements(organization: OrganizationItem, autoOpenFirst: Boolean) {
        val action = OrganizationsFragmentDirections
            .actionOrganizationsToAnnouncements(organization.id, organization.name)
        // The flag travels as a navigation argument next to the organization id and name.
        action.setAutoOpen(autoOpenFirst)

        val controller = findNavController()
        // Navigate only while the organization list is the current destination
        controller.currentDestination?.let { destination ->
            if (destination.id == R.id.organizationList) {
                // Navigating with an action the current destination does not define would throw,
                // for example on a second quick click after the list has already been left.
                controller.navigate(action)
            }
        }
    }

}
