/*
 * Builds a Context whose configuration carries the stored font scale and locale. applyLocale
 * blocks on two suspend loaders, each turning any failure except cancellation into a fallback
 * value. It then copies the base configuration, applies both values and also sets the process-wide
 * Locale and LocaleList defaults.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import fontscale.AuthProvider
import fontscale.FontScale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import language.holderFor
import localization.LocaleProvider
import java.util.Locale

object AppLocaleHelper {

    /**
     * Holds the Configuration from the most recent applyLocale call, and each call replaces it;
     * reading it before any call throws UninitializedPropertyAccessException.
     */
    lateinit var configuration: Configuration

    /**
     * Wraps the provided context with locale overrides.
     */
    @JvmStatic
    fun wrapWithLocale(context: Context): Context = applyLocale(context)

    /**
     * With authFontScale false, the font scale loader returns its fallback without creating an
     * AuthProvider. runBlocking lets non-suspending callers use this method, but it holds the
     * calling thread until both loads finish.
     */
    @JvmStatic
    fun applyLocale(baseContext: Context, authFontScale: Boolean = true): Context {
        val fontScale: FontScale
        val locale: Locale
        // Blocks the caller until the font scale and locale preferences are loaded
        runBlocking {
            fontScale = loadFontScalePreference(baseContext, authFontScale)
            locale = loadLocalePreference(baseContext).locale()
        }

        val currentConfiguration = baseContext.resources.configuration
        configuration = Configuration(currentConfiguration)
        configuration.fontScale = fontScale.scale()
        Locale.setDefault(locale)
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        return baseContext.createConfigurationContext(configuration)
    }

    private suspend fun loadLocalePreference(context: Context): LocaleProvider {
        val source = holderFor(context).source()
        return try {
            source.load()
        } catch (error: CancellationException) {
            // Rethrowing cancellation keeps a cancelled load from being turned into the fallback
            // locale.
            throw error
        } catch (_: Throwable) {
            LocaleProvider.fallback()
        }
    }

    private suspend fun loadFontScalePreference(
        context: Context,
        authFontScale: Boolean
    ): FontScale {
        if (!authFontScale) {
            return FontScale.fallback()
        }
        val source = AuthProvider
            .create(context)
            .source
            .value
        return try {
            source.authenticate()
        } catch (error: CancellationException) {
            throw error
        } catch (_: Throwable) {
            FontScale.fallback()
        }
    }

}
