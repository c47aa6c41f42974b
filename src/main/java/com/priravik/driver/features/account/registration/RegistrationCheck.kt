package com.priravik.driver.features.account.registration

import android.content.Context
import com.priravik.driver.app.AppPreferences

/** Whether a new driver's registration is under way: the driver has no session yet. */
class RegistrationCheck(private val context: Context) {

    fun isPending(): Boolean = AppPreferences.get(context).getString("token", "").isNullOrEmpty()
}
