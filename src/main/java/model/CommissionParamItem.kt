package model

/** A choice of the driver's commission: a row of the screen that changes it, selected when it is the driver's choice. */
sealed class CommissionParamItem {
    abstract val id: Long
    abstract val title: String
    abstract val isSelected: Boolean

    /** A commission tariff. */
    data class Tariff(
        override val id: Long,
        override val title: String,
        override val isSelected: Boolean,
    ) : CommissionParamItem()

    /** A driver with a car (the subtitle), whose commission the driver works under. */
    data class DriverAuto(
        override val id: Long,
        override val title: String,
        val subtitle: String,
        override val isSelected: Boolean,
    ) : CommissionParamItem()
}

/** The commission tariffs the driver may choose from; [currentId] is the one the server has for the driver. */
data class TariffParams(val items: List<CommissionParamItem.Tariff>, val currentId: Long?)

/** The driver-car pairs the driver may choose from; [currentId] is the one the server has for the driver. */
data class DriverAutoParams(val items: List<CommissionParamItem.DriverAuto>, val currentId: Long?)
