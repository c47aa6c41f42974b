package bankdi

import android.content.Context
import logindi.getLoginComponent
import registration.GetRegistrationLink

/** Confirming a new driver's registration: the registration page, and the code resend timer. */
class BankComponent(private val context: Context) {
    fun confirmRegistrationRepository() = GetRegistrationLink()
    fun resendTimerHelper() = getLoginComponent(context).setLoginServerTime()
}

fun getBankComponent(context: Context) = BankComponent(context)
