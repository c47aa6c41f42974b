/*
 * Shows the list of offline maps with a toolbar search and acts as the view for a presenter
 * obtained through Koin. The presenter pushes lists, progress and dialogs into the fragment, and
 * the fragment forwards clicks, search expand, collapse and query changes, and dialog choices back
 * to it. Whether the back callback is enabled also records whether search is open, and it is saved
 * in the bundle along with the query and the one-time warning flag. onCreate restores those flags
 * before onViewCreated builds the presenter, the toolbar and the list, and views are looked up
 * through a cache that is cleared when the view is destroyed.
 */
package com.priravik.driver.feature.citymaps.offline

import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.priravik.R
import com.priravik.driver.data.maps.model.MapListItem
import com.priravik.driver.data.maps.model.OfflineMap
import com.priravik.driver.data.maps.model.OfflineMapItem
import com.priravik.driver.data.maps.model.StoragePlace
import com.priravik.driver.feature.citymaps.MapTag
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.driver.util.setupMenu
import com.priravik.driver.util.setupSearchView
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.recycler.adapter.holder.DefaultViewHolderFactory
import com.priravik.driver.widget.adapter.ItemViewHolder
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class OfflineMapsFragment : BaseFragment(), OfflineMapsView {
    private lateinit var presenter: OfflineMapsPresenter
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Maps a view id to its looked-up view; it is created lazily in getCachedView and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Only the first warning dialog is shown; the flag is saved, so a recreated fragment stays
     * silent after one has been shown.
     */
    private var canShowWarnings = true
    private val adapter = ItemAdapter<MapListItem, ItemViewHolder<MapListItem>>()
        .apply {
            viewHolderFactory = DefaultViewHolderFactory()
            onItemClickListener = this@OfflineMapsFragment::itemClickEvent
        }

    private var searchQuery = ""

    // the first query change is ignored, it comes from restoring the saved query
    private var restoringSearch = true

    /**
     * Starts disabled and is enabled only while the search action view is expanded, so Back
     * collapses search instead of leaving the screen; its enabled state is what
     * onSaveInstanceState stores as "search open".
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            searchMenuItem?.collapseActionView()
        }
    }

    /**
     * Used by showMaps to detect a switch from a list starting with a map to a list starting with
     * something else.
     */
    private fun isFirstItemMap(list: List<MapListItem>): Boolean {
        return list.firstOrNull() is OfflineMapItem
    }

    private fun initSearchView() {
        val toolbar = getCachedView<MaterialToolbar>(R.id.toolbar)!!
        // The search item stays hidden until showMaps makes it visible.
        searchMenuItem = toolbar.menu.findItem(R.id.action_search)?.apply { isVisible = false }

        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                backCallback.isEnabled = false
                presenter.onSearchCollapsed()
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                backCallback.isEnabled = true
                // Passes the stored (possibly restored) query on the first expand, then clears it,
                // so later expands report an empty query.
                presenter.onSearchExpanded(searchQuery)
                searchQuery = ""
                return true
            }
        })

        searchView = (searchMenuItem?.actionView as? SearchView)?.apply {
            maxWidth = Integer.MAX_VALUE
            queryHint = getString(R.string.action_search_title)
            setupSearchView()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(s: String?): Boolean {
                    if (!restoringSearch) {
                        presenter.onSearchQueryChanged(s.orEmpty())
                    }
                    // Cleared after the first callback whether or not that call was forwarded.
                    restoringSearch = false
                    return true
                }

                override fun onQueryTextSubmit(s: String?): Boolean {
                    // Returning false leaves submit to the SearchView's default handling.
                    return false
                }
            })
        }
    }

    private fun setupToolbar(savedInstanceState: Bundle?) {
        val toolbar = getCachedView<MaterialToolbar>(R.id.toolbar)!!
        toolbar.setupMenu(R.string.OfflineMaps, activity!!::onBackPressed, R.menu.fragment_offline_maps)

        // Read before initSearchView and restoreSearch, which both rely on it;
        // backCallback.isEnabled has already been restored in onCreate.
        searchQuery = savedInstanceState?.getString(SEARCH_MAP_QUERY).orEmpty()
        initSearchView()
        restoreSearch(searchQuery)
    }

    private fun itemClickEvent(view: View) {
        (view.tag as? MapTag)?.let { presenter.onTagClicked(it) }
    }

    private fun restoreSearch(query: String?) {
        (if (backCallback.isEnabled) query else null)?.let {
            searchView?.apply {
                clearFocus()
                setQuery(query, false)
            }
            searchMenuItem?.expandActionView()
        }
    }

    override fun hideProgress() {
        getCachedView<ProgressBar>(R.id.empty_progress_bar).hide()
    }

    override fun showProgress() {
        getCachedView<ProgressBar>(R.id.empty_progress_bar).show()
    }

    override fun showFreeSpaceError() {
        Dialog(requireContext()).apply {
            title = R.string.ErrorExcl
            message = R.string.loadFileFreeSpaceError
            positiveButton = R.string.OK
        }.show()
    }

    /**
     * The message is a string resource id.
     */
    override fun showWarning(message: Int) {
        if (canShowWarnings) {
            canShowWarnings = false
            Dialog(requireContext()).apply {
                this.message = message
            }.show()
        }
    }

    override fun onLoadError(e: Exception) {
        super.onLoadError(e)
        hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, warnings are allowed and search starts collapsed.
        canShowWarnings = savedInstanceState?.getBoolean(CAN_SHOW_WARNINGS, true) ?: true
        backCallback.isEnabled = savedInstanceState?.getBoolean(ENABLED_SEARCH_MAP, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_offline_maps, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(CAN_SHOW_WARNINGS, canShowWarnings)
        outState.putBoolean(ENABLED_SEARCH_MAP, backCallback.isEnabled)
        // Empty when the search view is absent.
        outState.putString(SEARCH_MAP_QUERY, searchView?.query?.toString().orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter receives this fragment as its view; isRestoring is true only when the
        // fragment is recreated from saved state.
        presenter = get { parametersOf(this@OfflineMapsFragment) }
        presenter.isRestoring = savedInstanceState != null

        setupToolbar(savedInstanceState)

        getCachedView<RecyclerView>(R.id.rv_offline_maps)!!.also {
            it.adapter = adapter
            it.setItemViewCacheSize(6)
            // No item animator, so replaced lists are redrawn without change animations.
            it.itemAnimator = null
            it.addItemDecoration(MapItemDecoration(it.context))
        }

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun showMaps(items: List<MapListItem>) {
        // Snapshot of the previous items, taken before they are replaced, for the scroll decision
        // below.
        val list = adapter.items.orEmpty()

        searchMenuItem?.isVisible = true
        adapter.headerItem = OfflineMapsHeader
        adapter.items = items.toMutableList()
        val rvOfflineMaps = getCachedView<RecyclerView>(R.id.rv_offline_maps)
        rvOfflineMaps.show()

        // Example: if the old list began with an OfflineMapItem and the new one begins with
        // another item type, the list jumps to the top; in every other case the scroll position is
        // kept.
        if (isFirstItemMap(list) && !isFirstItemMap(items)) {
            rvOfflineMaps!!.scrollToPosition(0)
        }
    }

    override fun showSearchResults(items: List<MapListItem>) {
        // Search results have no header and always start at the top.
        adapter.headerItem = null
        adapter.items = items.toMutableList()
        getCachedView<RecyclerView>(R.id.rv_offline_maps)!!.scrollToPosition(0)
    }

    override fun confirmDeleteMap(map: OfflineMap) {
        // Falls back to the file name when the display name is empty.
        val name = map.item.name.takeIf { it.isNotEmpty() } ?: map.item.fileName
        Dialog(requireContext()).apply {
            titleText = name
            message = R.string.DeleteMapFileQst
            positiveButton = R.string.DeleteCaps
            positiveListener = { presenter.onDeleteMapConfirmed(map) }
            negativeButton = R.string.CancelCaps
        }.show()
    }

    override fun showStorageChoice(map: OfflineMap, places: List<StoragePlace>) {
        val names = Array(places.size) { i ->
            val place = places[i]
            // Bytes are divided by 1073741824 to get gigabytes, e.g. 16106127360 bytes gives
            // 15.00; String.format uses the default locale, so the decimal separator may be a
            // comma.
            val free = place.storage.freeSpace.toDouble() / (1024 * 1024 * 1024)
            val total = place.storage.totalSpace.toDouble() / (1024 * 1024 * 1024)
            getString(if (place.isExternal) R.string.ExternalDir else R.string.InternalDir) +
                String.format(" (%1\$.2f Gb/%2\$.2f Gb)", free, total)
        }

        Dialog(requireContext()).apply {
            title = R.string.SelectSDDrive
            // autoDismiss = false keeps the dialog open after a row is tapped.
            setItems(names, autoDismiss = false)
            setItemClickListener(View.OnClickListener { view ->
                val index = view.tag as Int
                presenter.onStorageChosen(map, places[index])
            })
            negativeButton = R.string.CancelCaps
        }.show()

    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns a cached view when the cached value is non-null; otherwise it looks the id up in the
     * current root view and caches the result. It returns null when the fragment has no view, and
     * a null entry is looked up again on the next call. The cast to T is unchecked.
     */
    fun <T : View?> getCachedView(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        val v = cache[id]
        if (v != null) {
            return v as T
        }
        val rootView = view ?: return null
        val viewById = rootView.findViewById<View>(id)
        cache[id] = viewById
        return viewById as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view never gets stale
        // references.
        clearViewCache()
    }

    /**
     * Bundle keys for the saved search-open flag, the query and the warning flag.
     */
    companion object {
        private const val ENABLED_SEARCH_MAP = "enabled_search_map"
        private const val SEARCH_MAP_QUERY = "search_map_query"
        private const val CAN_SHOW_WARNINGS = "can_show_warnings"
    }
}
