package com.priravik.driver.feature.optionsEdit

import android.content.Context
import com.priravik.driver.domain.model.Option

/** The order options screen as its presenter sees it. */
interface OptionsEditView {
    fun getOrderId(): Long

    /** What the options are edited for: "delivery", or "default". */
    fun getOrderAction(): String

    fun showOptions(options: List<Option>)

    /** A message; the screen may be used again. */
    fun showError(message: String)

    fun onError(e: Exception)

    fun finish()

    /** Where its requests run. */
    fun getContext(): Context
}
