package app.mcc

/** The mobile country code of the network the phone is on, or null when there is none. */
interface MccProvider {
    suspend fun get(): Int?
}
