/*
 * Looks up a system parameter by key, trying the cached list, then a remote fetch, then
 * fbSystemParameters. The remote call happens only while nothing is cached, so once a list is
 * stored, absent keys go straight to fbSystemParameters.
 */
package app.repository

import app.baseid.BaseIdLoader
import app.mcc.MccProvider

class ItemRepository(
    private val baseId: BaseIdLoader,
    private val mcc: MccProvider,
    private val fbSystemParameters: FbSystemParameters,
    private val memoryRepository: SystemParametersRepository,
    private val remoteRepository: RemoteRepository
) : SystemParameterSource {

    override suspend fun getParameter(key: String): SystemParameter? {

        val parameters = memoryRepository.get() as List<SystemParameter>?
        val parameter = parameters?.findParameter(key)

        return when {

            // Null means no list was ever stored, unlike a stored list that just lacks the key.
            parameters == null ->
                loadFromRemote(key)

            parameter == null ->
                loadFromMemory(key)

            else ->
                parameter
        }
    }

    private suspend fun loadFromMemory(key: String): SystemParameter? {

        return fbSystemParameters.load()
            .findParameter(key)
    }

    private suspend fun loadFromRemote(key: String): SystemParameter? {

        val baseIdValue = baseId.load()
        val mccValue = mcc.get()

        val remote =
            remoteRepository.load(baseIdValue, mccValue)

        return if (remote == null) {
            loadFromMemory(key)
        } else {

            // The whole response is cached before the lookup, even when the requested key is
            // absent from it.
            memoryRepository.saveParameters(remote)

            remote.findParameter(key)
                ?: loadFromMemory(key)
        }
    }
}
