package language

import com.priravik.driver.domain.model.settings.Language
import java.util.Locale

/** The app's language now: the one its texts and requests use. */
class LocaleSource {
    fun getLanguage(): Language = Language.fromLocale(Locale.getDefault())
}
