/*
 * Shows one announcement. The navigation arguments pick the organization and announcement that the
 * injected presenter loads. The presenter then calls back through the view methods to show or hide
 * progress, report errors or fill the screen. The toolbar starts with the header passed in the
 * arguments, and the loaded header replaces it when one is present. The Markdown body is drawn in
 * a RecyclerView, with tables in their own layouts and every other block as text.
 */
package com.priravik.driver.feature.announcements.announcement_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.priravik.R
import com.priravik.driver.domain.model.announcements.AnnouncementDetails
import com.priravik.driver.extensions.setupToolbar
import com.priravik.driver.extensions.updateTitle
import com.priravik.driver.extensions.visible
import com.priravik.driver.feature.announcements.markdown.TextEntry
import com.priravik.driver.feature.announcements.markdown.createMarkwon
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.utils.updateTextViews
import com.priravik.driver.widget.progressbar.LinearProgressBar
import io.noties.markwon.recycler.MarkwonAdapter
import io.noties.markwon.recycler.table.TableEntry
import org.commonmark.ext.gfm.tables.TableBlock
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject

class AnnouncementDetailsFragment : BaseFragment(), AnnouncementDetailsView {

    private val args by navArgs<AnnouncementDetailsArgs>()

    /**
     * Koin injects lazily, so args is first read when the presenter is first used, after the
     * fragment has its arguments.
     */
    private val presenter: AnnouncementDetailsPresenter by inject {
        parametersOf(this, args.organizationId, args.announcementId)
    }

    /**
     * Built once per fragment instance and kept when the view is recreated. Blocks with no entry
     * of their own go to TextEntry, while GFM tables render through the table layout, whose cells
     * use a layout that is itself the text view.
     */
    private val markdownAdapter: MarkwonAdapter =
        MarkwonAdapter.builder(TextEntry(R.layout.item_markdown_text, 0))
            .include(TableBlock::class.java, TableEntry.create {
                it.tableLayout(R.layout.item_markdown_table, R.id.table_layout)
                it.textLayoutIsRoot(R.layout.item_markdown_table_cell)
            })
            .build()

    /**
     * An empty header argument falls back to the string resource, so the title is never blank.
     */
    private fun getToolbarTitle(): String =
        args.header.takeIf { it.isNotEmpty() } ?: getString(R.string.Announcement)

    override fun showProgress() {
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).show()
    }

    override fun hideProgress() {
        requireView().findViewById<LinearProgressBar>(R.id.contentLoadingProgress).hide()
    }

    override fun showAnnouncement(announcement: AnnouncementDetails) {
        // An empty loaded header leaves the title set in onViewCreated unchanged.
        announcement.header.takeIf { it.isNotEmpty() }?.let { header ->
            requireView().findViewById<MaterialToolbar>(R.id.toolbar).updateTitle(header)
        }
        val dateView = requireView().findViewById<MaterialTextView>(R.id.vDate)
        updateTextViews(true, dateView)
        createMarkwon(requireContext()).let { markwon ->
            markdownAdapter.setMarkdown(markwon, announcement.text)
        }
        // setMarkdown only swaps the adapter's parsed blocks, and the list redraws only after this
        // notification.
        markdownAdapter.notifyDataSetChanged()
        dateView.text = announcement.date
        // The container is shown only after text and date are set, so a half-filled screen is not
        // seen.
        requireView().findViewById<LinearLayout>(R.id.announcementContainer).visible()
    }

    override fun showError(e: Exception) {
        super.showError(e)
        hideProgress()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_announcement_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setupToolbar(
            title = getToolbarTitle(),
            navigationClickListener = {
                requireActivity().onBackPressed()
            }
        )

        requireView().findViewById<RecyclerView>(R.id.rvMarkdown).apply {
            adapter = markdownAdapter
        }

        // Bound to the view lifecycle, the load waits until the fragment is resumed, suspends
        // while it is paused and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            presenter.load()
        }
    }
}
