package com.priravik.driver.app

import android.content.Context
import app.core.CoreModule
import app.driver.status.SoundController
import app.nortabex.NortaBexCache
import app.nortabex.NortaBexChecker
import app.sound2.AudioStreamTypeProvider
import app.sound2.AudioStreamTypeStore
import app.sound2.AudioVolumePreference
import app.sound2.EnabledVibrateStore
import app.sound2.GetSoundUri
import app.sound2.IsCallingStore
import app.sound2.MemoryFlag
import app.sound2.NotificationController
import app.sound2.PlayAlertSound
import app.sound2.SoundCatalog
import app.sound2.SoundEnabledReader
import app.sound2.SoundPlayerHolder
import app.sound2.SoundPlayerUriApplier
import app.sound2.SoundStreamStore
import app.sound2.SoundUriCache
import app.sound2.SoundVolumeStore
import app.sound2.VibrationPreferences
import app.sound2.VibrationStarter
import app.sound2.VolumeProvider
import hy.SoundPlayer
import hy.VibrationController

/** The alert sounds and vibration (SoundController), over the shared preferences and cache stores. */
fun newNotificationController(context: Context, coreModule: CoreModule): NotificationController {
    val cacheStore = coreModule.cacheStore
    val preferencesStore = coreModule.preferencesStore
    val soundPlayer = SoundPlayer(context)
    val vibrationController = VibrationController(context)
    val isCalling = MemoryFlag(IsCallingStore(cacheStore))
    val getSoundUri = GetSoundUri(SoundCatalog(coreModule.appConfiguration, preferencesStore), SoundUriCache())
    val vibrationStarter = VibrationStarter(
        isCalling,
        SoundEnabledReader(VibrationPreferences(preferencesStore), EnabledVibrateStore(cacheStore)),
        vibrationController
    )
    val playAlertSound = PlayAlertSound(
        isCalling,
        getSoundUri,
        AudioStreamTypeProvider(AudioStreamTypeStore(preferencesStore), SoundStreamStore(cacheStore)),
        VolumeProvider(AudioVolumePreference(preferencesStore), SoundVolumeStore(cacheStore)),
        vibrationStarter,
        soundPlayer
    )
    return SoundController(
        playAlertSound,
        SoundPlayerUriApplier(getSoundUri, soundPlayer),
        SoundPlayerHolder(soundPlayer),
        soundPlayer,
        vibrationController,
        vibrationStarter,
        NortaBexChecker(NortaBexCache(cacheStore))
    )
}
