/*
 * Plays a sound from a URL through one reused MediaPlayer, first downloading the audio into the
 * app cache directory when no usable cached copy exists. Each public call launches a coroutine in
 * this object's own scope and does its work while holding one mutex, so play, release and stop run
 * one at a time. Exceptions from these coroutines are only logged.
 */
package hy

import android.content.Context
import android.media.MediaPlayer
import app.sound2.SoundType
import kotlinx.coroutines.*
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import image.ImageSource
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.sink
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class SoundPlayer2(
    private val context: Context,
    private val okHttp: OkHttpClient
) : CoroutineScope {

    private var player: MediaPlayer? = null

    class SoundExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception)
        }
    }

    private val supervisorJob = SupervisorJob()
    private val exceptionHandler = SoundExceptionHandler()
    /**
     * The SupervisorJob stops a failed call, such as a failed download, from cancelling the scope
     * and later calls.
     */
    override val coroutineContext: CoroutineContext = supervisorJob + Dispatchers.Default + exceptionHandler

    private val mutex = Mutex()

    private fun tempFileFor(link: ImageSource): File {
        // The name is the MD5 hex of the URL, so one URL always maps to the same pair of temp and
        // cache files.
        return File(context.cacheDir.absolutePath + "/tmp-" + link.url.encodeUtf8().md5().hex() + ".mp3")
    }

    private fun cacheFileFor(link: ImageSource): File {
        return File(context.cacheDir.absolutePath + "/" + link.url.encodeUtf8().md5().hex() + ".mp3")
    }

    // Downloads into the temp file first, then copies it to the cache file.
    private suspend fun download(link: ImageSource): File =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(link.url)
                .build()
            // A per-call copy of the client with 15-second connect and read timeouts.
            val response = okHttp.newBuilder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .build()
                    .newCall(request).execute()
            response.use {
            // A non-success status throws IllegalStateException; use closes the response, and the
            // handler logs the exception.
            check(response.isSuccessful)
            checkNotNull(response.body)
            val tempFile = tempFileFor(link)
            try {
                tempFile.sink().buffer().use { bufferedSink ->
                    bufferedSink.writeAll(response.body!!.source())
                }
            } catch (exception: Exception) {
                // A partly written temp file is removed before the exception is rethrown.
                tempFile.delete()
                throw exception
            }
            val cacheFile = cacheFileFor(link)
            // The temp file is kept after copying, because play reuses the cache file only while
            // the temp file also exists.
            Files.copy(Paths.get(tempFile.toURI()), Paths.get(cacheFile.toURI()), StandardCopyOption.REPLACE_EXISTING)
            cacheFile
            }
        }

    fun play(link: ImageSource, soundType: SoundType, volume: Float) {
        launch {
            mutex.withLock {
                // Checking and downloading happen under the lock, so two plays of the same URL
                // never write its files at once.
                val file = cacheFileFor(link).takeIf {
                        it.exists() && tempFileFor(link).exists()
                    } ?: download(link)
                if (player == null) player = MediaPlayer()
                // Reset returns the reused player to idle so it accepts a new data source; prepare
                // then blocks this coroutine's thread.
                player?.reset()
                player?.setAudioAttributes(SoundAttributes.of(soundType))
                player?.setDataSource(file.absolutePath)
                player?.setVolume(volume, volume)
                player?.prepare()
                player?.start()
            }
        }
    }

    fun release() {
        launch {
            mutex.withLock {
                player?.release()
                player = null
            }
        }
    }

    fun stop() {
        launch {
            mutex.withLock {
                // Stop is called only on a playing player; afterwards the player is released and
                // nulled, so the next play creates a new one.
                if (player?.isPlaying == true) player?.stop()
                player?.release()
                player = null
            }
        }
    }

}
