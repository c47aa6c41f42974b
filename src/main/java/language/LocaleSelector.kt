package language

import com.priravik.driver.domain.model.settings.Language
import java.util.Locale
import lib.common.core.util.LocaleContext

/** Switches the app to a language: its requests name it from now on, and the screens opened next show it. */
class LocaleSelector {
    fun select(language: Language) {
        val locale = language.toLocale()
        Locale.setDefault(locale)
        LocaleContext.configuration?.setLocale(locale)
    }
}
