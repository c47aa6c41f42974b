package com.priravik.driver.feature.takephoto

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.priravik.R
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.feature.takephoto.storage.files.PhotoFileCreator
import java.io.File

/**
 * Takes the photo with the device's camera into a new photo file. A photo smaller than the
 * width and height asked for is taken again; the screen closes with the file (extra "file"),
 * or cancelled when the driver leaves the camera.
 */
class CameraFragment : Fragment() {

    // The camera app stops the screen, whose onStop removes this fragment: the launch is registered on the
    // activity under one key and its file kept in the activity's intent, so the next fragment gets the photo.
    private lateinit var camera: ActivityResultLauncher<Intent>

    private var photoFile: File?
        get() = activity?.intent?.getSerializableExtra(STATE_FILE) as File?
        set(value) {
            requireActivity().intent.putExtra(STATE_FILE, value)
        }

    private fun onPhoto(result: ActivityResult) {
        val file = photoFile
        val activity = activity ?: return
        if (result.resultCode != Activity.RESULT_OK || file == null || !file.exists()) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else if (!isLargeEnough(file)) {
            ToastUtils.show(activity, getString(R.string.photo_too_small, minWidth, minHeight), true)
            photoFile = null
            if (::camera.isInitialized) takePhoto()
        } else {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("file", file))
            activity.finish()
        }
    }

    private val minWidth get() = requireArguments().getInt(ARG_MIN_WIDTH)
    private val minHeight get() = requireArguments().getInt(ARG_MIN_HEIGHT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable(STATE_FILE)?.let { photoFile = it as File }
        requireActivity().title = requireArguments().getString(ARG_TITLE)
        // A photo taken while no fragment was registered comes to onPhoto here, at once.
        camera = requireActivity().activityResultRegistry.register(RESULT_KEY, ActivityResultContracts.StartActivityForResult(), ::onPhoto)
        if (photoFile == null && !requireActivity().isFinishing) takePhoto()
    }

    override fun onDestroy() {
        camera.unregister()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_FILE, photoFile)
    }

    private fun takePhoto() {
        val context = requireContext()
        val file = PhotoFileCreator.createFile(context)
        photoFile = file
        val uri = FileProvider.getUriForFile(context, context.packageName + ".photos", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (requireArguments().getInt(ARG_FRONT) == 1) intent.putExtra(EXTRA_CAMERA_FACING, 1)
        camera.launch(intent)
    }

    /** Either side may be the long one: a landscape photo counts as well as a portrait one. */
    private fun isLargeEnough(file: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        val long = maxOf(bounds.outWidth, bounds.outHeight)
        val short = minOf(bounds.outWidth, bounds.outHeight)
        return long >= maxOf(minWidth, minHeight) && short >= minOf(minWidth, minHeight)
    }

    companion object {
        private const val ARG_PHOTO_TYPE = "photo_type"
        private const val ARG_FRONT = "use_front_camera"
        private const val ARG_MIN_WIDTH = "min_width"
        private const val ARG_MIN_HEIGHT = "min_height"
        private const val ARG_TITLE = "title"
        private const val STATE_FILE = "photo_file"
        private const val RESULT_KEY = "take_photo"
        private const val EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING"

        fun create(photoType: String, useFrontCamera: Int, minWidth: Int, minHeight: Int, title: String) = CameraFragment().apply {
            arguments = bundleOf(
                ARG_PHOTO_TYPE to photoType,
                ARG_FRONT to useFrontCamera,
                ARG_MIN_WIDTH to minWidth,
                ARG_MIN_HEIGHT to minHeight,
                ARG_TITLE to title
            )
        }
    }
}
