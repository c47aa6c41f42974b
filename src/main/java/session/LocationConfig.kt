package session

import model.InPlaceTime

/** How often the app retries getting a location fix and how long it waits between tries. */
data class LocationConfig(val maxRetryCount: Int, val retryInterval: InPlaceTime)
