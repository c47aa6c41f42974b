// Stands in for the app's tools library (ru.priravik.tools): the web view client the app's pages extend.
package ru.priravik.tools.web

import android.webkit.WebViewClient

/** A WebViewClient whose page callbacks keep the system's handling until overridden. */
open class BaseWebViewClient : WebViewClient()
