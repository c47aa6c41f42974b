@file:JvmName("Clipboards")

package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.priravik.driver.common.ui.ToastUtils

/** Puts [text] on the clipboard under [label] and tells the driver with [toast]. */
fun copyText(context: Context, label: String, text: String, toast: String) {
    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    ToastUtils.show(context, toast, false)
}
