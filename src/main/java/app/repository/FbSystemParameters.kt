package app.repository

/** The system parameters from the remote config, used when the server gives none for a key. */
interface FbSystemParameters {
    suspend fun load(): List<SystemParameter>
}
