package logout

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callsign.USER_ID_KEY
import app.logincode.LOGIN_CODE_KEY
import app.password.PASSWORD_KEY
import app.profile.ProfileComponents
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Ends the driver's session: by the driver, forced when the session can't be renewed, or after
 * inactivity. The token is dropped and the app starts over at its launcher, whose splash sends a
 * signed-out driver to sign-in.
 */
class LogoutHolder(context: Context) {
    private val context = context.applicationContext
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 16)

    val events: SharedFlow<Event> get() = _events

    sealed class Event {
        /** The server refused the session for these system problems. */
        data class SystemProblems(val problems: List<*>) : Event()

        /** [logout]: the session is lost and the driver must sign in again; [inProgress]: still working. */
        data class Progress(val logout: Boolean, val inProgress: Boolean) : Event()
    }

    sealed class Reason {
        object ByUser : Reason()
        object Forced : Reason()
        object Inactivity : Reason()
    }

    /** Hands the event to its observers; a lost session ends here. */
    fun post(event: Event) {
        _events.tryEmit(event)
        if (event is Event.SystemProblems || event is Event.Progress && event.logout) {
            logout(null, Reason.Forced)
        }
    }

    /**
     * Drops the session; a driver who logs out, or stayed away too long, also drops what would sign
     * them in again (the phone's lasting login code, the callsign and PIN), so sign-in asks anew.
     */
    fun logout(activity: Activity?, reason: Reason) {
        AppPreferences.get(context).edit().remove("token").apply()
        AppState.isSessionActive = false
        val coreModule = ProfileComponents.getCoreModule(context)
        coreModule.appScope.launch(Dispatchers.Main) {
            if (reason == Reason.ByUser || reason == Reason.Inactivity) {
                val store = coreModule.preferencesStore
                store.write(LOGIN_CODE_KEY, "")
                store.write(USER_ID_KEY, "")
                store.write(PASSWORD_KEY, "")
            }
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: return@launch
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            (activity ?: context).startActivity(launcher)
            activity?.finish()
        }
    }
}
