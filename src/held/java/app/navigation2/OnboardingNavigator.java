/*
 * Implements OnboardingRouter. showItems starts the onboarding wizard directly with the preview
 * list, while returnToHost opens the address picker from an Activity for a result.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quararo.onboarding_wizard.OnboardingWizardActivity;
import com.priravik.feature.pick_address.ui.PickAddressActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import onboarding.OnboardingRouter;

public final class OnboardingNavigator implements OnboardingRouter {
    @Override
    public void showItems(Context context, List onboardingPreview) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onboardingPreview, "onboardingPreview");
        OnboardingWizardActivity.Companion.start(context, onboardingPreview);
    }

    @Override
    public void returnToHost(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = PickAddressActivity.Companion.createIntentWithDefaults(PickAddressActivity.Companion, activity, null, 0, false, false, 22, null);
        // Because the picker is started for a result with request code 250, its result comes back
        // to this activity's onActivityResult under that code.
        activity.startActivityForResult(intent, 250);
    }
}
