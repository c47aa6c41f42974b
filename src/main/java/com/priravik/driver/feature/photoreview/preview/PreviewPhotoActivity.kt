/*
 * Shows one photo for a photo review item and lets the user rotate it, retake it or pick it from
 * the gallery, add a comment, and send it. The companion's openPreview either shows a
 * camera/gallery action sheet or launches this activity directly with request code 211. onCreate
 * restores the PhotoResponse from saved state or from the intent, and if no file exists yet it
 * opens the requested image source. onActivityResult hands the captured or picked image to the
 * injected presenter. The presenter gets this activity and reports back through the PreviewView
 * overrides. The busy flag, set by showProgress and cleared by hideProgress, blocks the click
 * handlers while loading or sending.
 */
package com.priravik.driver.feature.photoreview.preview

import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priravik.R
import com.priravik.driver.feature.fileuploader.FileUploadService
import com.priravik.driver.feature.pushmessages.MessageIgnoreController
import com.priravik.driver.feature.pushmessages.PushMessageType
import com.priravik.driver.feature.takephoto.TakePhotoActivity
import com.priravik.driver.feature.takephoto.storage.files.PhotoFileCreator
import com.priravik.driver.fonts.applyFont
import com.priravik.driver.fonts.applyMediumFont
import com.priravik.driver.presentation.adapter.ActionListAdapter
import com.priravik.driver.widgets.common.ActionItem
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.responses.PhotoResponse
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.ui.fragments.ActionSheetDialog
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.ActivityUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

class PreviewPhotoActivity : BaseActivity(), PreviewView {
    companion object {
        /**
         * Builds a two-item action sheet whose items only invoke the given callbacks, so the
         * caller decides what choosing camera or gallery does.
         */
        private fun showSourcePicker(activity: AppCompatActivity, onCamera: () -> Unit, onGallery: () -> Unit) {
            val items = listOf(
                    ActionItem(
                            ContextCompat.getDrawable(activity, R.drawable.ic_camera),
                            activity.getString(R.string.TakePhoto),
                            View.OnClickListener {
                                onCamera.invoke()
                            }
                    ),
                    ActionItem(
                            ContextCompat.getDrawable(activity, R.drawable.ic_gallery),
                            activity.getString(R.string.SelectFromGallery),
                            View.OnClickListener {
                                onGallery.invoke()
                            }
                    )
            )
            ActionSheetDialog().apply {
                adapter = ActionListAdapter(items)
            }.show(activity.supportFragmentManager, ActionSheetDialog.TAG)
        }

        // imageSource: 0 - camera, 1 - gallery, -1 - let the user choose
        private fun startPreviewActivity(activity: AppCompatActivity, response: PhotoResponse, allowGallery: Boolean, imageSource: Int = 0) {
            // The extra keys here are the same ones that onCreate, allowGallery and
            // handleImageSource read back.
            ActivityLauncher.startForResult(
                    activity,
                    PreviewPhotoActivity::class.java,
                    211,
                    "photo_response" to response,
                    "allow_gallery" to allowGallery,
                    "image_source_extra" to imageSource
            )
        }

        /**
         * The picker appears only when the gallery is allowed and the response is not camera-only.
         * Otherwise imageSource keeps its default 0 and the preview opens straight into the
         * camera; for example, cameraOnly true with allowGallery true goes direct with 0.
         */
        fun openPreview(activity: AppCompatActivity, response: PhotoResponse, allowGallery: Boolean) {
            if (!response.cameraOnly && allowGallery) {
                showSourcePicker(
                        activity,
                        { startPreviewActivity(activity, response, allowGallery) },
                        { startPreviewActivity(activity, response, allowGallery, 1) }
                )
            } else {
                startPreviewActivity(activity, response, allowGallery)
            }
        }
    }

    /**
     * Click handlers return early while this is true, so a second tap during a load, rotation or
     * send does nothing.
     */
    private var busy = false

    private lateinit var photoResponse: PhotoResponse
    private lateinit var photoFile: File
    /**
     * Assigned only in showPreview, so rotation and sending rely on a photo having loaded first.
     */
    private lateinit var preview: PreviewData

    /**
     * Falls back to false when the intent or the extra is missing.
     */
    private val allowGallery by lazy { intent?.getBooleanExtra("allow_gallery", false) ?: false }

    /**
     * Koin builds the presenter with this activity as its parameter.
     */
    private val presenter: PreviewPresenter by inject { parametersOf(this) }

    /**
     * Rotates the in-memory preview, redraws the matrix, then copies the new rotation into
     * photoResponse so it is saved in instance state and sent with the response.
     */
    private val rotateClickListener = View.OnClickListener {
        if (busy) return@OnClickListener
        busy = true
        when (it.id) {
            R.id.btn_rotate_right -> preview.rotateRight()
            R.id.btn_rotate_left -> preview.rotateLeft()
        }
        refreshPreview()
        photoResponse.rotation = preview.rotation
        busy = false
    }

