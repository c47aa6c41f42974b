/*
 * Lists an organization's announcements. The injected presenter loads them once the view is
 * resumed and passes them to showAnnouncements, which replaces the adapter's items. Tapping a row
 * logs an analytics event with the item's header and its new or old state, then opens the details
 * screen for that item. When the list was opened filtered, the toolbar shows the default title and
 * back finishes the activity.
 */
package com.priravik.driver.feature.announcements.announcement_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.priravik.R
import app.analytics.Analytics
import app.analytics.AnalyticsParams
import com.priravik.driver.domain.model.announcements.AnnouncementItem
import com.priravik.driver.extensions.addDividerDecoration
import com.priravik.driver.extensions.setupToolbar
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemDelegate
import com.priravik.driver.widget.progressbar.LinearProgressBar
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject

class AnnouncementListFragment : BaseFragment(), AnnouncementListView {

    private val presenter: AnnouncementListPresenter by inject {
        parametersOf(this, args.organizationId)
    }

    private val args by navArgs<AnnouncementListArgs>()

    private val adapter = ItemAdapter<AnnouncementItem, AnnouncementViewHolder>().also {
        it.addDelegate(
            ItemDelegate(
                layoutRes = R.layout.item_announcement,
                viewHolderFactory = ::AnnouncementViewHolder
            )
        )
        it.setItemClickListener(::onAnnouncementClick)
    }

    /**
     * A passed title is used only when it is non-empty and the list is not filtered. For example,
     * title "News" with filtered false gives "News", while with filtered true the string resource
     * is shown.
     */
    private fun getToolbarTitle(): String =
        args.title.takeIf { it.isNotEmpty() && !isFiltered() } ?: getString(R.string.Announcements)

    private fun isFiltered() = args.filtered

    // When the list is filtered, back closes the whole activity.
    private val backCallback by lazy {
        // The constructor flag sets the callback's enabled state, so it takes over back only for a
        // filtered list; otherwise normal back handling applies.
        object : OnBackPressedCallback(isFiltered()) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
    }

    private fun onAnnouncementClick(view: View) {
        // Each row carries its item in the view tag, and a click on a view without one is ignored.
        val item = view.tag as? AnnouncementItem ?: return
        val params = AnalyticsParams.of("name", item.header)
        params.put("st", if (item.isNew) "new" else "old")
        Analytics.getInstance().logEvent("\u0441Announcement", params)

        // Navigate only while the list is still the current destination.
        findNavController().also { navController ->
            navController.currentDestination?.takeIf { it.id == R.id.announcementList }?.let {
                // The action starts from the list destination, so the check above stops a second
                // quick tap from running it once the details screen is current.
                navController.navigate(
                    AnnouncementListDirections.actionToAnnouncementDetails(args.organizationId, item.id, item.header)
                )
            }
        }
    }

    override fun showAnnouncements(announcements: List<AnnouncementItem>) {
        // toMutableList hands the adapter a new list rather than the presenter's own list.
        adapter.items = announcements.toMutableList()
    }

    override fun showProgress() {
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).show()
    }

    override fun hideProgress() {
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).hide()
    }

    override fun showError(e: Exception) {
        super.showError(e)
        hideProgress()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_announcement_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setupToolbar(
            title = getToolbarTitle(),
            navigationClickListener = {
                requireActivity().onBackPressed()
            }
        )

        requireView().findViewById<RecyclerView>(R.id.vAnnouncements).apply {
            // Qualified because inside apply the bare name adapter refers to the RecyclerView's
            // own property.
            adapter = this@AnnouncementListFragment.adapter
            addDividerDecoration()
        }

        // Runs only once the fragment is resumed and is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            presenter.load()
        }

        // Registered against the view lifecycle, so the callback is removed whenever the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backCallback
        )
    }
}
