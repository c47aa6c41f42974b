/*
 * Keeps one MutableStateFlow holding a nullable Uri for each NotificationType, stored in a
 * ConcurrentHashMap. The flow is created the first time that type is read, observed or set.
 * Readers, observers and setters of a type therefore share one state.
 */
package app.sound2;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SoundUriCache {

    private final java.util.Map<NotificationType, MutableStateFlow<Uri>> uriMap;

    public SoundUriCache() {
        this.uriMap = new ConcurrentHashMap();
    }

    private final MutableStateFlow<Uri> getOrCreateUriState(NotificationType sound) {
        Map map = this.uriMap;
        Object result = map.get(sound);
        if (result == null) {
            Object value = StateFlowKt.MutableStateFlow(null);
            Object existing = ((ConcurrentHashMap) map).putIfAbsent(sound, value);
            // When two threads miss at once, putIfAbsent keeps the flow that arrived first and
            // both callers use it, so no setter writes into a discarded flow.
            result = existing != null ? existing : value;
        }
        return (MutableStateFlow) result;
    }

    public final Uri getUri(NotificationType sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        // A type never set returns null, and even this read adds an empty flow to the map.
        return (Uri) getOrCreateUriState(sound).getValue();
    }

    public final Flow<Uri> observeUri(NotificationType sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        // Returns a read-only view that starts with the current Uri, or null if unset, and then
        // emits later setUri values.
        return FlowKt.asStateFlow(getOrCreateUriState(sound));
    }

    public final void setUri(NotificationType sound, Uri uri) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        getOrCreateUriState(sound).setValue(uri);
    }
}
