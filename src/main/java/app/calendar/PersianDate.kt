package app.calendar

import java.util.Calendar

/** The day of the Persian (solar Hijri) calendar that falls on the Gregorian date of [calendar], in its own zone. */
class PersianDate(calendar: Calendar) {
    /** 1 (Farvardin) to 12 (Esfand). */
    val month: Int
    val day: Int

    init {
        val gy = calendar.get(Calendar.YEAR)
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DAY_OF_MONTH)
        val daysBeforeMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val leapYear = if (gm > 2) gy + 1 else gy
        // Days since the Persian epoch, then whole 33-year and 4-year cycles off it.
        var days = 355666 + 365 * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400 + gd + daysBeforeMonth[gm - 1]
        days %= 12053
        days %= 1461
        if (days > 365) days = (days - 1) % 365
        // The first six months have 31 days, the next five 30, Esfand 29 or 30.
        if (days < 186) {
            month = 1 + days / 31
            day = 1 + days % 31
        } else {
            month = 7 + (days - 186) / 30
            day = 1 + (days - 186) % 30
        }
    }
}
