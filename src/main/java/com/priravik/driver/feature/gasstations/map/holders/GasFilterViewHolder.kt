package com.priravik.driver.feature.gasstations.map.holders

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.gasstations.GasFilterKt.GAS_FILTERS_TITLE_CODE
import com.priravik.driver.domain.model.gasstations.GasFilter
import com.priravik.driver.widget.adapter.ItemDelegate
import com.priravik.driver.widget.adapter.ItemViewHolder

/** One filter of the stations map (the title entry reads as a label); the row's tag is the filter's code. */
class GasFilterViewHolder(view: View) : ItemViewHolder<GasFilter>(view) {
    private val name: TextView = view.findViewById(R.id.tv_filter)

    override fun bind(item: GasFilter) {
        name.text = item.name
        name.isSelected = item.isSelected
        itemView.isEnabled = item.code != GAS_FILTERS_TITLE_CODE
        itemView.tag = item.code
    }

    companion object {
        val DELEGATE = ItemDelegate(R.layout.item_gas_filter, ::GasFilterViewHolder)
    }
}
