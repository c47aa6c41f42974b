package settings

import android.content.Context
import com.priravik.driver.config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's settings: SIP is on while the session holds a SIP account, else the app sets nothing. */
class ConfigProvider private constructor() {
    private val config = MutableStateFlow(Config(null))

    fun config(): StateFlow<Config> {
        config.value = Config(if (AppConfig.isSipEnabled()) true else null)
        return config
    }

    companion object {
        private val instance by lazy { ConfigProvider() }

        @JvmStatic
        fun getInstance(context: Context): ConfigProvider = instance
    }
}
