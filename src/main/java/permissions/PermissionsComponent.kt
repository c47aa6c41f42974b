package permissions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Handed out by the application (or the context itself) through [PermissionsComponentProvider]. */
interface PermissionsComponent {
    fun permissionFlow(): PermissionFlow
    fun resourceProvider(): PermissionResources
    fun permissionsTypes(): PermissionsTypes
    fun permissionFlowLauncher(): Lazy<PermissionFlowLauncher>
}

interface PermissionsComponentProvider {
    fun permissionsComponent(): PermissionsComponent
}

/** The state of the permissions wizard. */
interface PermissionFlow

/** The texts and pictures of the permission screens. */
interface PermissionResources

/** Which permissions the app asks for. */
interface PermissionsTypes

/** Opens the permissions wizard; its end comes back through [launcher]. */
interface PermissionFlowLauncher {
    fun launch(launcher: ActivityResultLauncher<Intent>)
}

/** Handed out through [PermissionsDialogComponentProvider]. */
interface PermissionsDialogComponent {
    fun sessionManager(): Lazy<PermissionsDialog>
}

interface PermissionsDialogComponentProvider {
    fun permissionsDialogComponent(): PermissionsDialogComponent
}

/** The dialog that asks the driver to go through the permissions wizard. */
interface PermissionsDialog {
    /** Shows the dialog; the returned function closes it. */
    fun show(
        context: Context,
        isDriver: Boolean,
        onAccept: () -> Unit,
        onDecline: () -> Unit,
        onDismiss: () -> Unit,
    ): () -> Unit
}

/** Handed out through [PermissionsLoggingComponentProvider]. */
interface PermissionsLoggingComponent {
    fun remoteLogger(): RemoteLogger
}

interface PermissionsLoggingComponentProvider {
    fun permissionsLoggingComponent(): PermissionsLoggingComponent
}

/** Sends what happened in the permission flow to the server's log. */
interface RemoteLogger

/** The context's own [PermissionsComponentProvider] first, else its application's. */
fun Context.permissionsComponent(): PermissionsComponent {
    val provider = this as? PermissionsComponentProvider
        ?: applicationContext as? PermissionsComponentProvider
        ?: throw Exception("not found ${PermissionsComponentProvider::class.java}")
    return provider.permissionsComponent()
}

fun Context.permissionsDialogComponent(): PermissionsDialogComponent {
    val provider = this as? PermissionsDialogComponentProvider
        ?: applicationContext as? PermissionsDialogComponentProvider
        ?: throw Exception("not found ${PermissionsDialogComponentProvider::class.java}")
    return provider.permissionsDialogComponent()
}

fun Context.permissionsLoggingComponent(): PermissionsLoggingComponent {
    val provider = this as? PermissionsLoggingComponentProvider
        ?: applicationContext as? PermissionsLoggingComponentProvider
        ?: throw Exception("not found ${PermissionsLoggingComponentProvider::class.java}")
    return provider.permissionsLoggingComponent()
}
