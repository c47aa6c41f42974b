package com.priravik.driver.feature.takephoto

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.priravik.R

/**
 * Shown while the camera may not be used: says why it is needed and asks for it. Once allowed,
 * the screen that shows it takes the photo when it is resumed.
 */
class TakePhotoFragment : Fragment() {

    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // The hosting screen checks the permission again as it resumes and shows the camera.
            activity?.recreate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_take_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val purpose = if (arguments?.getInt(ARG_MODE) == MODE_SCAN) R.string.camera_needed_to_scan else R.string.camera_needed_for_photo
        view.findViewById<TextView>(R.id.camera_message).setText(purpose)
        view.findViewById<View>(R.id.camera_allow).setOnClickListener { permission.launch(Manifest.permission.CAMERA) }
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val MODE_PHOTO = 0
        private const val MODE_SCAN = 1

        fun create() = newInstance(MODE_PHOTO)

        /** [mode] 1: the camera is asked for to scan a code, else to take a photo. */
        @JvmStatic
        fun newInstance(mode: Int) = TakePhotoFragment().apply { arguments = bundleOf(ARG_MODE to mode) }
    }
}