    private fun startTakePhotoActivity() {
        // The type id, photo size and type name must be non-null here, or the !! throws.
        TakePhotoActivity.start(this,
                photoResponse.typeId!!,
                photoResponse.photoWidth!!,
                photoResponse.photoHeight!!,
                photoResponse.typeName!!,
                photoResponse.cameraMode(),
                photoResponse.mask)
    }

    /**
     * Any exception while opening the picker, camera or gallery shows a retry toast and clears the
     * response path.
     */
    private fun handleImageSource(imageSource: Int) {

        try {
            when (imageSource) {
                // Show image picker
                -1 -> {
                    showSourcePicker(this,
                            { startTakePhotoActivity() },
                            { ActivityUtils.openGallery(this) })
                }
                // Start photo activity
                0 -> startTakePhotoActivity()
                // Start gallery intent
                1 -> ActivityUtils.openGallery(this)
            }
        } catch (e: Exception) {
            ToastUtils.show(this, R.string.ErrorTryAgain, false)
            photoResponse.path = ""
        }
    }

    private fun showProgress() {
        // 0x77 dims the image to about 47% opacity while work runs; hideProgress restores full
        // opacity with 0xff.
        findViewById<AppCompatImageView>(R.id.photo_preview).imageAlpha = 0x77
        findViewById<ProgressBar>(R.id.progress_indicator).show()
        busy = true
    }

    private fun hideProgress() {
        findViewById<AppCompatImageView>(R.id.photo_preview).imageAlpha = 0xff
        findViewById<ProgressBar>(R.id.progress_indicator).hide()
        busy = false
    }

    /**
     * Fits the bitmap into the view through its image matrix: it centers the bitmap, then scales
     * and rotates it about the view's center.
     */
    private fun refreshPreview() {
        val targetW = findViewById<AppCompatImageView>(R.id.photo_preview).measuredWidth.toFloat()
        val targetH = findViewById<AppCompatImageView>(R.id.photo_preview).measuredHeight.toFloat()
        val previewW = preview.bitmap.width.toFloat()
        val previewH = preview.bitmap.height.toFloat()

        // At 90 or 270 the bitmap's sides swap on screen, so its width is matched against the
        // view's height. Example: a landscape 4000x3000 bitmap in a 1000x1500 view gives 1500/4000
        // = 0.375 at 90, and 1000/4000 = 0.25 at 0. Any other rotation leaves scale at 1.
        val scale = when (preview.rotation) {
            90, 270 -> if (preview.isLandscape) targetH / previewW else targetW / previewH
            0, 180 -> if (preview.isLandscape) targetW / previewW else targetH / previewH
            else -> 1f
        }
        // These offsets move the bitmap's center onto the view's center; a 4000-wide bitmap in a
        // 1000-wide view gives dx = -1500.
        val dx = (targetW - previewW) * 0.5f
        val dy = (targetH - previewH) * 0.5f
        findViewById<AppCompatImageView>(R.id.photo_preview).let {
            // The translate comes first because the post operations apply after it, so scaling and
            // rotating pivot on the already-centered image.
            it.imageMatrix = Matrix().apply {
                setTranslate(dx, dy)
                postScale(scale, scale, targetW * 0.5f, targetH * 0.5f)
                if (preview.rotation != 0) {
                    postRotate(preview.rotation.toFloat(), targetW * 0.5f, targetH * 0.5f)
                }
            }
        }
    }

    private fun setupViews() {
        arrayOf<TextView>(
                findViewById<AppCompatButton>(R.id.btn_take_photo),
                findViewById<AppCompatButton>(R.id.btn_send)
        ).applyFont()
        arrayOf<TextView>(
                findViewById<TextInputEditText>(R.id.comments_edit_text),
                findViewById<AppCompatTextView>(R.id.file_comment_title),
                findViewById<AppCompatTextView>(R.id.file_comment_text),
                findViewById<AppCompatTextView>(R.id.requirements_title),
                findViewById<AppCompatTextView>(R.id.requirements_text)
        ).applyMediumFont()

        // When a file is already on disk (for example after recreation), it is reloaded with the
        // stored rotation; a new capture loads through onActivityResult instead.
        if (photoFile.exists()) {
            showProgress()
            presenter.loadPhoto(photoFile.absolutePath, photoResponse.rotation)
        }

        findViewById<FloatingActionButton>(R.id.btn_rotate_left).setOnClickListener(rotateClickListener)
        findViewById<FloatingActionButton>(R.id.btn_rotate_right).setOnClickListener(rotateClickListener)

        if (allowGallery) {
            findViewById<AppCompatButton>(R.id.btn_take_photo).text = getString(R.string.ActionsCaps)
        }

        findViewById<AppCompatButton>(R.id.btn_take_photo).setOnClickListener {
            if (busy) return@setOnClickListener
            // 0 goes straight to the camera; -1 shows the camera/gallery picker.
            val dialog = if (!allowGallery || photoResponse.cameraOnly) 0 else -1
            handleImageSource(dialog)
        }
        findViewById<AppCompatButton>(R.id.btn_send).setOnClickListener {
            if (busy) return@setOnClickListener
            // The comment is overwritten only when the field is non-blank, so a blank field keeps
            // any earlier comment.
            photoResponse.confirmed.set(true)
            if (findViewById<TextInputEditText>(R.id.comments_edit_text).text.isNullOrBlank().not()) {
                photoResponse.comment = findViewById<TextInputEditText>(R.id.comments_edit_text).text.toString()
            }
            showProgress()
            presenter.sendPhoto(photoFile, preview)
        }

        // The requirements and file-comment groups are shown only for non-blank text.
        photoResponse.requirements?.takeUnless { it.isBlank() }?.let {
            findViewById<AppCompatTextView>(R.id.requirements_text).text = it
            findViewById<Group>(R.id.group_requirements).show()
        }

        photoResponse.fileComment?.takeUnless { it.isBlank() }?.let {
            findViewById<AppCompatTextView>(R.id.file_comment_text).text = it
            findViewById<Group>(R.id.group_file_comment).show()
        }

        // Comment mode 1 shows the comment field, prefilled with any existing non-blank comment.
        if (photoResponse.commentMode == 1) {
            findViewById<TextInputLayout>(R.id.layout_comments).show()
            photoResponse.comment?.takeUnless { it.isBlank() }?.let {
                findViewById<TextInputEditText>(R.id.comments_edit_text).setText(it)
            }
        }
    }

