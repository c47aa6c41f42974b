/*
 * Backs a day/month/year picker whose three fields stay between a minimum and a maximum date,
 * working in Gregorian or Persian terms depending on the current language. Each bound getter works
 * out its limit from minDate or maxDate and also writes that limit into uiState. getDay, getMonth
 * and getYear clamp the stored fields against those bounds. The clamp methods turn a field into an
 * offset from its minimum and push it into uiState. uiState stays null until the init coroutine
 * has read the first language value, so every earlier copy call leaves it null.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dates.DateFields
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import language.ObserveCurrentLanguage
import locale.LocaleProvider
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

class CalendarViewModel(
    observeCurrentLanguage: ObserveCurrentLanguage,
) : BaseViewModel() {

    /**
     * Holds the date last committed through setSelectedDate or setTimeZone; calendarInstance reads
     * it, and it is null until one of those runs.
     */
    private val selectedCalendar = MutableLiveData<Calendar?>(null)
    val selectedCalendarLiveData: LiveData<Calendar?> = selectedCalendar

    private var day: Int
    private var month: Int
    private var year: Int
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    private val uiState = MutableLiveData<CalendarUiState>()
    val uiStateLiveData: LiveData<CalendarUiState> = uiState

    /**
     * Its value is null until the first emission, so each reader falls back to
     * LocaleProvider.default().
     */
    val languageState: LiveData<LocaleProvider> = observeCurrentLanguage.observe().asLiveData()

    init {
        // selectedCalendar is still null here, so day and month come from a fresh Gregorian
        // calendar for now.
        day = calendarInstance.get(Calendar.DAY_OF_MONTH)
        month = calendarInstance.get(Calendar.MONTH)
        year = Calendar.getInstance().get(Calendar.YEAR)

        viewModelScope.launch {
            // Suspends until a language is known; in Persian mode the Gregorian fields are
            // replaced with today's Persian date before the first state is built.
            val isPersian = languageState.asFlow().first().isPersian()
            if (isPersian) resetToToday()
            uiState.value = CalendarUiState(
                clampedDay = clampDay(),
                minDay = minDay,
                maxDay = maxDay,
                clampedMonth = clampMonth(),
                minMonth = minMonth,
                maxMonth = maxMonth,
                clampedYear = clampYear(),
                minYear = minYear,
                maxYear = maxYear,
            )
        }
    }

    private val minDay: Int
        get() {
            val localMin = Calendar.getInstance().apply {
                // With no minDate, localMin stays at the current time, so today acts as the
                // minimum.
                minDate?.timeInMillis?.let { timeInMillis = it }
            }
            val result = if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
                CalendarHelper.minDay(getMonth(), getYear(), localMin)
            } else {
                // For example, with minDate 15 March 2024, March 2024 gives 15 and April 2024
                // gives 1.
                if (getYear() == localMin[Calendar.YEAR] && getMonth() == localMin[Calendar.MONTH]) {
                    localMin[Calendar.DAY_OF_MONTH]
                } else {
                    1
                }
            }
            uiState.value = uiState.value?.copy(minDay = result)
            return result
        }

    private val maxDay: Int
        get() {
            val max = maxDate
            val result = if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
                CalendarHelper.maxDay(getMonth(), getYear(), max)
            } else {
                if (max != null && getYear() == max[Calendar.YEAR] && getMonth() == max[Calendar.MONTH]) {
                    max[Calendar.DAY_OF_MONTH]
                } else {
                    // No cap applies, so the month's real length is used, for example 29 for
                    // February 2024.
                    val c = Calendar.getInstance()
                    c[Calendar.YEAR] = getYear()
                    c[Calendar.MONTH] = getMonth()
                    c[Calendar.DAY_OF_MONTH] = 1
                    c.getActualMaximum(Calendar.DAY_OF_MONTH)
                }
            }
            uiState.value = uiState.value?.copy(maxDay = result)
            return result
        }

    private val minMonth: Int
        get() {
            val localMin = Calendar.getInstance().apply {
                minDate?.timeInMillis?.let { timeInMillis = it }
                // Rewrites the Gregorian fields with the Persian year and 0-based month so they
                // compare with the stored Persian fields.
                if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
                    val date = DateFields(this)
                    set(Calendar.YEAR, date.year())
                    set(Calendar.MONTH, date.month() - 1)
                }
            }
            val result =
                if (localMin[Calendar.YEAR] == getYear()) localMin[Calendar.MONTH] else 0
            uiState.value = uiState.value?.copy(minMonth = result)
            return result
        }

    private val maxMonth: Int
        get() {
            // Defaults to December (0-based) unless maxDate falls in the displayed year.
            var result = 11
            val localMax = maxDate
            if (localMax != null) {
                val tempC = Calendar.getInstance()
                tempC.timeInMillis = localMax.timeInMillis
                if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
                    val date = DateFields(tempC)
                    tempC.set(Calendar.YEAR, date.year())
                    tempC.set(Calendar.MONTH, date.month() - 1)
                }
                if (tempC[Calendar.YEAR] == getYear()) {
                    result = tempC[Calendar.MONTH]
                }
            }
            uiState.value = uiState.value?.copy(maxMonth = result)
            return result
        }

    private val minYear: Int
        get() {
            val localMin = Calendar.getInstance().apply {
                minDate?.timeInMillis?.let { timeInMillis = it }
            }
            if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
                localMin.set(Calendar.YEAR, DateFields(localMin).year())
            }
            val result = localMin[Calendar.YEAR]
            uiState.value = uiState.value?.copy(minYear = result)
            return result
        }

    private val maxYear: Int
        get() {
            // Upper bound when no maximum date has been set
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR, 2100)
            maxDate?.timeInMillis?.let { c.timeInMillis = it }
            // Also converts the year-2100 default, so the Persian upper bound is that date's
            // Persian year.
            if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
                c.set(Calendar.YEAR, DateFields(c).year())
            }
            val result = c[Calendar.YEAR]
            uiState.value = uiState.value?.copy(maxYear = result)
            return result
        }

    /**
     * Falls back to a new current-time calendar when nothing has been selected yet.
     */
    private val calendarInstance: Calendar
        get() = selectedCalendar.value ?: Calendar.getInstance()

    fun setSelectedDate(selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        launch {
            // Mutates the held Calendar in place, then assigns it again so observers are notified;
            // months are 0-based here.
            val c = calendarInstance.apply { set(selectedYear, selectedMonth, selectedDay) }
            selectedCalendar.value = c
        }
    }

    fun setDateRange(fromY: Int, fromM: Int, fromD: Int, toY: Int, toM: Int, toD: Int) {
        minDate = Calendar.getInstance().apply { set(fromY, fromM, fromD) }
        maxDate = Calendar.getInstance().apply { set(toY, toM, toD) }
        // Re-clamps the stored day to the new range and, as a side effect, refreshes every bound
        // in uiState.
        getDay()
    }

    fun addDays(i: Int) {
        // i is an offset from the minimum day: with minDay 15, i = 3 stores day 18.
        day = if (minDay > 0) i + minDay else i
        clampDay()
    }

    // Returns the day as an index relative to the allowed minimum
    private fun clampDay(): Int {
        // For example, minDay 15 and day 18 give 3. A day below the minimum is raised to it and
        // gives 0.
        val result = if (minDay > 0) {
            if (minDay > getDay()) {
                day = this.minDay
                0
            } else {
                getDay() - minDay
            }
        } else {
            getDay()
        }
        uiState.value = uiState.value?.copy(clampedDay = result)
        return result
    }

    fun addMonths(i: Int) {
        // As with days, i is an offset from the minimum month. Changing the month shifts the day
        // range, so the day is clamped again.
        month = if (minMonth > 0) i + minMonth else i
        clampMonth()
        clampDay()
    }

    // Returns the month as an index relative to the allowed minimum
    private fun clampMonth(): Int {
        val result = if (minMonth > 0) {
            // A month equal to the minimum also takes this branch, giving offset 0.
            if (minMonth >= getMonth()) {
                month = minMonth
                0
            } else {
                getMonth() - minMonth
            }
        } else {
            getMonth()
        }
        // Recomputes clampedDay as well, because the month just set can change minDay and maxDay.
        uiState.value = uiState.value?.copy(clampedMonth = result, clampedDay = clampDay())
        return result
    }

    fun setTimeZone(zone: TimeZone) {
        launch {
            val c = calendarInstance.apply {
                timeZone = zone
            }
            selectedCalendar.value = c
        }
    }

    fun addYears(i: Int) {
        // i counts from today's year in the active calendar, not from minYear.
        year = getTodayYear() + i
        clampYear()
    }

    private fun clampYear(): Int {
        val result = getYear()
        uiState.value = uiState.value?.copy(clampedYear = result)
        // The order matters: month bounds depend on the year, and day bounds depend on the month.
        clampMonth()
        clampDay()
        return result
    }

    fun refresh() {
        if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
            // Persian fields must be converted to Gregorian before selection; Gregorian fields go
            // through unchanged.
            applyCurrentDate()
        } else {
            setSelectedDate(getYear(), getMonth(), getDay())
        }
    }

    fun getTodayYear(): Int {
        val todayDate = Calendar.getInstance()
        val year = todayDate[Calendar.YEAR]
        return if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
            DateFields(todayDate).year()
        } else {
            year
        }
    }

    private fun resetToToday() {
        if ((languageState.value ?: LocaleProvider.default()).isPersian()) {
            val todayDate = Calendar.getInstance()
            val irCal = DateFields(todayDate)
            day = irCal.day()
            // DateFields months are 1-based, while the fields here use Calendar's 0-based months.
            month = irCal.month() - 1
            year = irCal.year()
        }
    }

    private fun getDay(): Int {
        // The maximum is applied first and the minimum last, so the minimum wins if the bounds
        // cross: maxDay 10, minDay 15 and day 12 give 15.
        day = min(maxDay, day)
        day = max(minDay, day)
        return day
    }

    private fun getMonth(): Int {
        month = min(maxMonth, month)
        month = max(minMonth, month)
        return month
    }

    private fun getYear(): Int {
        year = min(maxYear, year)
        year = max(minYear, year)
        return year
    }

    // Converts the picked date to a Gregorian calendar before selecting it
    private fun applyCurrentDate() {
        // The +1 turns the 0-based month back into the 1-based month that DateFields expects.
        val c = DateFields(getYear(), getMonth() + 1, getDay()).toCalendar()
        setSelectedDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
    }
}
