@file:JvmName("IntentFactory")

package utils

import androidx.fragment.app.Fragment
import com.priravik.driver.common.ui.ToastUtils

/** Shows [text] over the fragment's screen (nothing once the fragment has left its activity). */
fun showText(fragment: Fragment, text: String?) {
    ToastUtils.show(fragment.context, text, false)
}
