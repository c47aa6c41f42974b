package app.navigation2;

import android.app.Activity;
import android.content.Intent;

import com.priravik.feature.profile.ui.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import p8.ProfileRouter;
import rv.IntentFactory;

public final class ProfileNavigator implements ProfileRouter {
    @Override
    public void openProfile(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.create();
        intent.setClass(activity, ProfileActivity.class);
        // The caller's onActivityResult must match 216. MainNavigatorImpl.openTransferMoney uses
        // the same code for ProfileActivity.
        activity.startActivityForResult(intent, 216);
    }
}
