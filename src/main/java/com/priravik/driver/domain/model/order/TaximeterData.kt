package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

/**
 * Fields map to their JSON keys and stay null when absent. Rates and speeds are Long, and isUrban
 * is a Long flag, not a Boolean. taximeterPrice leaves out waiting time, while
 * taximeterPriceString includes it.
 */
data class TaximeterData(
    /// Расстояние по маршруту для белого цвета текста
    @SerializedName("MilageInfoFmt")
    val milageInfoFmt: List<String>? = null,
    /// Время ожидания для белого цвета текста
    @SerializedName("IdleInfoFmt")
    val idleInfoFmt: List<String>? = null,
    /// Значение счетчика без времени ожидания
    @SerializedName("TaximeterPrice")
    val taximeterPrice: String? = null,
    /// Тариф за 1 минуту времени простоя
    @SerializedName("IdleValue")
    val idleValue: Long? = null,
    /// Тариф за км в городе
    @SerializedName("UrbanValue")
    val urbanValue: Long? = null,
    /// Тариф за км на трассе
    @SerializedName("InterUrbanValue")
    val interUrbanValue: Long? = null,
    /// Рассчитываемый ли тариф (влияет на проезд на трассе)
    @SerializedName("IsUrban")
    val isUrban: Long? = null,
    /// Минимальная городская скорость
    @SerializedName("MinSpeed")
    val minSpeed: Long? = null,
    /// Минимальная скорость вне города
    @SerializedName("MinSpeedInterUrban")
    val minSpeedInterUrban: Long? = null,
    /// Минимальное расстояние, которое нужно проехать
    @SerializedName("TaximeterMinDistance")
    val taximeterMinDistance: Long? = null,
    /// Значение счетчика с учетом времени ожидания
    @SerializedName("TaximeterPriceString")
    val taximeterPriceString: String? = null
)
