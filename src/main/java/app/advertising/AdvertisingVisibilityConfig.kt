package app.advertising

import app.orders2.Banner

/** The server's advertising for the order list: when it shows, its banner and its onboarding. */
data class AdvertisingVisibilityConfig(
    val visibility: Visibility,
    val banner: Banner,
    val onboarding: Onboarding,
) {
    sealed class Visibility {
        /** Always shown. */
        object Always : Visibility()
        /** Shown while the driver's automatic advertising is on. */
        object AutoOn : Visibility()
        object Off : Visibility()
    }
}
