package app.base

import androidx.appcompat.app.AppCompatDialogFragment

/** The app's dialog fragments: a dialog that outlives configuration changes, shown through the fragment manager. */
open class BaseDialog : AppCompatDialogFragment()
