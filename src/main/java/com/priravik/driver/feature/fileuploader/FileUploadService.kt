/*
 * Uploads confirmed review photos from a started service, one at a time on a single worker thread.
 * startUpload hands a photo to onStartCommand. upload then builds the POST with the driver token,
 * and ProgressBody reports the bytes sent while it streams the file. Every state change goes
 * through report, which stores it in a process-wide map at once and posts the matching callback to
 * the main thread for the bound listener.
 */
package com.priravik.driver.feature.fileuploader

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.gson.JsonParser
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.responses.PhotoResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Sends the photos of a photo review, one after another, while the app runs: POST
 * UploadPhotoReview (Code, TypeId, Rotation, Comment; the photo as the body). Each upload's state
 * is kept by the photo's code, and the bound screen hears its progress, its end and its failure.
 */
class FileUploadService : Service() {

    /**
     * Callbacks arrive on the main thread, because report posts each one through mainHandler.
     */
    interface UploadListener {
        fun onUploadProgress(fileCode: String, progress: Int)

        fun onUploadComplete(fileCode: String)

        fun onUploadFailed(fileCode: String, message: String)
    }

    /** An upload's state: its progress 0..100, or the error that stopped it. */
    class UploadStatus(val progress: Int, val error: String?)

    /**
     * A local binding: the bound screen gets this service object itself and calls setListener and
     * getStatus on it directly.
     */
    inner class UploadBinder : Binder() {
        fun getService(): FileUploadService = this@FileUploadService
    }

    private val binder = UploadBinder()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds one listener at a time. While it is null, callbacks are dropped, but statuses still
     * records each state, and getStatus can catch up on it.
     */
    private var listener: UploadListener? = null

    fun setListener(listener: UploadListener?) {
        this.listener = listener
    }

    /** The state of the upload of that code; null when none was asked for since the app started. */
    fun getStatus(code: String?): UploadStatus? = code?.let { statuses[it] }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or one without a photo, does nothing. START_NOT_STICKY stops the system
        // from restarting the service with no intent after it has killed it.
        val response = intent?.getParcelableExtra<PhotoResponse>(EXTRA_RESPONSE)
        if (response != null) upload(response)
        return START_NOT_STICKY
    }

    private fun upload(response: PhotoResponse) {
        val code = response.code.orEmpty()
        val file = File(response.filePath ?: response.path.orEmpty())
        // The first 0 is recorded on the calling thread before the upload is queued, so getStatus
        // shows the photo at once even while earlier uploads hold the worker.
        report(code, UploadStatus(0, null)) { it.onUploadProgress(code, 0) }
        executor.execute {
            try {
                val url = Uri.parse(ApiRequest.getHost(applicationContext) + "UploadPhotoReview").buildUpon()
                    .appendQueryParameter("Code", code)
                    .appendQueryParameter("TypeId", response.typeId.orEmpty())
                    .appendQueryParameter("Rotation", response.rotation.toString())
                    .appendQueryParameter("Comment", response.comment.orEmpty())
                    .build().toString()
                val request = Request.Builder().url(url)
                    .header("X-Driver-Token", AppPreferences.get(applicationContext).getString("token", "").orEmpty())
                    .post(ProgressBody(file) { progress -> report(code, UploadStatus(progress, null)) { it.onUploadProgress(code, progress) } })
                    .build()
                client.newCall(request).execute().use { answer ->
                    val body = answer.body?.string().orEmpty()
                    val envelope = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
                    // Success needs both a 2xx status and a JSON object whose s is true. A 200
                    // whose body is not a JSON object counts as a failure.
                    val success = answer.isSuccessful && envelope?.get("s")?.asBoolean == true
                    if (success) {
                        report(code, UploadStatus(100, null)) { it.onUploadComplete(code) }
                    } else {
                        // Uses the server's m text when it is present and not JSON null; otherwise
                        // it falls back to the HTTP reason phrase.
                        val message = envelope?.get("m")?.takeIf { !it.isJsonNull }?.asString ?: answer.message
                        report(code, UploadStatus(0, message)) { it.onUploadFailed(code, message) }
                    }
                }
            } catch (e: Exception) {
                // An exception with no message reports its class's simple name instead.
                val message = e.message ?: e.javaClass.simpleName
                report(code, UploadStatus(0, message)) { it.onUploadFailed(code, message) }
            }
        }
    }

    private fun report(code: String, status: UploadStatus, event: (UploadListener) -> Unit) {
        // Written before posting, so getStatus already shows this state while the callback is
        // still queued.
        statuses[code] = status
        mainHandler.post { listener?.let(event) }
    }

    /** The photo as the request's body, telling how much of it went out. */
    private class ProgressBody(private val file: File, private val onProgress: (Int) -> Unit) : RequestBody() {
        override fun contentType() = "application/octet-stream".toMediaType()

        override fun contentLength() = file.length()

        override fun writeTo(sink: BufferedSink) {
            // At least 1, so an empty file causes no division by zero and reports 0.
            val total = file.length().coerceAtLeast(1)
            var sent = 0L
            var reported = -1
            file.source().use { source ->
                while (true) {
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    sink.flush()
                    sent += read
                    // Scaled to 99, so 100 only comes from a confirmed upload. For a 10000-byte
                    // file this gives 81 after the first 8192 bytes (8192*99/10000) and 99 after
                    // the last 1808.
                    val progress = (sent * 99 / total).toInt()
                    if (progress != reported) {
                        reported = progress
                        onProgress(progress)
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_RESPONSE = "photo_response"
        /**
         * Shared by every instance of the service, like executor and statuses, so upload states
         * outlive one service object within the process.
         */
        private val client = OkHttpClient()
        private val executor = Executors.newSingleThreadExecutor()
        private val statuses = ConcurrentHashMap<String, UploadStatus>()

        /** Sends the photo the driver confirmed; the response keeps the file being sent. */
        @JvmStatic
        fun startUpload(response: PhotoResponse, context: Context) {
            // upload reads filePath before path, so copying path here decides which file is sent
            // before the response is put into the intent.
            response.filePath = response.path
            response.editable = false
            context.startService(Intent(context, FileUploadService::class.java).putExtra(EXTRA_RESPONSE, response))
        }
    }
}
