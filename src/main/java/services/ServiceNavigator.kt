package services

import android.content.Context
import androidx.fragment.app.FragmentActivity
import presentation.ServiceItem

/** Where the service screen leads: a payment's screen, and sharing the service. */
interface ServiceNavigator {
    fun openPayment(activity: FragmentActivity, paymentId: String, fromHistory: Boolean)

    fun share(context: Context, service: ServiceItem)
}
