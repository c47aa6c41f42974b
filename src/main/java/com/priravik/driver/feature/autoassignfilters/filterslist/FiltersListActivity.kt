/*
 * Lists the auto-assign filters with pull-to-refresh and routes each item's delete, duplicate or
 * edit action, plus the floating button for a new filter, either to the presenter or to
 * EditFilterActivity. The presenter is injected with this view and a localized template name for
 * new filters, and it reports back through showFilters, showRefreshing, showProgress, showMessage
 * and showError. Every load asks for a refresh: at start-up, on pull-to-refresh, and when a
 * launched screen returns RESULT_OK with request code 1 or 2. Code 2 is the one
 * EditFiltersListActivity.start uses. The edit menu item, which opens that reorder screen, stays
 * hidden until more than one filter is shown.
 */
package com.priravik.driver.feature.autoassignfilters.filterslist

import com.priravik.driver.util.hide
import com.priravik.driver.util.setOnClick
import com.priravik.driver.util.show

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.exceptions.EmptyOptionsException
import com.priravik.driver.extensions.SnackbarUtils
import com.priravik.driver.feature.autoassignfilters.editfilter.EditFilterActivity
import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersListActivity
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityUtils
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.binder.ItemBinder
import com.priravik.driver.widget.holder.AutoAssignFilterHolder.ItemAction
import com.priravik.driver.widget.holder.AutoAssignFilterListHolder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FiltersListActivity : BaseActivity(), FiltersListView {
    private val presenter: FiltersPresenter by inject { parametersOf(this, getString(R.string.template_new_filter_name)) }

    private val adapter: ItemAdapter<AutoAssignFilter, AutoAssignFilterListHolder> = ItemAdapter<AutoAssignFilter, AutoAssignFilterListHolder>().apply {
        setHolderFactory(AutoAssignFilterListHolder.FACTORY)
        // The item tag is cast unchecked to an action and adapter position pair, which
        // handleItemAction then dispatches.
        setOnItemClickListener { handleItemAction(it.tag as Pair<ItemAction, Int>) }
        setBinder(ItemBinder)
    }

    private val srlRefresh: SwipeRefreshLayout
        get() = findViewById(R.id.srlRefresh)
    private val rvFilters: RecyclerView
        get() = findViewById(R.id.rvFilters)
    private val fabNewFilter: FloatingActionButton
        get() = findViewById(R.id.fabNewFilter)
    private val clRoot: View
        get() = findViewById(R.id.clRoot)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_filters_list)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupFab()
        srlRefresh.apply {
            setColorSchemeResources(R.color.refreshIndicatorColor)
            setOnRefreshListener { presenter.loadFilters(true) }
        }
        presenter.loadFilters(true)
    }

    override fun showRefreshing(refreshing: Boolean) {
        srlRefresh.isRefreshing = refreshing
    }

    override fun showProgress(show: Boolean) {
        showLoading(show)
    }

    override fun showMessage(message: String?) {
        // The screen closes whether or not a message was given; a null message only skips the
        // toast.
        message?.let { ToastUtils.show(this, it, false) }
        ActivityUtils.close(this)
    }

    override fun showError(error: Exception) {
        // Both the pull-to-refresh spinner and the showLoading indicator are cleared before the
        // error is routed. A non-fatal EmptyOptionsException with a non-empty message becomes a
        // snackbar on the root view; anything else goes to BaseActivity.
        showRefreshing(false)
        showProgress(false)
        (error as? EmptyOptionsException)?.takeUnless { it.isFatal() }?.let {
            it.message?.takeIf { it.isNotEmpty() }?.let { message ->
                SnackbarUtils.show(clRoot, message)
                return
            }
        }
        super.showError(error)
    }

    override fun showFilters(filters: List<AutoAssignFilter>) {
        adapter.setItems(filters.toMutableList())
        // Reordering needs at least two filters, so the edit action is shown only then.
        toolbarHelper.setMenuItemVisible(R.id.action_edit, filters.size > 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result causes no reload, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                presenter.loadFilters(true)
            }
            2 -> {
                presenter.loadFilters(true)
            }
        }
    }

    private fun setupToolbar() {
        toolbarHelper.setTitle(getString(R.string.auto_assign_filters_title))
        toolbarHelper.inflateMenu(R.menu.menu_auto_assign_filters_list)
        // Stays hidden until showFilters knows how many filters exist.
        toolbarHelper.setMenuItemVisible(R.id.action_edit, false)
        // The listener returns true for every item, so all menu clicks count as handled even when
        // no branch matches.
        toolbarHelper.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_edit -> EditFiltersListActivity.start(this)
            }
            true
        }
    }

    private fun setupRecyclerView(): RecyclerView {
        return rvFilters.apply {
            adapter = this@FiltersListActivity.adapter
            addItemDecoration(DividerDecoration(context, R.drawable.divider_flat, 2))
        }
    }

    private fun setupFab() {
        // A null filter id here (a new filter), while EditAction passes the tapped item's filter id.
        fabNewFilter.setOnClick() { EditFilterActivity.start(this, null) }
        rvFilters.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Hide the button while scrolling down, show it again when scrolling up
                when {
                    dy > 0 -> fabNewFilter.hide()
                    // A dy of zero leaves the button as it is.
                    dy < 0 -> fabNewFilter.show()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun handleItemAction(event: Pair<ItemAction, Int>) {
        val (action, position) = event
        when (action) {
            // Deletion goes straight to the presenter, with no confirmation dialog.
            ItemAction.DeleteAction -> presenter.removeFilter(position)
            // getOrNull turns a stale or out-of-range position into a null id instead of throwing.
            // The extra true argument is the only thing that sets this call apart from
            // EditAction's.
            ItemAction.DuplicateAction -> EditFilterActivity.start(this, adapter.items?.getOrNull(position)?.id, true)
            ItemAction.EditAction -> EditFilterActivity.start(this, adapter.items?.getOrNull(position)?.id)
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // Request code 224 is what the calling activity receives back in its onActivityResult.
            activity.startActivityForResult(Intent(activity, FiltersListActivity::class.java), 224)
        }
    }
}
