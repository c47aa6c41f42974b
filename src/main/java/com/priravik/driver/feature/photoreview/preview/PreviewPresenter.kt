package com.priravik.driver.feature.photoreview.preview

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Loads the photo for its preview (a file taken by the camera, or a picture of the gallery copied
 * into the screen's own file, scaled down to the size the review asks for), and before sending
 * writes it turned as the driver turned it.
 */
class PreviewPresenter(private val view: PreviewView) {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmOverloads
    fun loadPhoto(path: String?, rotation: Int = 0) {
        work({ PreviewData(decode(File(path.orEmpty())), rotation) }) { view.showPreview(it) }
    }

    /** Copies the picked picture into [path], no larger than the width and height asked for. */
    fun loadGalleryPhoto(uri: Uri, resolver: ContentResolver, path: String, width: Int, height: Int) {
        work({
            val picked = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("No picture at $uri")
            val scale = minOf(1f, maxOf(width, height).toFloat() / maxOf(picked.width, picked.height))
            val bitmap = if (scale < 1f) {
                Bitmap.createScaledBitmap(picked, (picked.width * scale).toInt(), (picked.height * scale).toInt(), true)
            } else picked
            write(bitmap, File(path))
            PreviewData(bitmap)
        }) { view.showPreview(it) }
    }

    fun sendPhoto(file: File, preview: PreviewData) {
        work({
            val turned = if (preview.rotation == 0) preview.bitmap else Bitmap.createBitmap(
                preview.bitmap, 0, 0, preview.bitmap.width, preview.bitmap.height,
                Matrix().apply { postRotate(preview.rotation.toFloat()) }, true
            )
            write(turned, file)
        }) { view.onUploadRequested() }
    }

    private fun decode(file: File): Bitmap =
        BitmapFactory.decodeFile(file.absolutePath) ?: throw IllegalArgumentException("No photo in ${file.name}")

    private fun write(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun <T> work(task: () -> T, done: (T) -> Unit) {
        executor.execute {
            val result = runCatching(task)
            mainHandler.post {
                result.fold(done) { view.showError(it as? Exception ?: Exception(it)) }
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
