package com.priravik.driver.feature.order

import androidx.appcompat.widget.Toolbar
import java.lang.ref.WeakReference

/** The toolbar of the order screen in front (EventDispatcher attaches it): the order's title and subtitle. */
object OrderToolbar {

    private var toolbar: WeakReference<Toolbar>? = null

    fun attach(toolbar: Toolbar?) {
        this.toolbar = toolbar?.let { WeakReference(it) }
    }

    /** Only the attached toolbar is let go, so a screen stopping after another started leaves that one. */
    fun detach(toolbar: Toolbar?) {
        if (this.toolbar?.get() === toolbar) this.toolbar = null
    }

    fun setTitle(title: String?) {
        toolbar?.get()?.title = title
    }

    fun setSubtitle(subtitle: String?) {
        toolbar?.get()?.subtitle = subtitle
    }
}
