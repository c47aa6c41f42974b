package com.priravik.feature.registration.date_picker

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

/**
 * The day the wheels show: it opens on the arguments' day (today when none, kept within the offered years); a day
 * past the end of a newly picked month becomes that month's last day.
 */
class DatePickerViewModel(private val args: DatePickerArgs) : ViewModel() {

    /** [month] counts from 0; [daysInMonth] is the day wheel's length. */
    data class DateState(val day: Int, val month: Int, val year: Int, val daysInMonth: Int, val minYear: Int, val maxYear: Int)

    private val mutableState: MutableStateFlow<DateState>

    val state: StateFlow<DateState>

    init {
        val calendar = Calendar.getInstance()
        if (args.date >= 0) calendar.timeInMillis = args.date
        val year = calendar.get(Calendar.YEAR).coerceIn(args.minYear, args.maxYear)
        mutableState = MutableStateFlow(
            dateOf(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), year)
        )
        state = mutableState
    }

    fun onDayChanged(index: Int) = update(day = index + 1)

    fun onMonthChanged(index: Int) = update(month = index)

    fun onYearChanged(index: Int) = update(year = args.minYear + index)

    /** The shown day at midnight, in milliseconds. */
    fun selectedDate(): Long {
        val s = mutableState.value
        return Calendar.getInstance().apply {
            clear()
            set(s.year, s.month, s.day)
        }.timeInMillis
    }

    private fun update(day: Int = mutableState.value.day, month: Int = mutableState.value.month, year: Int = mutableState.value.year) {
        mutableState.value = dateOf(day, month, year)
    }

    private fun dateOf(day: Int, month: Int, year: Int): DateState {
        val days = Calendar.getInstance().apply {
            clear()
            set(year, month, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        return DateState(day.coerceIn(1, days), month, year, days, args.minYear, args.maxYear)
    }
}
