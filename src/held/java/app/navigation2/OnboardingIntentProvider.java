/*
 * Implements OnboardingIntents by returning, without starting it, the onboarding wizard intent
 * built for the given preview list; the caller decides when to launch it.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.quararo.onboarding_wizard.OnboardingWizardActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import wizard.OnboardingIntents;

public final class OnboardingIntentProvider implements OnboardingIntents {
    @Override
    public Intent createOnboardingIntent(Context context, List onboardingPreview) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onboardingPreview, "onboardingPreview");
        return OnboardingWizardActivity.Companion.createIntent(context, onboardingPreview);
    }
}
