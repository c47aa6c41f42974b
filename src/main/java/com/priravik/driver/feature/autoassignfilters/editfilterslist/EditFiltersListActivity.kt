/*
 * Shows the auto-assign filters as a reorderable list whose only item action is removal after a
 * confirmation dialog, while the save button hands the adapter's current order to the presenter.
 * The Koin-injected presenter drives the screen through the EditFiltersListView callbacks. Views
 * are looked up by id, so setup waits for onPostCreate, after onCreate sets the layout. A
 * confirmed removal marks the result as changed, so going back returns RESULT_OK to the caller,
 * which starts this screen with request code 2.
 */
package com.priravik.driver.feature.autoassignfilters.editfilterslist

import com.priravik.driver.util.setOnClick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.exceptions.EmptyOptionsException
import com.priravik.driver.extensions.SnackbarUtils
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.ActivityUtils
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.binder.ItemBinder
import com.priravik.driver.widget.holder.AutoAssignFilterEditHolder
import com.priravik.driver.widget.holder.AutoAssignFilterHolder.ItemAction
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EditFiltersListActivity : BaseActivity(), EditFiltersListView {
    /**
     * Every item click leads to the remove confirmation, whatever ItemAction its tag carries. The
     * tag is cast unchecked to a pair of action and adapter position. Swiping is off, so items
     * leave the list only through that dialog.
     */
    private val adapter: ItemAdapter<AutoAssignFilter, AutoAssignFilterEditHolder> = ItemAdapter<AutoAssignFilter, AutoAssignFilterEditHolder>().apply {
        setHolderFactory(AutoAssignFilterEditHolder.FACTORY)
        setOnItemClickListener { showRemoveConfirmation(it.tag as Pair<ItemAction, Int>) }
        setBinder(ItemBinder)
        setSwipeEnabled(false)
    }

    /**
     * Looked up with findViewById on each access rather than cached, so it works only after
     * setContentLayout.
     */
    private val rvFilters: RecyclerView
        get() = findViewById(R.id.rvFilters)
    private val btnSaveOrder: Button
        get() = findViewById(R.id.btnSaveOrder)
    private var resultChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_edit_filters_list)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupRecyclerView()
        btnSaveOrder.setOnClick() {
            // Sends the adapter's list in its current dragged order; nothing is sent while the
            // adapter has no item list.
            adapter.items?.let { presenter.saveOrder(it) }
        }
        toolbarHelper.setTitle(getString(R.string.auto_assign_filters_order_title))
        presenter.loadFilters()
    }

    override fun showFilters(filters: List<AutoAssignFilter>) {
        adapter.setItems(filters.toMutableList())
        // Dragging needs at least two items, so a single filter, an empty list or a null item list
        // leaves it off.
        adapter.setDragEnabled(adapter.items?.let { it.size > 1 } ?: false)
    }

    override fun showProgress(show: Boolean) {
        showLoading(show)
    }

    override fun finishScreen() {
        ActivityUtils.close(this)
    }

    override fun showError(error: Exception) {
        showProgress(false)
        (error as? EmptyOptionsException)?.takeUnless { it.isFatal() }?.let {
            it.message?.takeIf { it.isNotEmpty() }?.let { message ->
                SnackbarUtils.show(btnSaveOrder, message)
                return
            }
        }
        super.showError(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.loadFilters()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Only confirmed removals set this flag, so backing out after nothing but a reorder leaves
        // the result unset here.
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    private fun setupRecyclerView(): RecyclerView {
        return rvFilters.apply {
            adapter = this@EditFiltersListActivity.adapter
            addItemDecoration(DividerDecoration(context, R.drawable.divider_flat, 2))
        }
    }

    private fun showRemoveConfirmation(event: Pair<ItemAction, Int>) {
        // The position is captured before the dialog opens, and removal happens only in the
        // positive action.
        val position = event.second
        closeDialog()
        Dialog.DialogBuilder(this).apply {
            setTitle(R.string.ConfirmAction)
            setMessage(R.string.auto_assign_filters_remove_message)
            setPositiveButton(R.string.Yes)
            setPositiveAction {
                resultChanged = true
                presenter.removeFilter(position)
            }
            setNegativeButton(R.string.Cancel)
        }.show()
    }

    private val presenter: EditFiltersPresenter by inject { parametersOf(this) }

    companion object {
        fun start(activity: Activity) {
            ActivityLauncher.startForResult(activity, EditFiltersListActivity::class.java, 2)
        }
    }
}
