package app.cache

import java.util.concurrent.TimeUnit

/** How long a cached value stays valid. */
sealed class CachePolicy {
    /** Valid for the life of the process. */
    object Default : CachePolicy()

    /** Valid for the given time after it was set; read back as null afterwards. */
    class Timed(val duration: Long, val unit: TimeUnit) : CachePolicy()
}
