package gps

/** How much the work needs the device's location: not at all, asked for, or required. */
enum class GpsPolicy { NOT_NEEDED, REQUESTED, REQUIRED }
