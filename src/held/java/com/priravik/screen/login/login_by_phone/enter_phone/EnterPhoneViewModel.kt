package com.priravik.screen.login.login_by_phone.enter_phone

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import app.baseid.BaseId

class EnterPhoneViewModel : ViewModel() {

    /**
     * Decides what happens to the entered phone: nothing, a plain phone submit, or a login with a
     * chosen variant.
     */
    sealed class LoginMethod {
        class LoginVariant(val baseId: BaseId, val loginCode: String) : LoginMethod()
        object InitialMethod : LoginMethod()
        object AccountManagerMethod : LoginMethod()
    }

    private inner class EnterPhoneStateHandler(
        private val method: LoginMethod,
        private val phone: String,
    ) {

        suspend fun invoke(scope: CoroutineScope) {

            when (method) {
                is LoginMethod.AccountManagerMethod -> Unit

                is LoginMethod.InitialMethod -> {
                    submitPhone(phone)
                }

                is LoginMethod.LoginVariant -> {
                    val session = startSession()
                    // No code is sent at this step; the chosen variant's loginCode and baseId go
                    // with the phone.
                    val result = session.loginRequest(
                        user = phone,
                        code = null,
                        loginCode = method.loginCode,
                        baseId = method.baseId
                    )

                    processLoginState(method, phone, result)
                }
            }
        }

    }

}
