/*
 * Builds the app's host list once and caches it in memory. A cached list is returned unchanged.
 * Otherwise the list is built from country hosts (only when the configuration flag is on),
 * remote-config hosts, locally stored hosts and the default URLs, in that order, and then stored.
 * The dependencies arrive as Lazy and are delegated with by, so each is created only when sync
 * first touches it, and none is created on a cache hit.
 */
package app.hosts

import app.baseid.BaseIdLoader
import app.config.AppConfiguration
import domain.LocaleProvider
import app.mcc.MccProvider

class CombinedHostsProvider(
    getBaseIdLazy: Lazy<BaseIdLoader>,
    getMccLazy: Lazy<MccProvider>,
    getRemoteHostsLazy: Lazy<RemoteHostsProvider>,
    getHostsFromCountryDetectorLazy: Lazy<AssetHostsLoader>,
    private val localRepository: LocalHostsRepository,
    private val memoryRepository: HostMemoryRepository,
    private val configurationApk: AppConfiguration,

    ) : HostsSyncer {

    private val baseId by getBaseIdLazy
    private val mcc by getMccLazy
    private val remoteHosts by getRemoteHostsLazy
    private val hostsFromCountryDetector by getHostsFromCountryDetectorLazy

    override suspend fun sync(): List<String> {
        val memoryHosts = memoryRepository.getHosts()
        if (memoryHosts != null) {
            return memoryHosts
        }
        val baseIdValue = baseId.load()
        val countryHosts = if (configurationApk.isHostsFromCountryEnabled) {
            hostsFromCountryDetector.loadCountryHosts()
        } else {
            emptyList()
        }
        val remoteHosts = remoteHosts.getHostsWithFallback(
            baseIdValue?.value,
            mcc.get(),
            LocaleProvider.current
        )
        val localHosts = localRepository.loadHosts() ?: emptyList()
        val extraHosts = AppConfiguration.getDefaultUrls()
        // Plain concatenation keeps duplicates, so a host listed by several sources appears once
        // per source.
        val result = countryHosts + remoteHosts + localHosts + extraHosts
        memoryRepository.setHosts(result)
        return result
    }
}
