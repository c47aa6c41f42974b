/*
 * Decides whether an incoming push message should be ignored, from its type, the screen currently
 * marked as visible and the ignore setting in AppConfig. createChecker picks one MessageChecker
 * per message, and when no checker applies both public checks return false. The visible screen is
 * a single static value in the companion. It is set by bindToActivity or bindToFragment and
 * cleared when that owner stops.
 */
package com.priravik.driver.feature.pushmessages

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.priravik.driver.config.AppConfig
import com.priravik.driver.common.AppState
import com.priravik.driver.data.orders.OrderRepository
import com.priravik.remote.dto.push.PushMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageIgnoreController {

    /**
     * Общий интерфейс для классов, проверяющих, нужно ли игнорировать сообщение
     */
    interface MessageChecker {
        suspend fun check(messageData: PushMessage): Boolean
    }

    /**
     * Класс для проверки экранных сообщений
     */
    private inner class ScreenMessageChecker : MessageChecker {

        override suspend fun check(messageData: PushMessage): Boolean {
            // Applies to on-screen messages that match no other type. The message is ignored only
            // while a mission screen is current and the setting is on.
            return currentScreen is PushMessageType.MissionScreen
                    && isSettingEnabled()
        }
    }

    /**
     * Класс для проверки сообщений в чат
     */
    private inner class ChatMessageChecker : MessageChecker {
        override suspend fun check(messageData: PushMessage): Boolean {
            // Copied to a local so the smart cast to ChatScreen holds when reading key.
            val screen = currentScreen
            return screen is PushMessageType.ChatScreen
                    && screen.key == getMessageKey(messageData)
                    && isSettingEnabled()
        }

        /**
         * Builds the key compared with the chat screen's key. A CLI_CHAT message with chatId 42
         * gives -42, while OPER_1 uses chatId unchanged.
         */
        private fun getMessageKey(message: PushMessage): String {
            return when(message.type) {
                "CLI_CHAT" -> "-" + message.chatId
                else -> message.chatId
            }
        }
    }

    /**
     * Класс для проверки оффер сообщений
     */
    inner class OrderOfferMessageChecker: MessageChecker, KoinComponent {
        private val repository: OrderRepository by inject()

        override suspend fun check(messageData: PushMessage) =
            if (repository.hasSelectedOrder()) {
                canShowOfferOnScreen()
            } else {
                canShowOfferOnOtherScreen()
            }

        private fun canShowOfferOnScreen(): Boolean {
            val isInMission = isBlockingDriverState()
            val canShowOfferScreen = currentScreen in listOf(
                    PushMessageType.CameraScreen
            )

            // With an order selected, the message is ignored when the setting is on and the camera
            // screen is current. It is also ignored whenever the driver status is outside the
            // three blocking values.
            return (isSettingEnabled() && canShowOfferScreen)
                    || !isInMission
        }

        private fun canShowOfferOnOtherScreen(): Boolean {
            val canShowOfferScreen = currentScreen in listOf(
                PushMessageType.DriverScreen,
                PushMessageType.OfferScreen,
                PushMessageType.CameraScreen,
                PushMessageType.PausedScreen
            )
            // Without a selected order, four screens qualify. For example, status PAUSED with
            // OfferScreen current and the setting on gives true, and any non-blocking status gives
            // true regardless of screen.
            return (isSettingEnabled() && canShowOfferScreen)
                    || !isBlockingDriverState()
        }

        private fun isBlockingDriverState(): Boolean {
            return AppState.driverStatus in listOf("MISSION_DO", "EMPTY", "PAUSED")
        }
    }

    /**
     * Класс для проверки сообщений, когда открыт экран CameraScreen
     */
    private class CameraScreenMessageChecker : MessageChecker {

        /**
         * Photo review messages are ignored only while the camera screen is current, and the
         * setting is not consulted.
         */
        override suspend fun check(messageData: PushMessage) =
                currentScreen == PushMessageType.CameraScreen
    }

    /**
     * Проверяет, нужно ли игнорировать сообщение при сохранении
     *
     * @return Нужно ли игнорировать данное сообщение
     */
    suspend fun ignoreForSave(messageData: PushMessage) =
            (createChecker(messageData)?.check(messageData) ?: false).and(!messageData.isOnScreen)

    /**
     * Проверяет, нужно ли игнорировать сообщение при показе
     *
     * @return Нужно ли игнорировать данное сообщение
     */
    suspend fun ignoreForShow(messageData: PushMessage) =
            createChecker(messageData)?.check(messageData) ?: false


    /**
     * Order matters: type checks run before isOnScreen, so an on-screen OFFER message still gets
     * the offer checker. Because ignoreForSave also requires !isOnScreen, it is always false for
     * on-screen messages.
     */
    private fun createChecker(messageData: PushMessage) = when {
        messageData.isOfferMessage() -> OrderOfferMessageChecker()
        messageData.isChatMessage() -> ChatMessageChecker()
        messageData.isPhotoReviewMessage() -> CameraScreenMessageChecker()
        messageData.isOnScreen -> ScreenMessageChecker()
        else -> null
    }

    private fun PushMessage.isChatMessage() = type in listOf("CLI_CHAT", "OPER_1")
    private fun PushMessage.isOfferMessage() = type == "OFFER"
    private fun PushMessage.isPhotoReviewMessage() = type == "_PHOTO_REVIEW"

    private fun isSettingEnabled() = AppConfig.isIgnoreMessagesEnabled()

    companion object {
        // Shared by every controller instance, so the last bound screen overwrites any earlier
        // one.
        private var currentScreen: PushMessageType? = null

        private fun observeScreen(lifecycle: Lifecycle, screen: PushMessageType) {
            currentScreen = screen
            lifecycle.addObserver(object: LifecycleObserver {
                // Runs at ON_STOP and removes itself so it fires once. It clears the value only if
                // no other screen was bound meanwhile, so stopping an old screen after a new one
                // started keeps the new one.
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onDestroy() {
                    lifecycle.removeObserver(this)
                    if (currentScreen == screen) {
                        currentScreen = null
                    }
                }
            })
        }

        @JvmStatic
        fun bindToActivity(activity: AppCompatActivity, screen: PushMessageType) {
            observeScreen(activity.lifecycle, screen)
        }

        @JvmStatic
        fun bindToFragment(fragment: Fragment, screen: PushMessageType) {
            observeScreen(fragment.lifecycle, screen)
        }
    }

}
