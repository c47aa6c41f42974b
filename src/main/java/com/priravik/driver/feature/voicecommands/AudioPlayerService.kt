/*
 * Plays one remote voice-command clip, caching it as an mp3 in the app cache directory. When voice
 * commands are enabled, start2 restarts the service with the clip URL. onStartCommand plays the
 * cached file, or first downloads it on the IO dispatcher. playFile prepares the single
 * MediaPlayer asynchronously; the prepared listener set in onCreate starts playback one second
 * later, and completion stops the service. Coroutines run through featureTracker, which is started
 * in onCreate and stopped in onDestroy before the player is released.
 */
package com.priravik.driver.feature.voicecommands

import android.annotation.TargetApi
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import com.priravik.driver.base.scope.FeatureTracker
import com.priravik.driver.base.scope.createFeatureTracker
import com.priravik.driver.config.AppConfig
import com.priravik.driver.common.AppSoundSettings
import com.priravik.driver.data.network.client.Net
import com.priravik.driver.utils.SearchMapFragmentArgs
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink

class AudioPlayerService : Service() {

    init {
        AppConfig.registerInstance(AudioPlayerService::class.java)
    }

    private val featureTracker: FeatureTracker = createFeatureTracker(this)

    companion object {
        private const val AUDIO_FILE_URL = "audio_file_url"

        @JvmStatic
        fun start2(context: Context, fileUrl: String) {
            if (AppSoundSettings.voiceCommands) {
                context.apply {
                    stopService(Intent(this, AudioPlayerService::class.java))
                    val intent = Intent(this, AudioPlayerService::class.java)
                    intent.putExtra(AUDIO_FILE_URL, fileUrl)
                    startService(intent)
                }
            }
        }
    }

    /**
     * Names the file after toMD5 of the URL, so a later request for the same URL finds the file
     * downloaded before.
     */
    private fun cachePath(fileUrl: String): String {
        val newFileName = SearchMapFragmentArgs.toMD5(fileUrl)
        return cacheDir.absolutePath + "/" + newFileName + ".mp3"
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * One player per service instance, reused for every start command through reset().
     */
    private val player = MediaPlayer()

    override fun onCreate() {
        featureTracker.start()

        player.setOnPreparedListener {
            schedulePlay()
            Unit
        }

        player.setOnCompletionListener {
            stopSelf()
        }
    }

    private fun playFile(path: String) {
        try {
            // reset() returns the player to its idle state, which setDataSource needs when a
            // previous clip was loaded.
            player.reset()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val attributes = AudioAttributes
                        .Builder()
                        .setUsage(AppSoundSettings.audioStream().toAudioUsage())
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                player.setAudioAttributes(attributes)
            } else {
                @Suppress("DEPRECATION")
                player.setAudioStreamType(AppSoundSettings.audioStream())
            }


            player.setDataSource(path)
            // Preparation finishes in the background; playback begins from the prepared listener,
            // not here.
            player.prepareAsync()
            val fullVolume = AppSoundSettings.volume
            player.setVolume(fullVolume, fullVolume)
        } catch (ex: IOException) {
            ex.printStackTrace()
            stopSelf()
        }

    }

    private fun schedulePlay() {
        featureTracker.launch {
            delay(TimeUnit.SECONDS.toMillis(1))
            player.start()
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun Int.toAudioUsage(): Int {
        return when (this) {
            AudioManager.STREAM_MUSIC -> AudioAttributes.USAGE_MEDIA
            AudioManager.STREAM_ALARM -> AudioAttributes.USAGE_ALARM
            AudioManager.STREAM_RING -> AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            AudioManager.STREAM_NOTIFICATION -> AudioAttributes.USAGE_NOTIFICATION
            else -> AudioAttributes.USAGE_NOTIFICATION_RINGTONE
        }
    }

    suspend fun downloadFile(url: String, path: String) = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        val response = Net.getImageClient().newCall(request).execute()

        response.use {
            if (!response.isSuccessful) throw IOException("Unexpected code: ${response.code}!")

            if (response.body == null) {
                throw IOException("Empty response body!")
            }

            // On a failed write the partial file is deleted before rethrowing, so the existence
            // check in onStartCommand does not treat a truncated download as cached.
            return@withContext try {
                File(path).sink().buffer().use { fileSink ->
                    fileSink.writeAll(response.body!!.source())
                }
            } catch (ex: Exception) {
                File(path).delete()
                throw ex
            }
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        intent.run {
            // start2 always sets this extra; an intent without it throws here.
            val url = getStringExtra(AUDIO_FILE_URL)!!
            val fileName = cachePath(url)
            val savedFile = File(fileName)

            if (savedFile.exists()) {
                playFile(fileName)
            } else {
                featureTracker.launch {
                    downloadFile(url, fileName)
                    playFile(fileName)
                }
            }
        }

        // The service is not restarted after being killed, so an interrupted clip is dropped.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        featureTracker.stop()
        player.release()
    }
}
