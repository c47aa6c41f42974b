package app.cache

/** How an entry is kept; every entry so far is kept in memory for the life of the process. */
sealed class CachePolicy {
    object Default : CachePolicy()
}
