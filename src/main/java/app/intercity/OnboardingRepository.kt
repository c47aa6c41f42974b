/*
 * Reads onboarding content from the "sharedOnboarding" system parameter and tracks which
 * onboarding types have been shown, in one "|"-separated preference string. findShownType only
 * reads the parameter. isTypeShown and markShown share the stored string through storageKey.
 */
package app.intercity

import kotlinx.serialization.decodeFromString
import remote.dto.OnboardingData
import app.preferences.PreferenceDefault
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.serialization.appJson
import app.repository.SystemParameterHolder

class OnboardingRepository(
    private val preferencesStore: PreferencesStore,
    private val getObjectSystemParameter: SystemParameterHolder,
) {
    suspend fun findShownType(type: String?): OnboardingData? {
        val raw = getObjectSystemParameter.getParameterSource().getParameter("sharedOnboarding")?.value
        // A missing parameter or JSON that fails to decode gives null instead of throwing.
        val list = raw
            ?.let { runCatching { appJson.decodeFromString<List<OnboardingData?>>(it) }.getOrNull() }
            ?: return null
        // Null entries never match a non-null type, but a null type matches the first entry whose
        // type is null.
        return list.find { it?.type == type }
    }

    /**
     * An empty stored string short-circuits to false.
     */
    suspend fun isTypeShown(type: String?): Boolean =
        preferencesStore.read(storageKey(), "")
            .takeIf { it.isNotEmpty() }
            ?.split("|")
            ?.any { it == type }
            ?: false

    suspend fun markShown(type: String?) {
        if (type.isNullOrEmpty()) return
        // On an empty store, split yields [""], so marking "a" writes "|a".
        val current = preferencesStore.read(storageKey(), "").split("|")
        if (type in current) return
        val updated = current.toMutableList()
        updated.add(type)
        preferencesStore.write(storageKey(), updated.joinToString("|"))
    }

    companion object {
        // Stored value holds the shown onboarding types separated by "|".
        private fun storageKey() = PreferenceKey.StringKey("onboarding_shown_types")
    }

    /**
     * Uses the same key name as storageKey, so it refers to the same stored value.
     */
    class ShownTypesKey : PreferenceDefault("onboarding_shown_types", storageKey())
}
