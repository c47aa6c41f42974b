/*
 * Switches a notification item between its web content and a progress view while a page loads.
 * When a page starts, the WebView is hidden and the progress view is shown, and when it finishes
 * the reverse happens. It holds the item's binding so that it can reach the progress view, which
 * sits outside the WebView.
 */
package com.quararo.notifications

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import databinding.ItemNotificationHtmlBinding

class ContentWebViewClient(
    private val binding: ItemNotificationHtmlBinding
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.visibility = View.VISIBLE
        binding.vWebProgress.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view?.visibility = View.INVISIBLE
        binding.vWebProgress.visibility = View.VISIBLE
    }

    /**
     * Links are loaded in this same WebView rather than passed to another app, and returning false
     * lets the WebView go on with the request.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url != null && view != null) {
            view.loadUrl(request.url.toString())
        }
        return false
    }
}
