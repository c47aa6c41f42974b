/*
 * Takes one photo. onCreate picks the camera side from saved state or the arguments. onViewCreated
 * binds the toolbar, requirements, switch and shutter. onResume and onPause open and release the
 * camera, so a camera is held only while the fragment is resumed. takePhoto writes the still to a
 * file and finishes the activity with the result. The handlers share three fields: camera (null
 * while closed), preview and backCamera.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.priravik.R;
import com.priravik.driver.feature.takephoto.storage.files.PhotoFileCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.priravik.driver.ui.fragments.BaseFragment;
import device.camera.PreviewCamera;

/**
 * The photo camera of one photo (arguments from {@link CalsavoPhotoCameraContainerActivity.Companion#newIntent}):
 * its title, the photo's requirements under the preview, the back or the front camera to start with, and a switch
 * between them unless switching is disabled. The photo taken is kept as a JPEG file and the screen closes with it
 * (RESULT_OK, extras "photoCode" and "file"); the up button closes it cancelled.
 */
public final class PhotoCameraFragment extends BaseFragment {
    public static final String EXTRA_PHOTO_CODE = "photoCode";
    public static final String EXTRA_FILE = "file";
    /**
     * This saved-state key keeps the side the driver switched to across recreation, so a rotation
     * does not reset it to the argument.
     */
    private static final String STATE_BACK_CAMERA = "back_camera";

    private PreviewCamera camera;
    private ImageView preview;
    private boolean backCamera;

    public PhotoCameraFragment() {
        super(R.layout.fragment_photo_camera);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments. When the argument is absent, the
        // default true starts with the back camera.
        backCamera = savedInstanceState != null
                ? savedInstanceState.getBoolean(STATE_BACK_CAMERA)
                : requireArguments().getBoolean("start_with_back_camera", true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        Toolbar toolbar = view.findViewById(R.id.photo_camera_toolbar);
        toolbar.setTitle(args.getString("title"));
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The up button finishes the activity with RESULT_CANCELED and no intent.
        toolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
        });
        preview = view.findViewById(R.id.photo_camera_preview);
        TextView requirements = view.findViewById(R.id.photo_camera_requirements);
        String requirementsText = args.getString("photoRequirements");
        requirements.setText(requirementsText);
        // The requirements are hidden when they are null or only whitespace. For example, "  "
        // trims to empty and gives GONE.
        requirements.setVisibility(requirementsText == null || requirementsText.trim().isEmpty() ? View.GONE : View.VISIBLE);
        View switchButton = view.findViewById(R.id.photo_camera_switch);
        // getBoolean defaults to false, so the switch shows unless the argument is true.
        switchButton.setVisibility(args.getBoolean("disableSwitchCameras") ? View.GONE : View.VISIBLE);
        switchButton.setOnClickListener(v -> {
            // The flag is flipped first, so openCamera reopens on the other side. Closing before
            // opening releases the current camera before another is taken.
            backCamera = !backCamera;
            closeCamera();
            openCamera();
        });
        view.findViewById(R.id.photo_camera_take).setOnClickListener(v -> takePhoto());
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_BACK_CAMERA, backCamera);
    }

    private void openCamera() {
        // Every opening is paired with an earlier closing: onPause runs before the next onResume,
        // and the switch listener closes before it reopens.
        camera = PreviewCamera.open(!backCamera);
        camera.setPreviewDisplay(preview);
        // The frames only show the preview; the photo is the still taken on the button.
        camera.startPreview((luminance, width, height) -> { });
    }

    private void closeCamera() {
        // The null check makes closing safe to repeat. A second call finds camera already null and
        // does nothing.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void takePhoto() {
        FragmentActivity activity = getActivity();
        // Camera is null between onPause and onResume, and the activity is null once the fragment
        // is detached. A tap in either case does nothing.
        if (camera == null || activity == null) {
            return;
        }
        Bitmap picture = camera.takePicture();
        File file = PhotoFileCreator.createFile(activity);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 on the 0..100 scale.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If writing fails, the driver sees a toast and the screen stays open, with the camera
            // still available for another try.
            Toast.makeText(activity, R.string.photo_camera_save_failed, Toast.LENGTH_LONG).show();
            return;
        }
        // The photoCode from the arguments is passed back unchanged, so the caller can match the
        // result to the photo it asked for. File is Serializable, so it travels as an extra.
        Intent result = new Intent()
                .putExtra(EXTRA_PHOTO_CODE, requireArguments().getString("photoCode"))
                .putExtra(EXTRA_FILE, file);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
