package verificationdi

import android.content.Context
import logindi.getLoginComponent
import loginapi.CodeInputHelper

/** Verifying the driver's phone: asking for an SMS code, and how the code field reads. */
class VerificationComponent(private val context: Context) {
    fun verifyPhoneRepository() = getLoginComponent(context).requestShortCode()
    fun codeInputHelper() = CodeInputHelper.Mode.Default
}

fun getVerificationComponent(context: Context) = VerificationComponent(context)
