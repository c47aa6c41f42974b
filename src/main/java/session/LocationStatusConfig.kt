package session

/** When the location status is reported as failing: after a timeout, for the given codes, with a message. */
data class LocationStatusConfig(val timeout: Int?, val codes: List<Int>?, val message: String?)
