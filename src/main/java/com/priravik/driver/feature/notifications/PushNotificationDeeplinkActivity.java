/*
 * Runs its work as a coroutine: on creation it launches DeeplinkActivityTask, given this activity,
 * in the activity's lifecycle scope. The task is cancelled with that scope when the activity is
 * destroyed. No layout is set here.
 */
package com.priravik.driver.feature.notifications;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.priravik.driver.feature.notifications.DeeplinkActivityTask;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PushNotificationDeeplinkActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handles the deeplink in the activity's lifecycle scope
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeeplinkActivityTask(this, null, 6));
    }
}
