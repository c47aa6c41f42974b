/*
 * Fetches system parameters from the remote repository, passes the network-problems hint and the
 * VPN check level to their holders, then caches the result in memory. Every step still runs when
 * the fetch returns null, so both holders then get null inputs and null is saved.
 */
package app.repository

import app.baseid.BaseIdLoader
import app.hints.SetHintNetworkProblems
import app.mcc.MccProvider
import vpn.policy.VpnCheckLevel
import vpn.policy.VpnPolicyCheck

// Загрузка сплэш-конфигурации
class SplashConfigLoader(
    private val baseId: BaseIdLoader,
    private val mcc: MccProvider,
    private val hintNetworkProblems: SetHintNetworkProblems,
    private val vpnPolicyCheck: VpnPolicyCheck,
    private val memoryRepository: SystemParametersRepository,
    private val remoteRepository: RemoteRepository,
) : SystemParameterLoader {


    override suspend fun loadAll() {

        val baseIdValue = baseId.load()
        val mccValue = mcc.get()

        val params = remoteRepository.load(baseIdValue, mccValue)

        val hint =
            params?.findParameter("NETWORK_PROBLEMS_TEXT_ON_SPLASH_SCREEN")?.value

        hintNetworkProblems.set(hint)

        val vpn =
            params?.findParameter("DRIVER_VPN_CHECK_POLICY")?.value

        // A missing or non-numeric value reaches VpnCheckLevel.of as null; "2" becomes 2.
        val level = VpnCheckLevel.of(vpn?.toIntOrNull())

        vpnPolicyCheck.set(level)

        memoryRepository.saveParameters(params)
    }
}
