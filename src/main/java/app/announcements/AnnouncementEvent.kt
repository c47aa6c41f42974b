package app.announcements

/** What the announcement store's loader and handler report to its reducer. */
sealed class AnnouncementEvent {
    /** The steps of one announcement load. */
    sealed class Action : AnnouncementEvent() {
        object Started : Action()

        data class Succeeded(val data: Any?) : Action()

        data class Failed(val error: Throwable) : Action()
    }

    sealed class StatusChange : AnnouncementEvent() {
        /** Back to Loaded, keeping whatever data is held. */
        object Reset : StatusChange()
    }
}
