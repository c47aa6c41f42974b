package services

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.priravik.R
import presentation.ServiceItem
import utils.showMessage

/** The app's ServiceNavigator: no screen shows one payment of a service, so its id is shown as a message. */
class AppServiceNavigator : ServiceNavigator {
    override fun openPayment(activity: FragmentActivity, paymentId: String, fromHistory: Boolean) {
        showMessage(activity, paymentId) { }
    }

    override fun share(context: Context, service: ServiceItem) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${service.name} (${service.id})")
        val chooser = Intent.createChooser(send, context.getString(R.string.chooseProgramDialogTitle))
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
