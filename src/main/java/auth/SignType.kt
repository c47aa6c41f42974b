package auth

/** How the callsign form signs in: with the driver's PIN, or with a temporary password. */
enum class SignType {
    Regular,
    Temporary,
}
