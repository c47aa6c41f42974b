/*
 * Delivers a push message to the app the way the system would. It finds the
 * FirebaseMessagingService that the manifest registers for the messaging event and creates it
 * through Robolectric. It then turns a "key=value;..." string into the message's data and passes
 * it to onMessageReceived on the calling thread.
 */
package start;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.robolectric.Robolectric;

/** Hands a push message to the app's FirebaseMessagingService, as the manifest names it. */
final class Push {
    private Push() {
    }

    /** data: "key=value;key=value" (keys such as messageid, message, orderid, messagetype, params). */
    static void deliver(Application app, String data) throws Exception {
        // setPackage limits the lookup to this app's own services.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        // With no matching service there is nothing to deliver to, so the call fails loudly.
        if (services.isEmpty()) {
            throw new IllegalStateException("the manifest names no FirebaseMessagingService yet "
                    + "(com.priravik.driver.push.MyFcmListenerService does not compile yet)");
        }
        Bundle bundle = new Bundle();
        // Each pair is split at its first '=', so values may contain '='; "message=a=b" gives
        // message "a=b". Pairs with no '=' or an empty key, where indexOf returns -1 or 0, are
        // skipped. Keys and values are trimmed.
        for (String pair : data.split(";")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                bundle.putString(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
        // Only the first matching service is used.
        Class<?> type = Class.forName(services.get(0).serviceInfo.name);
        FirebaseMessagingService service =
                (FirebaseMessagingService) Robolectric.buildService(type.asSubclass(FirebaseMessagingService.class)).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
    }
}
