package app.network

import app.connection.ConnectionInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer of api/v1/host/detect: the connection to use, if the server names one. */
@Serializable
class HostResponse(@SerialName("connection") private val connectionDto: ConnectionDto? = null) {

    val connection: ConnectionInfo?
        get() = connectionDto?.let { ConnectionInfo(it.host, it.tokenMask, it.socketHost, it.analyticsHost) }

    @Serializable
    class ConnectionDto(
        val host: String,
        val tokenMask: String,
        val socketHost: String,
        val analyticsHost: String? = null,
    )
}
