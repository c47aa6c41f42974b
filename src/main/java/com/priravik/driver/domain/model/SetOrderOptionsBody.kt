/*
 * Gson body that wraps the options under the JSON key optionsForSet; create only forwards to the
 * constructor.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class SetOrderOptionsBody(@SerializedName("optionsForSet") val options: List<Option>) {
    companion object {
        fun create(options: List<Option>): SetOrderOptionsBody {
            return SetOrderOptionsBody(options)
        }
    }
}
