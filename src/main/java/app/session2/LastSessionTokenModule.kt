package app.session2

import app.core.CoreModule

/** The last session token kept across restarts: the loader and the saver over one store. */
class LastSessionTokenModule(private val coreModule: CoreModule) {
    private val tokenStore by lazy { TokenStore(coreModule.preferencesStore) }

    val sessionTokenLoader: Lazy<SessionTokenLoader> = lazy { SessionTokenLoader(tokenStore) }

    val localSessionTokenSaver: Lazy<LocalSessionTokenSaver> = lazy { LocalSessionTokenSaver(tokenStore) }
}
