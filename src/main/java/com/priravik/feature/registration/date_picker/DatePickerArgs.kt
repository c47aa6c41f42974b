package com.priravik.feature.registration.date_picker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the date picker (graph nav_registration): its title, the form field it picks for (handed back
 * with the day under "date_picker_request"), the day it opens on (milliseconds, -1: today) and the years it offers.
 */
class DatePickerArgs(
    @JvmField val title: String?,
    @JvmField val field: String,
    @JvmField val date: Long,
    @JvmField val minYear: Int,
    @JvmField val maxYear: Int,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("field", field)
        putLong("date", date)
        putInt("minYear", minYear)
        putInt("maxYear", maxYear)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DatePickerArgs {
            bundle.classLoader = DatePickerArgs::class.java.classLoader
            val field = bundle.getString("field") ?: throw IllegalArgumentException("Required argument \"field\" is missing")
            return DatePickerArgs(bundle.getString("title"), field, bundle.getLong("date", -1L),
                bundle.getInt("minYear"), bundle.getInt("maxYear"))
        }
    }
}
