package accountmanager

import app.preferences.PreferencesStore

/** Stores the account a phone number signed in to, for a later recovery. */
class WriteInAccountManager(private val preferencesStore: PreferencesStore) {
    suspend operator fun invoke(phone: String, account: AccountData) {
        preferencesStore.write(accountKey(phone), "${account.accountId}:${account.loginCode}")
    }
}
