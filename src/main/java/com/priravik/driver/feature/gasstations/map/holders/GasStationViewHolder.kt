/*
 * Fills a station card from one GasStation and sets the row's tag to the bound station itself, so
 * a click handler can read it back.
 */
package com.priravik.driver.feature.gasstations.map.holders

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.gasstations.GasStation
import com.priravik.driver.widget.adapter.ItemViewHolder

/** One station's card: name, address and distance; the row's tag is the station. */
class GasStationViewHolder(view: View) : ItemViewHolder<GasStation>(view) {
    private val name: TextView = view.findViewById(R.id.tv_station_name)
    private val address: TextView = view.findViewById(R.id.tv_station_address)
    private val distance: TextView = view.findViewById(R.id.tv_station_distance)

    override fun bind(item: GasStation) {
        name.text = item.name
        address.text = item.address
        // The distance text comes from the gas_station_distance string resource with item.distance
        // as its argument, so that resource decides its units and digits.
        distance.text = itemView.context.getString(R.string.gas_station_distance, item.distance)
        itemView.tag = item
    }
}
