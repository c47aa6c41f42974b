@file:JvmName("Dimensions")

package dimens

import android.content.Context
import kotlin.math.roundToInt

/** [dp] density-independent pixels in the screen's pixels, rounded. */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
