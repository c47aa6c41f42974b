/*
 * Stores the VPN check level as an int preference and maps it back, reading missing or unknown
 * stored values as SOFT.
 */
package vpn.policy

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/**
 * VPN 檢測策略的持久化管理
 * 使用 PreferencesStore 儲存
 */
class VpnCheckPolicy(
    private val preferencesStore: PreferencesStore
) {

    suspend fun readPolicy(): VpnCheckLevel {
        val fallbackValue = preferencesStore.read(KEY_VPN_CHECK_POLICY, DEFAULT_LEVEL)
        return VpnCheckLevel.Companion.fromValue(fallbackValue) ?: VpnCheckLevel.SOFT
    }

    /**
     * A null level writes SOFT's value, so the next read returns SOFT.
     */
    suspend fun writePolicy(level: VpnCheckLevel?) {
        preferencesStore.write(KEY_VPN_CHECK_POLICY, level?.value ?: DEFAULT_LEVEL)
    }

    companion object {
        private val KEY_VPN_CHECK_POLICY = PreferenceKey.IntKey(
            name = "vpn-check-policy"
        )

        private val DEFAULT_LEVEL = VpnCheckLevel.SOFT.value
    }
}
