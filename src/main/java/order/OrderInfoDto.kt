package order

/** The order's delivery and pickup states; its serializer (CurrentOrderInfoDto) names each state. */
object OrderInfoDto {

    enum class StatusDto {
        UNKNOWN,
        COURIER_SET_PRE,
        DRIVER_SET_PRE,
        COURIER_SET,
        DRIVER_SET,
        COURIER_ORIGIN,
        PICKUP_PACKAGE,
        PACKAGE_TAKEN,
        DELIVERY,
        COURIER_DEST,
        DELIVERY_ATTEMP
    }
}
