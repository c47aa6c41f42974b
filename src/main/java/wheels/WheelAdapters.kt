package wheels

import android.content.Context
import coreui.toPersianDigits
import domain.LocaleProvider
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter

/** The numbers from min to max (days, years), in Persian digits in right-to-left locales. */
class NumericWheelAdapter(context: Context, private var min: Int, private var max: Int, private val locale: LocaleProvider) :
    AbstractWheelTextAdapter(context) {
    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    override fun getItemsCount(): Int = max - min + 1

    override fun getItemText(index: Int): CharSequence = (min + index).toString().let { if (locale.isRtl) it.toPersianDigits() else it }
}

/** The texts of [items] from min to max (the months). */
class StringWheelAdapter(context: Context, private val items: Array<String>, private var min: Int, private var max: Int) :
    AbstractWheelTextAdapter(context) {
    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    override fun getItemsCount(): Int = max - min + 1

    override fun getItemText(index: Int): CharSequence = items[min + index]
}

/** Hours or minutes from min to max in steps of [step], two digits each ("05"). */
class TimeWheelAdapter(context: Context, private var min: Int, private var max: Int, private val locale: LocaleProvider, private val step: Int) :
    AbstractWheelTextAdapter(context) {
    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    override fun getItemsCount(): Int = (max - min) / step + 1

    override fun getItemText(index: Int): CharSequence =
        String.format(locale.locale, "%02d", min + index * step).let { if (locale.isRtl) it.toPersianDigits() else it }
}
