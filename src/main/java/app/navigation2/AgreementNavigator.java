/*
 * Implements AgreementRouter by starting the agreement screen with the agreement URL and the
 * caller's intent. The intent is not null-checked and may be null.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import agreement.AgreementRouter;

import com.priravik.shared.feature.agreement.ui.AgreementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementNavigator implements AgreementRouter {
    @Override
    public void openAgreement(Context context, Intent intent, String agreementUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(agreementUrl, "agreementUrl");
        AgreementActivity.Companion.start(context, intent, agreementUrl);
    }
}
