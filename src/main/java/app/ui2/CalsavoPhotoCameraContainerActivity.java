/*
 * Hosts a PhotoCameraFragment and builds the Intents that open it. newIntent chooses one of three
 * activity classes from the requested CameraOrientation. It packs the photo code, title,
 * requirements and two camera flags into extras. createFragment later passes those same extras to
 * the fragment as its arguments, so the key strings written here are the ones the fragment has to
 * read.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.priravik.driver.ui.fragments.BaseFragment;
import app.base.FragmentHostActivity;

import com.priravik.feature.calsavo.premium.camera.ui.CalsavoPhotoCameraAllActivity;
import com.priravik.feature.calsavo.premium.camera.ui.CalsavoPhotoCameraLandActivity;
import com.priravik.feature.calsavo.premium.camera.ui.CalsavoPhotoCameraPortActivity;
import com.priravik.shared.feature.calsavo.CameraOrientation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CalsavoPhotoCameraContainerActivity extends FragmentHostActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public BaseFragment createFragment() {
        PhotoCameraFragment fragment = new PhotoCameraFragment();
        // Passes the launching Intent's extras straight through. If the activity was started
        // without extras, this is null and the fragment gets no arguments.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    public static final class Companion {

        private Companion() {}

        public final Intent newIntent(Context context, String photoCode, String title, CameraOrientation cameraOrientation, boolean startWithBackCamera, String requirements, boolean disableSwitchCameras) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(photoCode, "photoCode");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(cameraOrientation, "cameraOrientation");
            Intrinsics.checkNotNullParameter(requirements, "requirements");

            Class cls;
            // The orientation is compared by equals against the three singleton objects. Any other
            // CameraOrientation value fails all three checks and throws
            // NoWhenBranchMatchedException.
            if (Intrinsics.areEqual(cameraOrientation, CameraOrientation.Landscape.INSTANCE)) {
                cls = CalsavoPhotoCameraLandActivity.class;
            } else if (Intrinsics.areEqual(cameraOrientation, CameraOrientation.Portrait.INSTANCE)) {
                cls = CalsavoPhotoCameraPortActivity.class;
            } else if (Intrinsics.areEqual(cameraOrientation, CameraOrientation.Any.INSTANCE)) {
                cls = CalsavoPhotoCameraAllActivity.class;
            } else {
                throw new NoWhenBranchMatchedException();
            }

            // The extra keys mix camelCase and snake_case (start_with_back_camera), so readers
            // must use these exact strings.
            Bundle extras = BundleKt.bundleOf(
                    TuplesKt.to("photoCode", photoCode),
                    TuplesKt.to("photoRequirements", requirements),
                    TuplesKt.to("start_with_back_camera", startWithBackCamera),
                    TuplesKt.to("disableSwitchCameras", disableSwitchCameras),
                    TuplesKt.to("title", title)
            );

            Intent intent = new Intent(context, cls);
            intent.putExtras(extras);

            return intent;
        }

        /**
         * Takes an unused marker argument and only forwards to the private constructor. The static
         * Companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
