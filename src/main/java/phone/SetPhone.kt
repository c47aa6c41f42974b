package phone

import app.preferences.PreferencesStore

/** Keeps the phone number the driver signed in with, for the next silent login. */
class SetPhone(private val preferencesStore: PreferencesStore) {
    suspend operator fun invoke(phone: String) {
        preferencesStore.write(PHONE_KEY, phone)
    }
}
