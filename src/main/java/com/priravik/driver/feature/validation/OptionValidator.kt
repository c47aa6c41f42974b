package com.priravik.driver.feature.validation

import com.priravik.driver.domain.model.Option
import com.priravik.driver.domain.model.OptionType

/** Whether an order option's value fits the option. */
object OptionValidator {

    /**
     * A number option (INTEGER, FLOAT) holds a number within its Min and Max when those are given;
     * an empty value is left to the option's required check. Other types are always valid.
     */
    @JvmStatic
    fun validate(option: Option): Boolean {
        if (option.type != OptionType.INTEGER && option.type != OptionType.FLOAT) return true
        val text = option.value?.takeIf { it.isNotBlank() } ?: return true
        val value = text.replace(',', '.').toDoubleOrNull() ?: return false
        val min = option.minValue?.replace(',', '.')?.toDoubleOrNull()
        val max = option.maxValue?.replace(',', '.')?.toDoubleOrNull()
        return (min == null || value >= min) && (max == null || value <= max)
    }
}
