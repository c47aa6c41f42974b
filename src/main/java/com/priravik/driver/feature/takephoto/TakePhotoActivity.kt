/*
 * Hosts photo capture launched for a result, with photo type, minimum size, title, orientation and
 * camera choice passed as intent extras. Each onResume checks the camera permission: without it a
 * fallback fragment is shown, otherwise the requested orientation is applied before the camera
 * fragment is added. While started, the activity is bound to MessageIgnoreController as the camera
 * screen. onStop removes the camera fragment so the next resume builds a fresh one.
 */
package com.priravik.driver.feature.takephoto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.Surface
import com.priravik.R
import com.priravik.driver.feature.pushmessages.MessageIgnoreController
import com.priravik.driver.feature.pushmessages.PushMessageType
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.utils.replaceFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.priravik.tools.permissions.PermissionHelper

class TakePhotoActivity : BaseActivity() {

    companion object {

        private const val EXTRA_PHOTO_TYPE = "photo_type"
        private const val EXTRA_MIN_WIDTH = "min_width"
        private const val EXTRA_MIN_HEIGHT = "min_height"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ORIENTATION = "orientation"
        private const val EXTRA_USE_FRONT_CAMERA = "use_front_camera"
        private const val REQUEST_CODE = 1
        private const val CAMERA_FRAGMENT_TAG = "fragment_tag_camera"

        fun start(
                activity: Activity,
                photoType: String,
                minWidth: Int,
                minHeight: Int,
                title: String,
                orientation: Int,
                useFrontCamera: Int
        ) {
            ActivityLauncher.startForResult(activity, TakePhotoActivity::class.java, REQUEST_CODE, *arrayOf(
                    EXTRA_PHOTO_TYPE to photoType,
                    EXTRA_MIN_WIDTH to minWidth,
                    EXTRA_MIN_HEIGHT to minHeight,
                    EXTRA_TITLE to title,
                    EXTRA_ORIENTATION to orientation,
                    EXTRA_USE_FRONT_CAMERA to useFrontCamera
            ))
        }

    }

    /**
     * Read from the intent once, on first use. It is -1 when the extra is missing, which
     * changeOrientation treats as nothing to wait for.
     */
    private val orientationLazy = lazy {
        intent.getIntExtra(EXTRA_ORIENTATION, -1)
    }

    private fun changeOrientation(orientation: Int, onApplied: () -> Unit) {
        val shouldSkipWaitingForRotation = orientation == -1
        // True when the current rotation maps to the requested value, landscape included. An
        // unknown rotation counts as no match.
        val currentIsPortrait = getRotationOrientationOrNull()?.let { it == orientation } ?: false

        if (shouldSkipWaitingForRotation || currentIsPortrait) {
            requestedOrientation = orientation
            onApplied()
        } else {
            // On the first mismatch the orientation is requested and the method returns without
            // calling onApplied. The fragment then appears only on a later call, such as the next
            // onResume, once requestedOrientation already equals orientation.
            if (requestedOrientation != orientation) {
                requestedOrientation = orientation
                return
            }
            // Ждём, пока поворот экрана совпадёт с запрошенной ориентацией
            lifecycleScope.launch {
                delay(50)
                // Polls every 50 ms. With orientation SCREEN_ORIENTATION_LANDSCAPE and the display
                // at ROTATION_0 it keeps waiting, while an unknown rotation ends the loop.
                // lifecycleScope cancels it on destroy.
                while (getRotationOrientationOrNull()?.let { it != orientation } ?: false) {
                    delay(50)
                }
                onApplied()
            }
        }
    }

    /**
     * Проверка камеры
     */
    private fun ensureCameraPermission() {
        val hasCameraPermission = PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)
        if (!hasCameraPermission) {
            showFallbackFragment()
        } else {
            changeOrientation(orientation) { showCameraFragment() }
        }
    }

    private fun getDisplayFrom(context: Context): Display? {
        // Any exception while reading the display yields null. From API 30 the context's display
        // is preferred, with the default display as fallback.
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display
                    ?: windowManager.defaultDisplay else windowManager.defaultDisplay
        }.getOrNull()
    }

    private fun getRotationOrientationOrNull(): Int? {
        // Rotations 0 and 180 map to portrait, and 90 and 270 map to landscape.
        return when (getDisplayFrom(this)?.rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90, Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> null
        }
    }

    private fun showCameraFragment() {
        val cameraFragment = supportFragmentManager.findFragmentByTag(CAMERA_FRAGMENT_TAG)
        // The tag check keeps repeated resumes from stacking camera fragments. The string extras
        // are required and throw if absent, while the int extras default to 0.
        if (cameraFragment == null) {
            val photoType = intent.getStringExtra(EXTRA_PHOTO_TYPE)!!
            val useFrontCamera = intent.getIntExtra(EXTRA_USE_FRONT_CAMERA, 0)
            val minWidth = intent.getIntExtra(EXTRA_MIN_WIDTH, 0)
            val minHeight = intent.getIntExtra(EXTRA_MIN_HEIGHT, 0)
            val title = intent.getStringExtra(EXTRA_TITLE)!!
            val photoFragment = CameraFragment.create(photoType, useFrontCamera, minWidth, minHeight, title)
            replaceFragment(R.id.fragmentContainer, photoFragment, tag = CAMERA_FRAGMENT_TAG)
        }
    }

    private fun showFallbackFragment() {
        replaceFragment(R.id.fragmentContainer, TakePhotoFragment.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_take_photo, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted while the activity was paused is picked up
        // on return.
        ensureCameraPermission()
    }

    override fun onStart() {
        super.onStart()
        MessageIgnoreController.bindToActivity(this, PushMessageType.CameraScreen)
    }

    override fun onStop() {
        super.onStop()
        // State may already be saved here, where a plain commit could throw. Removing the fragment
        // makes showCameraFragment recreate it on the next resume.
        supportFragmentManager.findFragmentByTag(CAMERA_FRAGMENT_TAG)?.let {
            supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
        }
    }

    private val orientation by orientationLazy
}
