package com.priravik.driver.feature.map

import android.content.Context
import com.priravik.driver.app.Session
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.exceptions.MissingArgumentException
import com.priravik.driver.responses.Alarm

/**
 * Loads the alarm the map shows (GetAlarm, ID): an alarm that is on becomes the session's active alarm and is
 * shown; an alarm that is over (no alarm in the answer) is reported as a missing argument with no message.
 */
class PanicPresenter(private val view: PanicView, private val context: Context) {

    fun start() {
        val id = view.panicId
        object : ApiRequest<Alarm>("GetAlarm") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("ID" to id)

            override fun onResult(result: Alarm?, args: CheckArgs) {
                when {
                    args.success && result != null -> {
                        AppState.setActiveAlarm(Session, result)
                        view.showAlarm(result)
                    }
                    args.success -> view.handleError(MissingArgumentException())
                    else -> view.handleError(Exception(args.message))
                }
            }
        }.execute(context)
    }
}
