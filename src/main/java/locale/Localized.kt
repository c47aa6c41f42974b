package locale

import android.content.Context
import com.priravik.driver.utils.ContextUtils

/** This context with the app's current locale, for texts read from resources outside a screen. */
fun Context.localized(): Context = ContextUtils.wrapContext(this, keepFontScale = true)
