package com.priravik.driver.feature.uri

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priravik.driver.data.network.ApiService
import com.priravik.driver.data.network.client.SmsRepository
import com.priravik.driver.utils.coroutines.appCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

private const val VMESTE_APP_ID = "com.vmeste"

private const val VMESTE_PLAY_URL = "https://play.google.com/store/apps/details"

private const val VMESTE_APP_URL = "vmeste://auth/?"

class VmesteHandler : AppCompatActivity() {

    private val repository: SmsRepository by inject()

    private val apiService: ApiService
        get() = repository.api()

    /**
     * Joins the pairs as key=value with '&' and then percent-encodes the whole string, so the
     * separators are escaped and the list travels as a single referrer value.
     */
    private fun encodeParams(params: List<Pair<String, String>>): String {
        val query = params.joinToString("&") { "${it.first}=${it.second}" }
        return Uri.encode(query)
    }

    private fun openPlayStore(params: List<Pair<String, String>>) {
        val market = Intent(Intent.ACTION_VIEW).apply {
            val builder = Uri.parse(VMESTE_PLAY_URL).buildUpon()
            builder.appendQueryParameter("id", VMESTE_APP_ID)
            builder.appendQueryParameter("referrer", encodeParams(params))
            data = builder.build()
            setPackage("com.android.vending")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        applicationContext.runCatching { startActivity(market) }
    }

    private fun openAuthApp(params: List<Pair<String, String>>) {
        val intent = Intent.parseUri("$VMESTE_APP_URL${params.joinToString("&") { "${it.first}=${it.second}" }}", 0)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK. Any
        // launch failure, such as no app handling the scheme, triggers the store fallback.
        applicationContext.runCatching { startActivity(intent) }.exceptionOrNull()?.also {
            openPlayStore(params.map { toAuthParam(it) })
        }
        finish()
    }

    private fun toAuthParam(param: Pair<String, String>): Pair<String, String> {
        if (param.first == "uid") {
            return "auth_uid" to param.second
        }
        return param
    }

    private fun openVmeste() {
        // Errors are swallowed by the empty exception handler
        GlobalScope.launch(appCoroutineContext() + CoroutineExceptionHandler { _, _ -> }) {
            val params = mutableListOf(
                "source" to "taxseedriver_android"
            )
            // If the call fails, uid is left out and the link opens with source only.
            apiService.runCatching { getVmesteLink() }
                .onSuccess {
                    params.add("uid" to it.uid)
                }
            openAuthApp(params)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openVmeste()
    }
}
