package com.priravik.driver.tools.developer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.priravik.R
import com.priravik.driver.core.network.api.requests.base.ApiRequest

/** The developer's dialog of the profile: the app's version and the server it talks to. */
class DeveloperDialogs : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AlertDialog.Builder(context)
            .setTitle(R.string.developer_title)
            .setMessage(getString(R.string.developer_info, info.versionName, ApiRequest.getHost(context)))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun create() = DeveloperDialogs()
    }
}
