package app.analytics

/** Tracks the event [name] with the parameters [fill] puts into its [AnalyticsParams]. */
inline fun AnalyticsTracker.trackEvent(name: String, fill: (AnalyticsParams) -> Unit) {
    track(name, AnalyticsParams().also(fill))
}
