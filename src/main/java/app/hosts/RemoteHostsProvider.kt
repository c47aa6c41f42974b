/*
 * Reads host lists from remote config. The key suffixed with the mobile country code is tried
 * first, and the plain "hosts" key is used when that lookup yields null or empty. Each value is
 * parsed as RemoteHostsDto, and the first entry matching the base id or locale is chosen, with the
 * generic entry as a second try.
 */
package app.hosts

import domain.LocaleProvider
import remoteconfig.RemoteConfig
import app.serialization.appJson
import java.util.concurrent.CancellationException

class RemoteHostsProvider(getRemoteConfigLazy: Lazy<RemoteConfig>) {

    private val remoteConfig by getRemoteConfigLazy

    private suspend fun fetchDefaultHosts(baseId: Int?, locale: LocaleProvider?) = parseHosts(
        text = remoteConfig.getString("hosts"),
        baseId = baseId,
        locale = locale
    )

    private suspend fun fetchRegionHosts(
        baseId: Int?,
        locale: LocaleProvider?,
        mobileCountryCode: Int
    ) = parseHosts(
        remoteConfig.getString("hosts_$mobileCountryCode"),
        baseId,
        locale
    )

    // Falls back to the entry without base id and locale when nothing specific is found.
    private fun parseHosts(text: String?, baseId: Int?, locale: LocaleProvider?) =
        if (text.isNullOrEmpty()) {
            null
        } else {
            findHostsEntry(text, baseId, locale)?.takeIf { it.isNotEmpty() } ?: findHostsEntry(text, null, null)
        }

    private fun findHostsEntry(text: String?, baseId: Int?, locale: LocaleProvider?): List<String>? {
        // A base id of zero or below counts as absent, so it never matches an idBase.
        val actualBaseId = baseId?.takeIf { it > 0 }
        return text?.runCatching { appJson.decodeFromString(RemoteHostsDto.Companion.serializer(), this) as RemoteHostsDto }
            ?.getOrNull()
            ?.hosts
            ?.firstOrNull {
                // The first matching entry wins. An entry with no idBase and no locale matches
                // only when both inputs are absent. Otherwise an equal base id matches, else an
                // equal locale code. For example, baseId 0 with a non-null locale skips the first
                // branch.
                if (actualBaseId == null && locale == null && it.idBase == null && it.locale == null) {
                    true
                } else if (actualBaseId != null && actualBaseId == it.idBase) {
                    true
                } else {
                    locale != null && locale.localeCode == it.locale
                }
            }
            ?.hosts
            ?.toList()
    }

    suspend fun getHostsWithFallback(
        baseId: Int?,
        mcc: Int?,
        locale: LocaleProvider
    ): List<String> {
        return runCatching {
            mcc?.let { fetchRegionHosts(baseId, locale, it) }
                .takeIf { !it.isNullOrEmpty() }
                ?: fetchDefaultHosts(baseId, locale)
        }.getOrElse {
            // Cancellation is rethrown so that coroutine cancellation still propagates, and any
            // other failure yields an empty list.
            if (it is CancellationException) throw it
            emptyList()
        } ?: emptyList()
    }
}
