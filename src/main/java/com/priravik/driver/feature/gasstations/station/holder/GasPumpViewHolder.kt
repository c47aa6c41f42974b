package com.priravik.driver.feature.gasstations.station.holder

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.gasstations.GasPump
import com.priravik.driver.widget.adapter.ItemViewHolder

/** One pump of the station: its number, picked or not, out of order or not; the row's tag is its uid. */
class GasPumpViewHolder(view: View) : ItemViewHolder<GasPump>(view) {
    private val number: TextView = view.findViewById(R.id.tv_pump_number)

    override fun bind(item: GasPump) {
        number.text = item.number.toString()
        itemView.isSelected = item.isSelected
        itemView.isEnabled = item.isAvailable
        itemView.tag = item.uid
    }
}
