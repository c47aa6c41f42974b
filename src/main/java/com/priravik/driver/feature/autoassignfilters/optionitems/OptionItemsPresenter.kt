package com.priravik.driver.feature.autoassignfilters.optionitems

import com.priravik.driver.domain.model.FilterOption
import com.priravik.driver.domain.model.FilterOptionItem

/**
 * The items of a Set option of an auto-assign filter: those named by the option's value (ids joined
 * by ",") start chosen; a tap chooses or drops one, up to the option's Max (with Max 1 a new choice
 * replaces the old one); saving is possible with Min to Max items chosen and hands back their ids.
 */
class OptionItemsPresenter(private val view: SelectOptionItemsView) {
    private var option: FilterOption? = null
    private var items: List<FilterOptionItem> = emptyList()

    fun setFilterOption(option: FilterOption) {
        this.option = option
        val chosen = option.value?.split(",")?.map { it.trim() }?.toSet().orEmpty()
        items = option.items.orEmpty().map { it.copy(isChecked = it.id in chosen) }
        show()
    }

    fun onItemClicked(id: String) {
        val item = items.firstOrNull { it.id == id } ?: return
        val max = option?.max?.toIntOrNull()
        if (!item.isChecked && max != null && items.count { it.isChecked } >= max) {
            if (max != 1) return
            items = items.map { it.copy(isChecked = false) }
        }
        items = items.map { if (it.id == id) it.copy(isChecked = !it.isChecked) else it }
        show()
    }

    fun onSaveClicked() {
        view.finishWithSelectedIds(items.filter { it.isChecked }.joinToString(",") { it.id })
    }

    private fun show() {
        val count = items.count { it.isChecked }
        val min = option?.min?.toIntOrNull() ?: 0
        val max = option?.max?.toIntOrNull()
        view.setSaveEnabled(count >= min && (max == null || count <= max))
        view.showItems(items)
    }
}
