/*
 * Moves the service screen's argument through a Bundle: toBundle stores the ServiceItem as a
 * Serializable under "service", and fromBundle reads that key back.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import presentation.ServiceItem

/** The service screen's navigation argument: the service to show, under "service". */
data class ServiceFragmentArgs(val service: ServiceItem) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("service", service) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceFragmentArgs {
            bundle.classLoader = ServiceFragmentArgs::class.java.classLoader
            // A missing key and a value of another type both end in IllegalArgumentException.
            val service = bundle.getSerializable("service") as? ServiceItem
                ?: throw IllegalArgumentException("Required argument \"service\" is missing")
            return ServiceFragmentArgs(service)
        }
    }
}
