package remoteconfig

import android.content.Context

/** The app's remote settings, looked up from the context's [RemoteConfigComponent] on first use. */
class RemoteConfigDi(context: Context) {
    val remoteConfigLazy: Lazy<RemoteConfig> = lazy { context.remoteConfigComponent().remoteConfig() }
}

object RemoteConfigComponents {
    @JvmStatic
    fun getComponent(context: Context): RemoteConfigDi = RemoteConfigDi(context)
}
