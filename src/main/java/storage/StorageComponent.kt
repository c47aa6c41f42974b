package storage

import android.content.Context

/** Handed out by the application (or the context itself) through [StorageComponentProvider]. */
interface StorageComponent {
    fun localStore(): LocalStore
}

interface StorageComponentProvider {
    fun storageComponent(): StorageComponent
}

/** The app's local store. */
interface LocalStore

/** The context's own [StorageComponentProvider] first, else its application's. */
fun Context.storageComponent(): StorageComponent {
    val provider = this as? StorageComponentProvider
        ?: applicationContext as? StorageComponentProvider
        ?: throw Exception("not found ${StorageComponentProvider::class.java}")
    return provider.storageComponent()
}
