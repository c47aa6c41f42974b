package com.priravik.feature.commission

import android.content.Context
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** One choice of the driver's commission as the server sends it: a tariff, or a driver with a car. */
class CommissionChoiceDto(val ID: Long = 0, val Name: String? = null, val Car: String? = null)

/** The choices the driver has and the one the server has for the driver. */
class CommissionChoicesDto(val Items: List<CommissionChoiceDto>? = null, val CurrentID: Long? = null)

/**
 * The requests of the commission screens (invented names, the code names none): the choices of a [kind] ("Tariff"
 * or "DriverAuto") with `GetCommission{kind}s`, the driver's choice saved with `SetCommission{kind}?id=`.
 */
class CommissionRequests(private val context: Context, private val kind: String) {

    /** The choices, or the failure with the server's message. */
    fun load(): Flow<Result<CommissionChoicesDto>> = callbackFlow {
        object : ApiRequest<CommissionChoicesDto>("GetCommission${kind}s") {
            override fun onResult(result: CommissionChoicesDto?, args: CheckArgs) {
                trySend(if (args.success && result != null) Result.success(result) else Result.failure(Exception(args.message)))
                close()
            }
        }.execute(context)
        awaitClose()
    }

    /** Saves the choice [id]; success, or the failure with the server's message. */
    fun save(id: Long): Flow<Result<Unit>> = callbackFlow {
        object : ApiRequest<Any>("SetCommission$kind") {
            override fun getParams(): Map<String, String> = mapOf("id" to id.toString())

            override fun onResult(result: Any?, args: CheckArgs) {
                trySend(if (args.success) Result.success(Unit) else Result.failure(Exception(args.message)))
                close()
            }
        }.execute(context)
        awaitClose()
    }
}
