/*
 * Shows a filter's options in a RecyclerView through ListAdapter, which diffs each submitted list
 * by option code and then by content. Each holder binds one option using the current palette. A
 * row tap hands the row view to the listener set with setOnOptionClickListener, and that listener
 * reads the option and the requested value from the view's tag.
 */
package com.priravik.driver.feature.autoassignfilters.editfilter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.domain.model.FilterOption
import com.priravik.driver.widget.palette.DefaultColorPalette

/**
 * The options of an auto-assign filter: each row its name and value (a switch for a Boolean). A tap
 * on a row hands the row view to the option click listener, tagged with the option and the value the
 * tap asks for (a Boolean's switched value; the option's own value otherwise).
 */
class OptionsAdapter : ListAdapter<FilterOption, OptionsAdapter.OptionHolder>(DIFF) {
    var mode: Int = MODE_DEFAULT
    /**
     * Read when a row binds, so a new palette reaches only the rows bound after the change.
     */
    private var palette: DefaultColorPalette = DefaultColorPalette.PALETTE
    private var onOptionClick: ((View) -> Unit)? = null

    val currentItems: List<FilterOption>?
        get() = currentList

    fun setColorPalette(palette: DefaultColorPalette) {
        this.palette = palette
    }

    fun setOnOptionClickListener(listener: (View) -> Unit) {
        onOptionClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_filter_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) = holder.bind(getItem(position))

    inner class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.tvOptionName)
        private val value: TextView = view.findViewById(R.id.tvOptionValue)
        private val switch: SwitchCompat = view.findViewById(R.id.swOptionValue)

        fun bind(option: FilterOption) {
            val isBoolean = option.type == FilterOption.Type.Boolean
            name.text = option.name
            name.setTextColor(palette.nameColor)
            // An empty or null value gets the empty-value color. Only a null value also shows the
            // "not set" text; an empty string shows as empty text.
            value.setTextColor(if (option.value.isNullOrEmpty()) palette.emptyValueColor else palette.valueColor)
            value.text = option.value ?: itemView.context.getString(R.string.edit_filter_option_not_set)
            value.visibility = if (isBoolean) View.GONE else View.VISIBLE
            switch.visibility = if (isBoolean) View.VISIBLE else View.GONE
            // Boolean options hold "1" for on; any other value, null included, shows the switch
            // off.
            switch.isChecked = option.value == "1"
            // The switch ignores taps, so every tap lands on the row's click listener.
            switch.isClickable = false
            // Pairs the option with the value a tap would set. For a Boolean this is the opposite
            // of the current value: "1" gives "0", while "0" or null gives "1". For other types it
            // is the current value, which may be null.
            itemView.tag = option to (if (isBoolean) (if (option.value == "1") "0" else "1") else option.value)
            // The listener is looked up at tap time, so a listener set after binding still
            // applies.
            itemView.setOnClickListener { onOptionClick?.invoke(it) }
        }
    }

    companion object {
        const val MODE_DEFAULT = 0

        private val DIFF = object : DiffUtil.ItemCallback<FilterOption>() {
            // Rows are matched by code, so an option whose value changed rebinds its existing row
            // instead of being treated as a new item.
            override fun areItemsTheSame(oldItem: FilterOption, newItem: FilterOption) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: FilterOption, newItem: FilterOption) = oldItem == newItem
        }
    }
}
