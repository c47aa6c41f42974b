/*
 * Carries the HostApiClient that ConnectionComponent passes to HostDetector; the holder is
 * obtained from the context through ConnectionHolderResolver.
 */
package app.connection;

import app.network.HostApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class NativeConnectionHolder {
    private final HostApiClient nativeConnectionApi;

    /**
     * The client is fixed for the holder's lifetime, since the field is final and has no setter.
     */
    public NativeConnectionHolder(HostApiClient nativeConnectionApi) {
        Intrinsics.checkNotNullParameter(nativeConnectionApi, "nativeConnectionApi");
        this.nativeConnectionApi = nativeConnectionApi;
    }

    public final HostApiClient getNativeConnectionApi() {
        return this.nativeConnectionApi;
    }
}
