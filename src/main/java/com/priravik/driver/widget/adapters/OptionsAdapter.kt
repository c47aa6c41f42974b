/*
 * Binds each option of an order to one reused row layout holding a name, a checkbox, a text field,
 * a spinner and a plain text view, and shows only the one that the option's type and the display
 * mode call for. The input listeners are fitted once per holder and write into whichever option
 * the holder currently points at, so bind must detach that option before filling the views and
 * reattach it afterwards.
 */
package com.priravik.driver.widget.adapters

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.Option
import com.priravik.driver.domain.model.OptionType
import com.priravik.driver.feature.qrcode.BarcodeScannerActivity
import com.priravik.driver.util.hide
import com.priravik.driver.util.onTextChanged
import com.priravik.driver.util.show
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.display.OptionsDisplayMode

/**
 * The options of an order, one row each by its type: a switch (TOGGLE, "1"/"0"), a text or number
 * field (EDITABLE, INTEGER, FLOAT), a pick from its values (SELECTABLE); in EDIT mode the driver
 * changes the values that are not read-only, the rows write them back into the options. Otherwise
 * the values are shown, sums through the formatter.
 */
class OptionsAdapter : ItemAdapter<Option, OptionsAdapter.OptionHolder>() {

    /**
     * Read at each bind; null counts as not EDIT, so every row then shows plain text.
     */
    var displayMode: OptionsDisplayMode? = null

    /**
     * Null leaves INTEGER and FLOAT values shown as stored.
     */
    var formatter: ((String) -> String)? = null

    init {
        setViewHolderFactory { parent ->
            OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_option_edit, parent, false))
        }
    }

    /**
     * Using the option's type number as the view type keeps each type's holders in their own
     * recycling pool; a missing list gives the UNKNOWN number.
     */
    override fun getItemViewType(position: Int): Int = (items?.get(position)?.type ?: OptionType.UNKNOWN).number

    inner class OptionHolder(view: View) : ItemViewHolder<Option>(view) {
        private val name: TextView = view.findViewById(R.id.optionName)
        private val toggle: CheckBox = view.findViewById(R.id.optionToggle)
        private val field: EditText = view.findViewById(R.id.optionValue)
        private val list: Spinner = view.findViewById(R.id.optionList)
        private val valueText: TextView = view.findViewById(R.id.optionText)
        private var option: Option? = null

        init {
            toggle.setOnCheckedChangeListener { _, checked -> option?.value = if (checked) "1" else "0" }
            field.onTextChanged { text -> option?.value = text }
            list.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A position past the end of the values list writes null.
                    option?.let { it.value = it.valueList?.getOrNull(position) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }

        override fun bind(item: Option) {
            // Cleared first so that the setChecked, setText and setSelection calls below fire the
            // listeners with no option to write into, which leaves the stored value untouched.
            option = null
            itemView.tag = item
            name.text = item.name
            // an option the order's receipts fill: its row opens the QR scanner (request 234, the screen sends the code)
            itemView.setOnClickListener(if (item.canFillReceipts) View.OnClickListener { BarcodeScannerActivity.Companion.start(it.context) } else null)
            // Set after the listener because setOnClickListener with a listener turns clickable
            // on, while passing null leaves it as it was, so a recycled row would otherwise stay
            // clickable.
            itemView.isClickable = item.canFillReceipts
            val editable = displayMode == OptionsDisplayMode.EDIT && item.isNotReadOnly
            // All four are hidden and exactly one is shown again, so a recycled row of another
            // type keeps none of its old views.
            listOf<View>(toggle, field, list, valueText).forEach { it.hide() }
            when {
                !editable -> {
                    // Shows the stored value; a null value leaves the text empty, and any type
                    // other than INTEGER and FLOAT, such as a TOGGLE's "1", appears as stored.
                    valueText.text = item.value?.let { if (item.type == OptionType.FLOAT || item.type == OptionType.INTEGER) formatter?.invoke(it) ?: it else it }
                    valueText.show()
                }
                item.type == OptionType.TOGGLE -> {
                    toggle.isChecked = item.value == "1"
                    toggle.show()
                }
                item.type == OptionType.SELECTABLE -> {
                    val values = item.valueList.orEmpty()
                    list.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, values)
                    // A value missing from the list, or null, gives index -1, which falls back to
                    // the first entry.
                    list.setSelection(values.indexOf(item.value).coerceAtLeast(0))
                    list.show()
                }
                else -> {
                    field.inputType = when (item.type) {
                        OptionType.INTEGER -> InputType.TYPE_CLASS_NUMBER
                        OptionType.FLOAT -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    field.hint = item.hint
                    field.setText(item.value)
                    field.show()
                }
            }
            option = item
        }
    }
}
