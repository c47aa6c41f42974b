package replacehttp

import android.content.Context
import android.security.NetworkSecurityPolicy

/** Whether a saved "http:" host is used as "https:": where the platform allows no cleartext traffic. */
class ReplaceHttpDi {
    val canReplaceHttpLazy: Lazy<ReplacePolicy> = lazy {
        ReplacePolicy { !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted }
    }
}

object RequestComponents {
    @JvmStatic
    fun getComponent(@Suppress("UNUSED_PARAMETER") context: Context): ReplaceHttpDi = ReplaceHttpDi()
}
