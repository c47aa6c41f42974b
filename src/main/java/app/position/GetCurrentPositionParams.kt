package app.position

/** Builds the driver's current position as order request parameters. */
fun interface GetCurrentPositionParams {
    operator fun invoke(needExpireAddress: Boolean): Map<String, String>
}
