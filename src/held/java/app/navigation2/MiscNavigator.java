/*
 * Implements ProfileRouter by opening profile-related screens. Rating, self-employment, web pages,
 * the photo review list and car change are started as activities from the given context. The photo
 * view is instead shown as a dialog fragment on the activity's support fragment manager. The
 * rating and car-change screens are opened by building an empty intent through IntentFactory and
 * then setting its target class.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.priravik.driver.feature.photoreview.PhotoReviewListActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.feature.driverinfo.changecar.ChangeCarActivity;
import com.priravik.driver.ui.activities.ProfileDetailsRatingActivity;
import com.priravik.feature.profile_photo.ui.ProfilePhotoDialog;
import com.priravik.feature.self_employment.flow.ui.SelfEmploymentFlowActivity;
import com.priravik.model.avatar.Avatar;

import intents.IntentFactory;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import profile.ProfileRouter;

public final class MiscNavigator implements ProfileRouter {
    @Override
    public void openDriverRating(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty Pair array gives an intent with no extras, and setClass then makes it explicit
        // for the rating screen.
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(context, ProfileDetailsRatingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showPhotoView(AppCompatActivity activity, Avatar avatar, boolean canEdit, String title, String reviewCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(reviewCode, "reviewCode");
        // avatar is not null-checked and may be null. The dialog is added under the tag
        // "photo_view", which callers can use to find it in the support fragment manager.
        ProfilePhotoDialog.Companion.newInstance(avatar, canEdit, title, reviewCode).show(activity.getSupportFragmentManager(), "photo_view");
    }

    @Override
    public void openSelfEmployment(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SelfEmploymentFlowActivity.Companion.start(context);
    }

    @Override
    public void openWeb(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // title may be null. The trailing false and true are the same pair used by the other fixed
        // web launches in these navigators.
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }

    @Override
    public void openPhotoReviewList(Context context, String reviewCode, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        // reviewCode and title are not null-checked and may be null.
        PhotoReviewListActivity.Companion.start(context, reviewCode, title);
    }

    @Override
    public void openChangeCar(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same empty-intent pattern as openDriverRating, targeting the car change screen instead.
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(context, ChangeCarActivity.class);
        context.startActivity(intent);
    }
}
