package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

/**
 * Each field maps to its JSON key and stays null when the key is absent. Timer start and end
 * times, and the stopwatch start, are raw Long values.
 */
data class ProgressStatusPanel (
    // Текст статуса
    @SerializedName("StatusText")
    val statusText: String? = null,
    // Иконка статуса
    @SerializedName("StatusIcon")
    val statusIcon: Long? = null,
    // Время начала таймера (Для анимации таймера)
    @SerializedName("TimerStartTime")
    val timerStartTime: Long? = null,
    // Время конца таймера (Для анимации таймера)
    @SerializedName("TimerEndTime")
    val timerEndTime: Long? = null,
    // Статус когда истек таймер
    @SerializedName("TimerExpiredText")
    val timerExpiredText: String? = null,
    // Время старта секундомера
    @SerializedName("StopwatchStartTime")
    val stopwatchStartTime: Long? = null
)
