package accountmanager

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The account stored for a phone number, or null. */
class ReadFromAccountManager(private val preferencesStore: PreferencesStore) {
    suspend operator fun invoke(phone: String): AccountData? {
        val stored = preferencesStore.read(accountKey(phone), "")
        val accountId = stored.substringBefore(':').toIntOrNull() ?: return null
        return AccountData(accountId, stored.substringAfter(':'))
    }
}

/** One entry a phone: "accountId:loginCode". */
internal fun accountKey(phone: String) = PreferenceKey.StringKey("account-$phone")
