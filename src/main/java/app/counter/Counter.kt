package app.counter

/** A countdown as a counter observer reports it. */
interface Counter {
    fun isFinished(): Boolean
    fun remainingMillis(): Long
}
