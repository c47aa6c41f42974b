/*
 * Hosts the barcode-scanning screen and picks its content each time the activity resumes. Without
 * camera permission it shows a photo-taking fragment. With permission it requests portrait
 * orientation and shows BarcodeFragment only once the configuration already reports portrait. The
 * nested Launcher is the entry point: it resolves an AppCompatActivity from any Context and starts
 * this screen for a result.
 */
package com.priravik.driver.feature.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priravik.R;
import com.priravik.driver.util.ActivityResolver;
import com.priravik.driver.feature.takephoto.TakePhotoFragment;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ActivityUtils;
import ru.priravik.tools.permissions.PermissionHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class BarcodeScannerActivity extends BaseActivity {

	/**
	 * Shared Launcher instance, so callers write BarcodeScannerActivity.Companion.start(context).
	 */
	public static final Launcher Companion = new Launcher(null);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_barcode_scanner, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume rather than once in onCreate, so a permission granted or an
		// orientation change made while the activity was away is picked up when it returns.
		initScanner();
	}

	private void initScanner() {
		if (!PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
			// The fallback fragment is created with argument 1, and the portrait lock below is
			// skipped.
			showTakePhotoFragment();
			return;
		}

		// The fragment is shown only if the configuration is already portrait. In landscape,
		// setRequestedOrientation takes effect asynchronously, so nothing is shown on this pass
		// and the fragment appears on a later onResume that sees portrait.
		if (lockPortraitOrientation()) {
			showBarcodeFragment();
		}
	}

	@SuppressLint("SourceLockedOrientationActivity")
	private boolean lockPortraitOrientation() {
		// Requests portrait and then reads the current configuration, which may not yet reflect
		// the request.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Resources resources = getResources();
		Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
		return resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	private void showBarcodeFragment() {
		ActivityUtils.replaceFragment(this, R.id.fragmentContainer, new BarcodeFragment(), false, null);
	}

	private void showTakePhotoFragment() {
		var fragment = TakePhotoFragment.Companion.newInstance(1);
		ActivityUtils.replaceFragment(this, R.id.fragmentContainer, fragment, false, null);
	}

	public static final class Launcher {

		private Launcher() {
		}

		/**
		 * Launches for a result with request code 234 and no extras. The results for that code are
		 * handled by the calling activity.
		 */
		public final void start(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			AppCompatActivity activity = ActivityResolver.findActivity(context);
			Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
			ActivityLauncher.startForResult(activity, BarcodeScannerActivity.class, 234, new Pair[0]);
		}

		// Kotlin default-arguments constructor
		public Launcher(DefaultConstructorMarker marker) {
			this();
		}
	}
}
