package com.priravik.driver.util

/** Checks of what the driver entered or picked. */
object InputValidator {

    /** A list with at least one entry. */
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** Something was picked. */
    @JvmStatic
    fun isValid(picked: Any?): Boolean = picked != null
}
