/*
 * Carries the number change screen's arguments and turns them into and out of a Bundle, under keys
 * equal to the property names. toBundle and fromBundle must keep the same keys. Phone and
 * driverDuplicate are required, while registrationToken may be null.
 */
package com.priravik.feature.registration.confirm_change_number

import android.os.Bundle
import androidx.navigation.NavArgs
import com.priravik.feature.registration.select_duplicate.DriverDuplicate

/**
 * The arguments of the number change (graph nav_registration): the registration's token, the registering phone and
 * the driver the entered document belongs to.
 */
data class ConfirmChangeNumberFragmentArgs(
    val registrationToken: String?,
    val phone: String,
    val driverDuplicate: DriverDuplicate,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("registrationToken", registrationToken)
        putString("phone", phone)
        putParcelable("driverDuplicate", driverDuplicate)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmChangeNumberFragmentArgs {
            // The class loader is set before getParcelable so that the DriverDuplicate parcel can
            // be read back.
            bundle.classLoader = ConfirmChangeNumberFragmentArgs::class.java.classLoader
            // A missing phone or driver fails with IllegalArgumentException naming the key, rather
            // than building arguments with a null.
            val phone = bundle.getString("phone") ?: throw IllegalArgumentException("Required argument \"phone\" is missing")
            val duplicate = bundle.getParcelable<DriverDuplicate>("driverDuplicate")
                ?: throw IllegalArgumentException("Required argument \"driverDuplicate\" is missing")
            return ConfirmChangeNumberFragmentArgs(bundle.getString("registrationToken"), phone, duplicate)
        }
    }
}
