package servertime

/** The server time converter the location checks share, built on first use. */
class TimeModule {
    val timeRelativeServerTime: Lazy<TimeRelativeServerTime> = lazy { TimeRelativeServerTime() }
}
