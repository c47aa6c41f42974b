package com.priravik.driver.feature.gasstations.station.holder

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.gasstations.FuelType
import com.priravik.driver.widget.adapter.ItemViewHolder

/** One fuel of the picked pump: its name and price, picked or not; the row's tag is its code. */
class FuelTypeViewHolder(view: View) : ItemViewHolder<FuelType>(view) {
    private val name: TextView = view.findViewById(R.id.tv_fuel_name)
    private val price: TextView = view.findViewById(R.id.tv_fuel_price)

    override fun bind(item: FuelType) {
        name.text = item.name
        price.text = item.price
        itemView.isSelected = item.isSelected
        itemView.tag = item.code
    }
}
