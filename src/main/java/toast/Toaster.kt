package toast

import android.content.Context
import android.widget.Toast

/** Shows a toast, long or short. Call it on the main thread. */
object Toaster {
    @JvmStatic
    fun show(context: Context, message: String, long: Boolean) {
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
