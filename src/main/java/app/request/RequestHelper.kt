package app.request

import java.security.MessageDigest
import java.util.UUID

/** Request time and nonce for each request, and the signature over its query. */
class RequestHelper {

    /** The request time in seconds and a random nonce, sent as rt and r. */
    fun tokens(): Pair<String, String> =
        (System.currentTimeMillis() / 1000).toString() to UUID.randomUUID().toString()

    /** Hex SHA-256 of the text: the same text always gives the same signature. */
    fun sign(data: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
