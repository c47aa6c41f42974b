package com.priravik.driver.feature.map

import android.os.Bundle

/** The arguments of the alarm's map (graph map): the id of the alarm shown. */
class PanicMapFragmentArgs(val panicId: String?) {

    fun toBundle(): Bundle = Bundle().apply {
        putString("panicId", panicId)
    }

    class Builder {
        private var panicId: String? = null

        fun setPanicId(id: String?): Builder {
            panicId = id
            return this
        }

        fun build(): PanicMapFragmentArgs = PanicMapFragmentArgs(panicId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PanicMapFragmentArgs = PanicMapFragmentArgs(bundle.getString("panicId"))
    }
}
