package constsdi

import android.content.Context
import logindi.getLoginComponent

/** The server's switches among its system parameters. */
class ConstsComponent(private val context: Context) {
    fun systemConsts() = lazy { getLoginComponent(context).systemParameterFlags() }
}

fun getConstsComponent(context: Context) = ConstsComponent(context)
