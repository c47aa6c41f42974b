package calsavo.upgrade

/** Fetches the wallet upgrade's data from the server (see RemoteRepositoryFacade). */
interface RemoteRepository {
    suspend fun fetch(): Any?
}

/** Fetches the wallet upgrade's data from the server (see RemoteSourceFacade). */
interface RemoteSource {
    suspend fun fetch(): Any?
}

/** Fetches the state of the upgrade's file loads (see FileLoadRemoteSourceFacade). */
interface FileLoadRemoteSource {
    suspend fun fetch(): FileLoadState
}
