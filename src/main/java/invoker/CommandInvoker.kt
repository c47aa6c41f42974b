package invoker

/** Runs the screens' server commands; invalidated, it drops what it keeps from earlier answers. */
fun interface CommandInvoker {
    fun invalidate()
}
