package com.priravik.driver.feature.driverinfo.changeinn

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.InnInfo
import com.priravik.driver.domain.model.SimpleListItem

/**
 * The driver's tax id (INN): read from the profile's "Driver_Inn" row (GetDriverInfo), saved with
 * SetDriverInn (Inn; an empty number removes it). A saved number closes the screen with the
 * server's message; a failed save lets the driver try again.
 */
class ChangeInnPresenter(private val view: ChangeInnView, private val context: Context) {

    fun loadInnInfo() {
        object : ApiRequest<Array<SimpleListItem>>("GetDriverInfo") {
            override fun onResult(result: Array<SimpleListItem>?, args: CheckArgs) {
                val item = result?.firstOrNull { it.type == "Driver_Inn" }
                when {
                    args.success && item != null -> view.showInnInfo(InnInfo.createFrom(item))
                    args.success -> view.showError(context.getString(R.string.ErrorExcl))
                    else -> view.showLoadError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }

    fun saveInn(inn: String) {
        object : ApiRequest<String>("SetDriverInn") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("Inn" to inn)

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    view.showError(result ?: args.message.orEmpty())
                } else {
                    view.showLoadError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }

    /** Opens the app of that package, or its store page when it is not installed. */
    fun openApp(packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
