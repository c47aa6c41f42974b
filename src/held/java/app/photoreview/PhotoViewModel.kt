/*
 * Loads photos from a file path or a content URI into PhotoItem values, writes EXIF tags to saved
 * files, and reports results through LiveData. Each public method launches a coroutine and does
 * its file and bitmap work inside withContext(Dispatchers.IO). The LiveData values are set only
 * after that block returns, back on the launching context. A successful load publishes the item to
 * bitmapResult and sets loadingResult to false. A failed decode in loadRotatedBitmap publishes
 * emptyResult instead.
 */
package app.photoreview

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.quararo.photo_review.createPhotoItem
import com.quararo.photo_review.createResizedPhotoItem
import config.AppConfig
import exif.ExifEditor
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.SingleEventLiveData
import photo.PhotoItem

internal class PhotoViewModel : BaseViewModel() {

    private val loadingEvent = MutableLiveData(false)
    val loadingResult: LiveData<Boolean> = loadingEvent

    private val bitmapEvent = SingleEventLiveData<PhotoItem>()
    val bitmapResult: LiveData<PhotoItem> = bitmapEvent

    private val saveEvent = SingleEventLiveData<Unit>()
    val savedResult: LiveData<Unit> = saveEvent

    private val emptyEvent = SingleEventLiveData<Unit>()
    val emptyResult: LiveData<Unit> = emptyEvent

    // An orientation of -1 means the rotation is read from the file's EXIF data.
    fun loadRotatedBitmap(
        path: String,
        orientation: Int = -1
    ) {
        launch {
            val bitmapItem = withContext(Dispatchers.IO) {
                // With the default of -1, rotation comes from the file's EXIF data. Any exception
                // while reading it falls back to 0, so a photo with unreadable metadata is shown
                // unrotated instead of failing the load.
                val rotation = if (orientation == -1) {
                    runCatching { ExifEditor(path).getRotationDegrees() }.getOrDefault(0)
                } else {
                    orientation
                }

                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = false
                options.inPurgeable = true

                // decodeFile returns null when the file cannot be decoded. The let then leaves
                // bitmapItem null, which sends the result to emptyResult below.
                val bitmap = BitmapFactory.decodeFile(path, options)
                bitmap?.let {
                    createPhotoItem(bitmap = it, rotation = rotation)
                }
            }
            if (bitmapItem != null) {
                bitmapEvent.value = bitmapItem
                loadingEvent.value = false
            } else {
                emptyEvent.value = Unit
            }
        }
    }

    fun saveExifTags(
        file: File,
        data: PhotoItem
    ) {
        launch {
            val appConfig = AppConfig.getInstance()

            // All four tags are set on the same ExifEditor before saveAttributes writes them.
            // savedResult fires only after this IO block returns, so observers see an already
            // updated file.
            withContext(Dispatchers.IO) {
                val exifManager = ExifEditor(file)

                exifManager.setAttribute(
                    "ExifVersion",
                    "0221"
                )
                // Example: a rotation of 90 is written as "6", and any value other than 0, 90, 180
                // or 270 is written as "0".
                exifManager.setAttribute(
                    "Orientation",
                    data.rotation.orientationToExif()
                )
                exifManager.setAttribute(
                    "Artist",
                    "Example Cab Android ${appConfig.getVersionName("")} (${appConfig.getVersionCode()})"
                )
                exifManager.setAttribute(
                    "Software",
                    getSoftwareTag()
                )

                exifManager.saveAttributes()
            }

            saveEvent.value = Unit
        }
    }

    fun resizeAndSave(
        src: Uri,
        resolver: ContentResolver,
        outPath: String,
        width: Int,
        height: Int
    ) {
        launch {
            val item = withContext(Dispatchers.IO) {
                // Rotation is read from one stream of the URI, and decoding uses a second stream
                // opened separately. A null stream or any failure while reading EXIF leaves the
                // rotation at 0.
                var outputRotation = runCatching {
                    var rotation = 0
                    resolver.openInputStream(src)?.use {
                        rotation = ExifEditor(it).getRotationDegrees()
                    }
                    rotation
                }.getOrDefault(0)

                // If the resolver returns no stream, item stays null and no event is emitted.
                resolver.openInputStream(src)?.let { stream ->
                    val bitmap = stream.use {
                        try {
                            BitmapFactory.decodeStream(
                                it,
                                null,
                                BitmapFactory.Options().apply {
                                    inJustDecodeBounds = false
                                    inPurgeable = true
                                }
                            )
                        } catch (e: Throwable) {
                            // Decode errors become a null bitmap, but cancellation is rethrown so
                            // the coroutine still stops when it is cancelled.
                            if (e is CancellationException) {
                                throw e
                            }
                            null
                        }
                    }
                    bitmap?.let {
                        // The bitmap is resized with rotation 0, so the pixels keep their stored
                        // orientation. The rotation is recorded in the output file's EXIF data
                        // below instead.
                        val resized = createResizedPhotoItem(
                            bitmap = it,
                            rotation = 0,
                            outputWidth = width,
                            outputHeight = height
                        )
                        // The JPEG is written at quality 100 and its stream is closed before
                        // ExifEditor reopens the file by path, so the tags apply to the finished
                        // file.
                        FileOutputStream(outPath).use { out ->
                            resized.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        }

                        val exifManager = ExifEditor(outPath)
                        exifManager.rotate(outputRotation)
                        exifManager.saveAttributes()

                        // The emitted item wraps the decoded bitmap together with the rotation
                        // read from the source EXIF data.
                        createPhotoItem(it, rotation = outputRotation)
                    }
                }
            }
            if (item != null) {
                bitmapEvent.value = item
                loadingEvent.value = false
            }
        }
    }

    // Maps rotation degrees to the EXIF orientation value.
    private fun Int.orientationToExif(): String = when (this) {
        0 -> 1
        90 -> 6
        180 -> 3
        270 -> 8
        else -> 0
    }.toString()

    private suspend fun getSoftwareTag() = 0.toString()

}
