/*
 * Implements PhotoReviewRouter by starting the driver photo review list. Only context is
 * null-checked, so reviewCode and title may arrive null.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.feature.photoreview.PhotoReviewListActivity;

import kotlin.jvm.internal.Intrinsics;

import photoreview.PhotoReviewRouter;

public final class PhotoReviewNavigator implements PhotoReviewRouter {
    @Override
    public void openPhotoReviewList(Context context, String reviewCode, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        PhotoReviewListActivity.Companion.start(context, reviewCode, title);
    }
}
