package app.display

import android.content.Context
import com.priravik.driver.data.repository.settings.FontScaleRepository

/** The font scale the driver chose for the app's texts (the font scale setting). */
class AuthRequest(private val fontScales: FontScaleRepository) {
    constructor(context: Context) : this(FontScaleRepository(context))

    fun fetch(): FontScale = FontScale(fontScales.getFontScale())

    class FontScale(private val value: Float) {
        fun scale(): Float = value
    }
}
