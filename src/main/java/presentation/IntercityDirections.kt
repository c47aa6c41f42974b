package presentation

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import kotlinx.coroutines.flow.flow
import model.DirectionNotification

/**
 * The intercity directions screen: the driver's directions, the menu's action (shown while there are directions) and
 * the sheet asking to allow the app's notifications (shown while they are off).
 */
data class IntercityDirectionsState(
    val notifications: Loadable<List<DirectionNotification>> = Loadable.Idle,
    val isMenuItemVisible: Boolean = false,
    val isBottomSheetVisible: Boolean = false,
)

sealed interface IntercityDirectionsMessage {
    sealed interface Ui : IntercityDirectionsMessage {
        object Resumed : Ui
        object ErrorShown : Ui
        object AddDirectionClicked : Ui
        object MenuItemClicked : Ui
        object DialogButtonClicked : Ui
        object DialogDismissed : Ui
        data class NotificationClicked(val notification: DirectionNotification) : Ui
    }

    /** The directions as read, and whether the app's notifications are allowed. */
    data class Loaded(val notifications: List<DirectionNotification>, val notificationsAllowed: Boolean) : IntercityDirectionsMessage
    data class LoadFailed(val error: Exception) : IntercityDirectionsMessage
}

sealed interface IntercityDirectionsNews {
    object NavigateBack : IntercityDirectionsNews
    object OpenNotificationSettings : IntercityDirectionsNews
    /** To the directions' edit (the menu's action). */
    object NavigateWithFade : IntercityDirectionsNews
    /** To a new direction. */
    object NavigateForward : IntercityDirectionsNews
}

/** Where the driver's directions are kept, and whether the app may show notifications. */
interface IntercityDirectionsSource {
    fun directions(): List<DirectionNotification>
    fun save(directions: List<DirectionNotification>)
    fun notificationsAllowed(): Boolean
}

/**
 * Each resume reads the directions again and whether notifications are allowed; while they are not, the sheet asks to
 * allow them: its button opens the settings, closing it leaves the screen. A tap on a direction switches it on or off.
 */
class IntercityDirectionsReducer(
    private val source: IntercityDirectionsSource,
) : Reducer<IntercityDirectionsState, IntercityDirectionsMessage, IntercityDirectionsNews> {

    override fun reduce(
        state: IntercityDirectionsState,
        msg: IntercityDirectionsMessage,
    ): Next<IntercityDirectionsState, IntercityDirectionsMessage, IntercityDirectionsNews> = when (msg) {
        IntercityDirectionsMessage.Ui.Resumed -> Next(
            state.copy(notifications = Loadable.Loading(state.notifications.data)),
            effects = listOf(Effect {
                flow {
                    emit(
                        try {
                            IntercityDirectionsMessage.Loaded(source.directions(), source.notificationsAllowed())
                        } catch (e: Exception) {
                            IntercityDirectionsMessage.LoadFailed(e)
                        }
                    )
                }
            }),
        )
        is IntercityDirectionsMessage.Loaded -> Next(
            state.copy(
                notifications = Loadable.Success(msg.notifications),
                isMenuItemVisible = msg.notifications.isNotEmpty(),
                isBottomSheetVisible = !msg.notificationsAllowed,
            )
        )
        is IntercityDirectionsMessage.LoadFailed ->
            Next(state.copy(notifications = Loadable.Failure(msg.error, state.notifications.data)))
        IntercityDirectionsMessage.Ui.ErrorShown ->
            Next(state.copy(notifications = Loadable.Success(state.notifications.data ?: emptyList())))
        IntercityDirectionsMessage.Ui.AddDirectionClicked -> Next(state, news = listOf(IntercityDirectionsNews.NavigateForward))
        IntercityDirectionsMessage.Ui.MenuItemClicked -> Next(state, news = listOf(IntercityDirectionsNews.NavigateWithFade))
        IntercityDirectionsMessage.Ui.DialogButtonClicked ->
            Next(state.copy(isBottomSheetVisible = false), news = listOf(IntercityDirectionsNews.OpenNotificationSettings))
        IntercityDirectionsMessage.Ui.DialogDismissed ->
            Next(state.copy(isBottomSheetVisible = false), news = listOf(IntercityDirectionsNews.NavigateBack))
        is IntercityDirectionsMessage.Ui.NotificationClicked -> {
            val list = state.notifications.data ?: emptyList()
            val switched = list.map { if (it.id == msg.notification.id) it.copy(isEnabled = !it.isEnabled) else it }
            source.save(switched)
            Next(state.copy(notifications = Loadable.Success(switched)))
        }
    }
}

/** The driver's directions kept on the device (no request of the app reads or writes them). */
class LocalIntercityDirectionsSource(context: Context) : IntercityDirectionsSource {
    private val appContext = context.applicationContext
    private val preferences = appContext.getSharedPreferences("intercity_directions", Context.MODE_PRIVATE)

    override fun directions(): List<DirectionNotification> {
        val json = preferences.getString(KEY, null) ?: return emptyList()
        return app.serialization.appJson.decodeFromString(kotlinx.serialization.builtins.ListSerializer(DirectionNotification.serializer()), json)
    }

    override fun save(directions: List<DirectionNotification>) {
        preferences.edit().putString(
            KEY,
            app.serialization.appJson.encodeToString(kotlinx.serialization.builtins.ListSerializer(DirectionNotification.serializer()), directions),
        ).apply()
    }

    override fun notificationsAllowed(): Boolean = NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    private companion object {
        const val KEY = "directions"
    }
}

object IntercityDirectionsStoreFactory {
    /** A new store for the screen, reading the directions kept on the device. */
    @JvmStatic
    fun create(fragment: Fragment): Store<IntercityDirectionsState, IntercityDirectionsMessage, IntercityDirectionsNews> =
        Store(IntercityDirectionsState(), IntercityDirectionsReducer(LocalIntercityDirectionsSource(fragment.requireContext())))
}
