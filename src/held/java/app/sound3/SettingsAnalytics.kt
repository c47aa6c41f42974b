/*
 * Turns settings-screen events into analytics calls. transform keeps only SettingsEvent values
 * from the incoming command flow. For each one it sends one or two events through
 * AnalyticsTracker, then maps the event to an empty flow, so the returned flow never emits
 * anything. Dialog events share one shape: "wNotification" when a dialog is shown and
 * "bNotification" with a "button" field when the user answers it, both tagged with a dialog "code"
 * and the channel "LocalDialog". Choices that change a setting add a second event carrying the
 * chosen value, and UserInfoAnalytics is only asked to refresh when the volume lands exactly on
 * either end of its range.
 */
package app.sound3

import app.analytics.AnalyticsTracker
import analytics.trackJson
import app.sound2.SoundType
import app.sound3.SettingsFeature.SettingsEvent
import chat.ContactingMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import app.userinfo.UserInfoAnalytics
import util.toAnalyticsValue

/**
 * Keeps no state of its own: every branch reports through analyticsTracker, and userInfoAnalytics
 * is used only by the volume branch.
 */
class SettingsAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val userInfoAnalytics: UserInfoAnalytics
) : CommandTransform {
    /**
     * Tracking runs inside the flatMapLatest lambda, so it happens as each SettingsEvent arrives
     * from upstream, on the collector's coroutine, and nothing is tracked until the returned flow
     * is collected. Commands of other types are dropped by filterIsInstance and produce no
     * analytics. Because every branch ends in emptyFlow, flatMapLatest never has a running inner
     * flow to cancel when the next event arrives, and the result completes only when the input
     * does.
     */
    override fun transform(commands: Flow<Any>): Flow<Any> = commands.filterIsInstance<SettingsEvent>().flatMapLatest { command ->
        when (command) {
            is SettingsEvent.ConfigRequested -> analyticsTracker.track("pConfig")
            is SettingsEvent.FeatureSelected -> when (command.feature) {
                // Each listed key maps to one plain track call with no parameters. Keys not listed
                // here reach the else branch and send nothing, so a new FeatureKey stays silent
                // until it gets a line.
                FeatureKey.Region -> analyticsTracker.track("bCity")
                FeatureKey.AudioStream -> analyticsTracker.track("bAudioExit")
                FeatureKey.Volume -> analyticsTracker.track("bVolume")
                FeatureKey.Ringtones -> analyticsTracker.track("bRington")
                FeatureKey.Permissions -> analyticsTracker.track("bSystemPermissions")
                FeatureKey.AddressInChat -> analyticsTracker.track("bChatting")
                FeatureKey.FontScale -> analyticsTracker.track("bTextSize")
                FeatureKey.Language -> analyticsTracker.track("bLang")
                FeatureKey.OfflineMaps -> analyticsTracker.track("bConfigOfflineMap")
                FeatureKey.Navigator -> analyticsTracker.track("bNavigator")
                else -> Unit
            }
            is SettingsEvent.SoundFeatureToggled -> {
                // UsedOfflineMaps is reported here, before the when. Since it has no branch below,
                // it then reaches else, so every toggle sends at most one event.
                if (command.feature == FeatureKey.UsedOfflineMaps) analyticsTracker.track("bConfigOfflineMapUse")
                when (command.feature) {
                    // Each toggle sends its own event name with "st" taken from enabled through
                    // toAnalyticsValue. Turning Vibration on and then off therefore yields two
                    // cVibration events that differ only in st.
                    FeatureKey.Vibration -> analyticsTracker.trackJson("cVibration") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.VoiceCommands -> analyticsTracker.trackJson("cResponseWithVoice") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.ConfirmOrderActions -> analyticsTracker.trackJson("cButtonAction") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.KeepScreen -> analyticsTracker.trackJson("cIlluminat") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.AlarmButton -> analyticsTracker.trackJson("cAlarm") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.AppWidget -> analyticsTracker.trackJson("cWidget") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.ScreenShimmer -> analyticsTracker.trackJson("cScreenFlicker") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.NightTheme -> analyticsTracker.trackJson("cNightScreen") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.NightThemeButton -> analyticsTracker.trackJson("cButtonDay") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.AutoChangeThemeButton -> analyticsTracker.trackJson("cAutoScreen") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.CompactOrders -> analyticsTracker.trackJson("cCompactView") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.ZoomButtons -> analyticsTracker.trackJson("cButtonScale") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.AutoAcceptNextOrder -> analyticsTracker.trackJson("\u0441OrderRequestChainAutoAssign") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    FeatureKey.AutoAcceptAssignedOrder -> analyticsTracker.trackJson("cOrderAutoAssign") {
                        "st" to command.enabled.toAnalyticsValue()
                    }
                    else -> null
                }
            }
            is SettingsEvent.NotificationShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_CONFIRM_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.LanguageChanged -> {
                // The retry flag only chooses the button and dialog code of the first event: RETRY
                // with the retry code, or ACCEPT with the plain code. The cLang event below is
                // sent after it either way.
                if (command.isRetry) {
                    analyticsTracker.trackJson("bNotification") {
                        "button" to "RETRY"
                        "code" to "SETTINGS_CONFIRM_RETRY_SELECT_LANGUAGE"
                        "channel" to "LocalDialog"
                    }
                } else {
                    // This uses the same event name as the retry path, so only the button and code
                    // values tell the two answers apart.
                    analyticsTracker.trackJson("bNotification") {
                        "button" to "ACCEPT"
                        "code" to "SETTINGS_CONFIRM_SELECT_LANGUAGE"
                        "channel" to "LocalDialog"
                    }
                }
                // Records the chosen language by its code. This happens once per LanguageChanged,
                // whichever dialog confirmed it.
                analyticsTracker.trackJson("cLang") {
                    "id" to command.language.code
                }
            }
            is SettingsEvent.NotificationDismissed -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_CONFIRM_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.RetryLanguageConfirmed -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_CONFIRM_RETRY_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.CancelRetryLanguage -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_CONFIRM_RETRY_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.NavigatorShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_SELECT_NAVIGATOR"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.NavigatorCancelled -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_SELECT_NAVIGATOR"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.NavigatorSelected -> {
                // A null navigator and a navigator whose id is null are treated alike. Both give
                // NOT_SELECTED here and "0" as the cNavigator id below.
                analyticsTracker.trackJson("bNotification") {
                    "button" to if (command.navigator?.id == null) "NOT_SELECTED" else "NAVIGATOR"
                    "code" to "SETTINGS_SELECT_NAVIGATOR"
                    "channel" to "LocalDialog"
                }
                // Sent after the button event, so a consumer sees the dialog answer before the
                // recorded choice. The id falls back to "0" whenever no id is available.
                analyticsTracker.trackJson("cNavigator") {
                    "id" to (command.navigator?.id ?: "0")
                }
            }
            is SettingsEvent.AudioOutputSelected -> {
                // This when is used as a value, so it must cover every SoundType. Adding a
                // constant to SoundType stops this from compiling until it gets a label here and
                // an id in the mapping below.
                analyticsTracker.trackJson("bNotification") {
                    "button" to when (command.soundType) {
                        SoundType.RingtoneSoundType -> "RING"
                        SoundType.AlarmSoundType -> "ALARM"
                        SoundType.NotificationSoundType -> "NOTIFICATION"
                        SoundType.MusicSoundType -> "MULTIMEDIA"
                    }
                    "code" to "SETTINGS_SELECT_AUDIO_OUTPUT"
                    "channel" to "LocalDialog"
                }
                // The id differs from the button label. RingtoneSoundType is sent as "0" and the
                // others as lowercase words; for example, AlarmSoundType gives button ALARM and id
                // alarm.
                analyticsTracker.trackJson("cAudioExit") {
                    "id" to when (command.soundType) {
                        SoundType.RingtoneSoundType -> "0"
                        SoundType.AlarmSoundType -> "alarm"
                        SoundType.NotificationSoundType -> "notification"
                        SoundType.MusicSoundType -> "multimedia"
                    }
                }
            }
            is SettingsEvent.AudioOutputCancelled -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_SELECT_AUDIO_OUTPUT"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.AudioOutputShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_SELECT_AUDIO_OUTPUT"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.VolumeChanged -> {
                // toInt truncates toward zero, so a volume of 57.9f is sent as vol 57.
                analyticsTracker.trackJson("cVolume") {
                    "vol" to command.volume.toInt()
                }
                // Volume at either end of the range also updates the user info analytics
                if (command.volume == 0f || command.volume == 100f) {
                    // Only exact 0f or 100f reach this call. A volume of 99.9f is sent as vol 99
                    // without a refresh.
                    userInfoAnalytics.refresh()
                }
            }
            is SettingsEvent.CustomSoundsConfirmed -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_CONFIRM_SET_CUSTOM_SOUNDS"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.CustomSoundsCancelled -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_CONFIRM_SET_CUSTOM_SOUNDS"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.RingtoneConfirmed -> {
                // The CONTINUE answer to the custom-sounds dialog is recorded first, then the
                // separate bRingtonOk event, so one confirmation yields two events.
                analyticsTracker.trackJson("bNotification") {
                    "button" to "CONTINUE"
                    "code" to "SETTINGS_CONFIRM_SET_CUSTOM_SOUNDS"
                    "channel" to "LocalDialog"
                }
                analyticsTracker.track("bRingtonOk")
            }
            is SettingsEvent.ContactingMethodShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_CHAT_CONTACTING_METHOD"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.ContactingMethodCancelled -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_CHAT_CONTACTING_METHOD"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.ContactingMethodSelected -> {
                // This is exhaustive like the SoundType mapping above, so a new ContactingMethod
                // constant must get a label here and an id below. Note the labels differ from the
                // constant names: ASK is REMEMBER and CALLSIGN is LOGIN.
                analyticsTracker.trackJson("bNotification") {
                    "button" to when (command.method) {
                        ContactingMethod.ASK -> "REMEMBER"
                        ContactingMethod.NICKNAME -> "NAME"
                        ContactingMethod.CALLSIGN -> "LOGIN"
                        ContactingMethod.DISABLE -> "DISABLE"
                    }
                    "code" to "SETTINGS_CHAT_CONTACTING_METHOD"
                    "channel" to "LocalDialog"
                }
                // ASK is sent as id "0", as RingtoneSoundType is in the audio branch, while the
                // other methods use lowercase names.
                analyticsTracker.trackJson("cChatting") {
                    "id" to when (command.method) {
                        ContactingMethod.ASK -> "0"
                        ContactingMethod.NICKNAME -> "nickname"
                        ContactingMethod.CALLSIGN -> "callsign"
                        ContactingMethod.DISABLE -> "disable"
                    }
                }
            }
            is SettingsEvent.OfflineMapNotFound -> {
                // A missing offline map yields the usual dialog-shown event and then a second
                // event whose "p" field is set to config.
                analyticsTracker.trackJson("wNotification") {
                    "code" to "SETTINGS_OFFLINE_MAP_NOT_FOUND"
                    "channel" to "LocalDialog"
                }
                analyticsTracker.trackJson("wConfigOfflineMapNo") {
                    "p" to "config"
                }
            }
            is SettingsEvent.OfflineMapUnderstood -> analyticsTracker.trackJson("bNotification") {
                "button" to "UNDERSTAND"
                "code" to "SETTINGS_OFFLINE_MAP_NOT_FOUND"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.OfflineMapStateChanged -> analyticsTracker.trackJson("cConfigOfflineMapUse") {
                "st" to command.enabled.toAnalyticsValue()
            }
            is SettingsEvent.PanicConfirmShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_CONFIRM_SHOW_PANIC"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.PanicUnderstood -> analyticsTracker.trackJson("bNotification") {
                "button" to "UNDERSTAND"
                "code" to "SETTINGS_CONFIRM_SHOW_PANIC"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.PanicCancelled -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_CONFIRM_SHOW_PANIC"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.SoundDisableShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_REMIND_DISABLE_SOUND"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.SoundUnderstood -> analyticsTracker.trackJson("bNotification") {
                "button" to "UNDERSTAND"
                "code" to "SETTINGS_REMIND_DISABLE_SOUND"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.LanguageSelectShown -> analyticsTracker.trackJson("wNotification") {
                "code" to "SETTINGS_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.LanguageButtonPressed -> analyticsTracker.trackJson("bNotification") {
                "button" to "LANGUAGE"
                "code" to "SETTINGS_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
            is SettingsEvent.LanguageCancelled -> analyticsTracker.trackJson("bNotification") {
                "button" to "CANCEL"
                "code" to "SETTINGS_SELECT_LANGUAGE"
                "channel" to "LocalDialog"
            }
        }
        // Tracking only; nothing is emitted downstream
        emptyFlow()
    }
}
