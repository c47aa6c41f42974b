/*
 * Shows the items of one filter option as a single-choice list and returns the chosen item id to
 * the caller. A caller opens it through Launcher.start, which puts the option in the intent under
 * "option_code". onPostCreate reads the option back, sets the hint and title, wires the list and
 * save button, and only then hands the option to the presenter. The presenter drives the screen
 * through showItems, showLoading, setSaveEnabled and finishWithSelectedIds, while item and save
 * clicks go back to it.
 */
package com.priravik.driver.feature.autoassignfilters.optionitems

import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.common.ui.DividerDecoration
import com.priravik.driver.domain.model.FilterOption
import com.priravik.driver.domain.model.FilterOptionItem
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.ActivityUtils
import com.priravik.driver.util.ErrorDialogs
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.holder.OptionItemViewHolder as ItemViewHolder
import com.priravik.driver.widget.selection.SingleSelectionMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SelectOptionItemsActivity : BaseActivity(), SelectOptionItemsView {

    private val presenter by inject<OptionItemsPresenter> { parametersOf(this) }
    private val itemAdapter = ItemAdapter<FilterOptionItem, ItemViewHolder>().apply {
        setViewHolderFactory(ItemViewHolder.FACTORY)
        // The clicked item's tag must be a non-null String, or the cast throws.
        setOnItemClickListener { presenter.onItemClicked(it.tag as String) }
        setSelectionMode(SingleSelectionMode)
    }

    /**
     * Read from the intent on each access; the !! throws if the activity was started without the
     * "option_code" extra that Launcher.start supplies.
     */
    private val filterOption: FilterOption
        get() = intent.getParcelableExtra("option_code")!!
    private val requirementsText: CharSequence?
        get() {
            val min = filterOption.min
            val max = filterOption.max

            // Bounds are cut to Int before formatting; for example min 1 with no max gives null
            // and hides the hint, while min 1 with max 3 still builds a range message.
            return formatRequirementsHint(min?.toInt(), max?.toInt())
        }

    // No hint when exactly one item is required and there is no upper bound
    private fun formatRequirementsHint(min: Int?, max: Int?): CharSequence? = if (min == 1 && max == null) null
    else ErrorDialogs.rangeMessage(
        this,
        min?.toString(),
        max?.toString(),
        R.string.edit_filter_hint_min_count,
        R.string.edit_filter_hint_max_count,
        R.string.edit_filter_hint_min_max_count
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_select_option_items)
    }

    /**
     * Runs after onCreate has set the content layout, so the views looked up below exist.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        showRequirementsHint()
        toolbarHelper?.setTitle(filterOption.name)
        setupItemList()

        findViewById<Button>(R.id.btn_save_items).setOnClickListener { presenter.onSaveClicked() }

        // Called last so the list, title and save button are already set up when the presenter
        // starts calling back into the view.
        presenter.setFilterOption(filterOption)
    }

    private fun setupItemList() {
        findViewById<RecyclerView>(R.id.rv_items).apply {
            adapter = itemAdapter
            val drawable = R.drawable.divider_flat
            addItemDecoration(DividerDecoration(context, drawable, 2))
        }
    }

    private fun showRequirementsHint() {
        val requirementsText = requirementsText
        if (requirementsText != null) {
            findViewById<android.view.View>(R.id.tv_requirements_hint).show()
            findViewById<TextView>(R.id.tv_requirements_hint)
                .text = requirementsText
        } else {
            findViewById<android.view.View>(R.id.tv_requirements_hint).hide()
        }
    }

    override fun showLoading(b: Boolean) {
        showProgress(b)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.btn_save_items).isEnabled = enabled
    }

    override fun showItems(items: List<FilterOptionItem>) {
        // Passes a new mutable copy, so the adapter never holds the presenter's own list.
        itemAdapter.setItems(items.toMutableList())
    }

    /**
     * Ends the screen with the id as an extra under "selected_ids".
     */
    override fun finishWithSelectedIds(id: String) {
        ActivityUtils.finishWithResult(this, Pair("selected_ids", id))
    }

    companion object Launcher {
        fun start(activity: Activity, filterOption: FilterOption) {
            // The caller's result handling has to match request code 3.
            activity.startActivityForResult(
                ActivityLauncher.createIntent(
                    activity,
                    SelectOptionItemsActivity::class.java,
                    Pair("option_code", filterOption)
                ),
                3
            )
        }
    }
}
