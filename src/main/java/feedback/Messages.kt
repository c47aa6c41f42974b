@file:JvmName("MessagesKt")

package feedback

import androidx.fragment.app.Fragment
import com.priravik.driver.common.ui.ToastUtils

/** Tells the driver what went wrong (a long toast). */
fun Fragment.showError(message: String) {
    ToastUtils.show(requireContext(), message, true)
}
