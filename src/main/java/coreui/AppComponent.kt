package coreui

import android.content.Context
import app.driver.status.ConfirmDialogFactory
import app.errors.ErrorHandler
import app.ui.DialogFactory

/** The helpers the app's screens share: picker dialogs and telling the driver about a failure. */
class UiComponent(context: Context) {
    val dialogFactory: DialogFactory = ConfirmDialogFactory()
    val errorHandler: ErrorHandler = ErrorHandler(context.applicationContext)
}

val Context.appComponent: UiComponent
    get() = UiComponent(this)
