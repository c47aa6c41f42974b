/*
 * Starts the permissions wizard and the agreement screen, handing each the caller's login intent
 * unchanged. It builds a wizard intent for one permission without starting it, and opens the
 * system-problems flow. Every parameter is null-checked before use, so no launch happens with a
 * null argument.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.quararo.permission_wizard.Permission;
import com.quararo.permission_wizard.PermissionsWizardActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;
import com.priravik.shared.feature.agreement.ui.AgreementActivity;

import e10.PermissionsRouter;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsNavigator implements PermissionsRouter {
    /**
     * The login intent is passed on as given. This navigator neither starts nor changes it.
     */
    @Override
    public void openPermissionsWizard(Context context, Intent loginIntent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loginIntent, "loginIntent");

        PermissionsWizardActivity.Companion.start(context, loginIntent);
    }

    /**
     * Returns a wizard intent for one permission, with false as the third createIntent argument.
     * The caller starts it, so whether a result comes back depends on how the caller launches it.
     */
    @Override
    public Intent getPermissionIntent(Context context, Permission permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        return PermissionsWizardActivity.Companion.createIntent(context, permission, false);
    }

    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes false where the other navigators' system-problems calls pass true.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, false, false, null, false, 24, null);
    }

    @Override
    public void openAgreement(Context context, Intent loginIntent, String agreementUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loginIntent, "loginIntent");
        Intrinsics.checkNotNullParameter(agreementUrl, "agreementUrl");

        // The agreement screen also receives the login intent, next to the agreement URL.
        AgreementActivity.Companion.start(context, loginIntent, agreementUrl);
    }
}
