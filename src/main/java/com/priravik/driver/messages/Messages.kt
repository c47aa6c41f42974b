package com.priravik.driver.messages

import android.view.View
import com.priravik.driver.extensions.SnackbarUtils

/** Shows message at the bottom of the screen this view is on. */
fun View.showMessage(message: String) {
    SnackbarUtils.show(this, message)
}
