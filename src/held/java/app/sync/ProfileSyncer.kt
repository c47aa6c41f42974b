/*
 * Refreshes the profile on session sync, based on locale state that is loaded on every call. The
 * first call only stores that state. Later calls refresh when the session is authorized or when
 * the state has changed.
 */
package app.sync

import android.content.Context
import app.listeners.SessionListener
import domain.LocaleProvider
import app.locale.LocaleSource
import app.localestate.LocaleState
import app.refresher.Refresher
import app.refresher.RefresherComponent
import app.session2.Session

/**
 * Обновление профиля, если сессия авторизована или загруженное состояние изменилось.
 * Первый вызов только запоминает состояние.
 */
internal class ProfileSyncer private constructor(
    private val repository: LocaleSource,
    private val refresher: Refresher,
) : SessionListener {

    constructor(context: Context) : this(
        repository = LocaleProvider.from(context).localeSource(),
        refresher = RefresherComponent.from(context).refresherLazy().value,
    )

    private var currentState: LocaleState? = null

    override suspend fun sync(session: Session) {
        if (currentState == null) {
            currentState = repository.load()
        } else {
            val newState = repository.load()
            // Authorized sessions refresh even when the state is unchanged, while an unauthorized
            // session with equal state leaves the stored value as it is.
            if (session.isAuthorized || currentState != newState) {
                currentState = newState
                refresher.refresh()
            }
        }
    }
}
