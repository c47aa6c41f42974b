package app.badgecount

/** What a badge shows: a count (or a dot without one). */
data class BadgeCount(val kind: Kind, val count: Int) {
    enum class Kind { Count, Dot }
}
