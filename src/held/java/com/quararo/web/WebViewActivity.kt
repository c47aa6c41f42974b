/*
 * Loads web pages with request headers built from the session token, night mode, device
 * identifiers and font scale, and intercepts tapped links by fetching them through the app's HTTP
 * client. The string the server returns is either sent back as this activity's result or opened,
 * depending on returnsResult. If the request or decoding fails, the tapped url is opened instead.
 * urlOverridden is set true when a link is intercepted and cleared whenever the link is handed off
 * or a result is returned.
 */
package com.quararo.web

import action.SuspendAction
import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.api.ApiResponse
import app.identity.DeviceInfoProvider
import event.WebEvent
import hardware.DeviceIdProvider
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.network.HttpResponse
import jsonformat.JsonProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import app.profile.ProfileComponents
import session.createLoginModule
import settings.AuthProvider
import ui.ErrorDisplay
import ui.IntentFactory

class WebViewActivity: BaseWebActivity() {

  /**
   * Loads the stored font scale through AuthProvider and returns it as text for the FontScale
   * header.
   */
  private suspend fun fontScale(): String {
    val authProvider = AuthProvider.get(this)
    val value = authProvider.fontScaleLoader().value
    return value.load().scale().toString()
  }

  // Resolves the link through the server, then either hands the result back or opens it.
  override fun shouldOverrideUrlLoading(url: String?): Boolean {
    // This is set before the blank check, so it stays true even when a blank url is left to the
    // WebView.
    urlOverridden = true
    if (url.isNullOrBlank()) return false
    runAction(object : SuspendAction {
      override suspend fun run() {
        val httpClient: HttpClient
        val response: HttpResponse
        // This first try covers only getting the client and sending the request; any failure here
        // opens the tapped url directly.
        try {
          httpClient = ProfileComponents.get(this@WebViewActivity).httpClient()
          val pageUrl = se0.q.s1(url, '&')
          response = httpClient.execute(pageUrl, HttpRequestBuilder().apply {
            method(HttpMethod.GET)
          })
        } catch (e: Throwable) {
          // Cancellation is rethrown so the coroutine cancels normally rather than falling back to
          // opening the link.
          if (e is CancellationException) throw e
          urlOverridden = false
          IntentFactory.openUrl(this@WebViewActivity, url)
          return
        }
        try {
          val callback = httpClient.responseCallback()
          // A missing body throws, which lands in the catch below and opens the original url.
          val body = response.body() ?: throw Exception()
          val json = JsonProvider.json()
          val decoded: Any? = json.decodeFromString<String?>(body)
          if (decoded is ApiResponse) {
            callback.onResponse(decoded, response.code())
          }
          val result = decoded as String?
          if (result == null || result.length == 0) return
          urlOverridden = false
          if (returnsResult) {
            resultSink().send(WebEvent.FinishWithResult(result))
            setResult(Activity.RESULT_OK)
            finish()
          } else {
            IntentFactory.openUrl(this@WebViewActivity, result)
          }
        } catch (e: Throwable) {
          if (e is CancellationException) throw e
          urlOverridden = false
          IntentFactory.openUrl(this@WebViewActivity, url)
        }
      }
    })
    return true
  }

  override fun loadContent(url: String) {
    // This runs in lifecycleScope because loading the session and the font scale suspends, and the
    // page loads only after every header is collected.
    lifecycleScope.launch {
      val params = LinkedHashMap<String, String>()
      val session = createLoginModule(this@WebViewActivity)
        .sessionLoader()
        .value
        .load()

      params["Token"] = session.token.asString()
      if (ErrorDisplay.isNightMode(this@WebViewActivity)) {
        params["Night"] = "1"
      }
      DeviceInfoProvider.get(this@WebViewActivity).udidSource().apply {
        // Udid and Imei are URL-encoded and added only when the encoded value is non-empty.
        val udid = Uri.encode(this.read())
        if (!TextUtils.isEmpty(udid)) {
          params["Udid"] = udid
        }
      }

      val imei = Uri.encode(DeviceIdProvider.imei(this@WebViewActivity))
      if (!TextUtils.isEmpty(imei)) {
        params["Imei"] = imei
      }
      params["FontScale"] = fontScale()
      webView.loadUrl(url, params)
    }
  }
}
