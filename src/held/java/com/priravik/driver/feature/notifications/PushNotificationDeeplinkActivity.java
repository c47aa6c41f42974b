package com.priravik.driver.feature.notifications;

import android.os.Bundle;

import unnamed.CoreActivity;
import unnamed.CoroutineLaunchers;
import unnamed.DeeplinkActivityTask;
import unnamed.LifecycleScopes;

/**
 * Holds no views or state of its own; after base creation it only launches DeeplinkActivityTask in
 * its lifecycle scope.
 */
public final class PushNotificationDeeplinkActivity extends CoreActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handles the deeplink in the activity's lifecycle scope
        CoroutineLaunchers.launch(LifecycleScopes.scopeOf(this), null, null, new DeeplinkActivityTask(this, null, 6), 3);
    }
}
