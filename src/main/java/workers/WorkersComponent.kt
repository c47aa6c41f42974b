package workers

import android.content.Context

/** Handed out by the application (or the context itself) through [WorkersComponentProvider]. */
interface WorkersComponent {
    fun workerProvider(): WorkerProvider
}

interface WorkersComponentProvider {
    fun workersComponent(): WorkersComponent
}

/** Starts the app's background work. */
interface WorkerProvider

/** The context's own [WorkersComponentProvider] first, else its application's. */
fun Context.workersComponent(): WorkersComponent {
    val provider = this as? WorkersComponentProvider
        ?: applicationContext as? WorkersComponentProvider
        ?: throw Exception("not found ${WorkersComponentProvider::class.java}")
    return provider.workersComponent()
}
