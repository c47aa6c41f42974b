/*
 * Shows the organization list and lets the user switch into a priority mode that presents the list
 * in a chosen order and saves it through the presenter. The presenter reloads on every resume and
 * answers through the OrganizationListView callbacks, and showOrganizations fills the adapter and
 * sets the toolbar, divider and save button for the current mode. The mode flag and the displayed
 * id order are written to the instance bundle, restored in onCreate and applied to the next list
 * that arrives. The cancel and more toolbar items swap visibility with the mode, and back leaves
 * priority mode before closing the screen.
 */
package com.priravik.driver.feature.organization

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.hide
import com.priravik.driver.util.show
import com.priravik.driver.widget.item.ViewType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrganizationListActivity : BaseActivity(), OrganizationListView {

    /**
     * Changed only by showNormalMode, showPriorityMode and the restore in onCreate, and it decides
     * how showOrganizations orders the list.
     */
    private var isPriorityEditMode = false
    /**
     * Holds the id order for priority mode, taken from saved state or, when empty, from the
     * adapter on the first load in that mode.
     */
    private val selectedIds = ArrayList<Long>()

    /**
     * Koin passes this activity to the presenter as its view.
     */
    private val presenter: OrganizationPresenter by inject { parametersOf(this) }

    private val adapter = OrganizationListAdapter()
    /**
     * These getters call findViewById on every access, so they only work after the layout is set
     * in onCreate.
     */
    private val list: RecyclerView
        get() = findViewById(R.id.list)
    private val save: Button
        get() = findViewById(R.id.save)
    private val divider: View
        get() = findViewById(R.id.divider)

    /**
     * Lazy, so the same instance is added and later removed; removeItemDecoration only removes the
     * instance it is given.
     */
    private val dividerDecoration: RecyclerView.ItemDecoration by lazy { DividerDecoration(this, R.drawable.divider_flat, 1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If layout setup fails, the activity finishes before any view is touched.
        if (!initLayoutWithOptions(R.layout.activity_organization_list, true, true)) {
            finish()
            return
        }

        adapter.viewType = ViewType.LIST
        adapter.setOnItemClickListener {
            // Each item view carries its Organization in its tag, and a click opens that
            // organization by id.
            val organization = it.tag as Organization
            OrganizationActivity.launch(this, organization.id)
        }

        // A grid with a span count of 1 lays the items out as a single column.
        list.layoutManager = GridLayoutManager(this, 1)
        list.adapter = adapter

        save.setOnClickListener {
            // The spinner stays on until a later view callback such as showOrganizations,
            // showLoadError or onError turns it off.
            showProgress(true)
            presenter.savePriority()
        }

        isPriorityEditMode = savedInstanceState?.getBoolean("extra_is_edit_priority", false) ?: false
        if (isPriorityEditMode) {
            val ids = savedInstanceState?.getLongArray("extra_org_position") ?: LongArray(0)
            selectedIds.addAll(ids.toList())
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        toolbarController?.let { controller ->
            controller.inflateMenu(R.menu.menu_organization_list)
            controller.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_menu -> {
                        // Anchors the popup on the toolbar's last child view.
                        val anchor = toolbar.getChildAt(toolbar.childCount - 1)
                        showMorePopup(anchor)
                        true
                    }
                    R.id.action_cancel -> {
                        showNormalMode()
                        // Leaves priority mode and reloads, so the displayed order is rebuilt from
                        // fresh data.
                        presenter.reload()
                        true
                    }
                    else -> false
                }
            }
        }

        showProgress(true)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including after returning from an organization's detail screen.
        presenter.reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("extra_is_edit_priority", isPriorityEditMode)
        if (isPriorityEditMode) {
            // Saves the adapter's current order, which can differ from the loaded order, so it can
            // be reapplied after recreation.
            val ids = adapter.items?.map { it.id }?.toLongArray() ?: LongArray(0)
            outState.putLongArray("extra_org_position", ids)
        }
    }

    private fun showNormalMode() {
        toolbar?.menu?.findItem(R.id.action_cancel)?.isVisible = false
        toolbar?.menu?.findItem(R.id.action_menu)?.isVisible = true

        list.removeItemDecoration(dividerDecoration)
        adapter.isPriorityMode = false
        toolbarController.setTitle(R.string.Organizations)

        divider.hide()
        save.hide()

        isPriorityEditMode = false
    }

    private fun showPriorityMode() {
        toolbar?.menu?.findItem(R.id.action_menu)?.isVisible = false
        toolbar?.menu?.findItem(R.id.action_cancel)?.isVisible = true

        list.addItemDecoration(dividerDecoration)
        adapter.isPriorityMode = true
        toolbarController.setTitle(R.string.Priority)

        divider.show()
        save.show()

        isPriorityEditMode = true
    }

    private fun showRequestAllDialog() {
        val b = Dialog.DialogBuilder(this)
        b.setTitle(R.string.ConfirmAction)
        b.setMessage(R.string.actionRequestToAllMessage)
        b.setPositiveButton(R.string.AcceptCaps)
        b.setPositiveAction { presenter.requestAll() }
        b.setNegativeButton(R.string.CancelCaps)
        b.show()
    }

    private fun showMorePopup(anchor: View) {
        val popup = PopupMenu(this, anchor, Gravity.CENTER, 0, R.style.PopupMenuMoreCentralized)
        popup.inflate(R.menu.popup_organization_list)
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_request -> {
                    showRequestAllDialog()
                    return@OnMenuItemClickListener true
                }
                R.id.action_priority -> {
                    showPriorityMode()
                    return@OnMenuItemClickListener true
                }
                else -> return@OnMenuItemClickListener false
            }
        })
        popup.show()
    }

    // OrganizationListView

    override fun showMessage(message: String) {
        ToastUtils.show(this, message, false)
    }

    override fun showLoadError(msg: String) {
        // A load error starts another reload at once and drops any priority mode in progress.
        presenter.reload()

        showNormalMode()
        ToastUtils.show(this, msg, false)

        showProgress(false)
    }

    override fun showOrganizations(list: List<Organization>) {
        if (isPriorityEditMode) {
            val positioned = ArrayList<Organization>()

            // Example: selectedIds is [5, 2, 9] and the new list holds ids 2, 9 and 7, so
            // positioned becomes [2, 9]. Id 5 is skipped and 7 is not shown.
            if (selectedIds.isEmpty()) selectedIds.addAll((adapter.items ?: emptyList()).map { it.id }.asIterable())
            // keep the saved priority order; ids no longer in the list are skipped
            selectedIds.forEach { id ->
                val org = list.find { it.id == id }
                if (org != null) positioned.add(org)
            }

            adapter.items = positioned
        } else {
            adapter.items = list.toMutableList()
        }

        // Mode controls apply only with two or more organizations. With zero or one, only the
        // title is set, and the menu items keep their current visibility.
        if (list.size > 1) {
            if (isPriorityEditMode) showPriorityMode() else showNormalMode()
        } else {
            toolbarController?.setTitle(R.string.Organizations)
        }

        showProgress(false)
    }

    override fun getOrganizations(): List<Organization> {
        // Returns the displayed order, or an empty list when the adapter has no items.
        return adapter.items ?: ArrayList()
    }

    override fun onError(e: Exception) {
        super.onError(e)

        showProgress(false)
    }

    override fun onBackPressed() {
        val menuCancel = toolbar?.menu?.findItem(R.id.action_cancel)
        // A visible cancel item means priority mode. Back leaves that mode without reloading,
        // while the cancel item also reloads.
        if (menuCancel != null && menuCancel.isVisible) {
            showNormalMode()
            return
        }

        super.onBackPressed()
    }

    companion object {
        fun start(context: Context) {
            ActivityLauncher.start(context, OrganizationListActivity::class.java)
        }
    }

}
