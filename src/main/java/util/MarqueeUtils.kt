package util

import android.content.Context
import android.provider.Settings

object MarqueeUtils {
    /** Running text keeps running unless the device has its animations switched off. */
    @JvmStatic
    fun shouldRepeatForever(context: Context): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
}