    override fun showPreview(previewData: PreviewData) {
        preview = previewData
        // Adopts the presenter's rotation and computes the matrix before the bitmap is set.
        photoResponse.rotation = previewData.rotation

        refreshPreview()
        findViewById<AppCompatImageView>(R.id.photo_preview).setImageBitmap(preview.bitmap)

        hideProgress()
    }

    override fun showError(e: Exception) {
        super.showError(e)
        hideProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a non-OK result, the activity cancels with a cleared path if no photo exists yet. If
        // an earlier photo exists, the current preview stays.
        if (resultCode != Activity.RESULT_OK) {
            if (!photoFile.exists()) {
                photoResponse.path = ""
                ActivityUtils.finishCanceled(this, "item" to photoResponse)
            }
            return
        }

        when (requestCode) {
            1 -> {
                // Request 1 expects a File under "file". That file's path becomes the response
                // path and is loaded without a rotation argument.
                photoFile = data?.getSerializableExtra("file") as File
                photoResponse.path = photoFile.absolutePath

                showProgress()
                presenter.loadPhoto(photoResponse.path)
            }
            218 -> {
                // The do/while(false) lets break skip everything when there is no data or Uri;
                // progress is not shown in that case.
                do {
                    data ?: break
                    val uri = data.data ?: break
                    showProgress()
                    // The gallery image goes into a newly created file, and the presenter receives
                    // the required photo size.
                    photoFile = PhotoFileCreator.createFile(this)
                    photoResponse.path = photoFile.absolutePath
                    presenter.loadGalleryPhoto(uri, contentResolver, photoFile.absolutePath, photoResponse.photoWidth!!, photoResponse.photoHeight!!)
                } while (false)
            }
        }
    }

    override fun onBackPressed() {
        // Back always cancels and returns the current response as "item".
        ActivityUtils.finishCanceled(this, "item" to photoResponse)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // If layout setup reports false, the rest of creation is skipped.
        if (!initLayoutWithOptions(R.layout.activity_preview_photo, true, true))
            return

        try {
            // Saved state takes priority over the intent so rotation and path changes survive
            // recreation. A missing parcel throws at the !!, and the catch finishes the activity.
            photoResponse = bundle?.getParcelable<PhotoResponse>("photo_response") ?: intent!!.getParcelableExtra<PhotoResponse>("photo_response")!!
            photoFile = File(photoResponse.path.orEmpty())
        } catch (e: Exception) {
            finish()
            return
        }

        // Only a first creation with no existing file opens an image source, so recreation does
        // not relaunch the camera or gallery.
        if (bundle == null && !photoFile.exists()) {
            handleImageSource(intent!!.getIntExtra("image_source_extra", 0))
        }
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        // Uses the response's type name as the title, or a fixed string when it is null.
        toolbar?.setTitle(photoResponse.typeName ?: getString(R.string.AutoReview))
        setupViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the bundle entry that onCreate prefers over the intent.
        outState.putParcelable("photo_response", photoResponse)
    }

    override fun onStart() {
        super.onStart()
        // Binds MessageIgnoreController to this activity with PushMessageType.PhotoReview on every
        // start.
        MessageIgnoreController.bindToActivity(this, PushMessageType.PhotoReview)
    }

    override fun onUploadRequested() {
        // Starts the upload with the application context, then finishes with the response as
        // "item".
        FileUploadService.startUpload(photoResponse, applicationContext)
        ActivityUtils.finishWithResult(this, "item" to photoResponse)
    }
}
