package com.priravik.driver.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Makes rows by inflating layoutRes and handing the view to viewHolderFactory. */
class ItemDelegate<VH>(
    @LayoutRes val layoutRes: Int,
    val viewHolderFactory: (View) -> VH
) : ViewHolderFactory<VH> {

    override fun create(parent: ViewGroup): VH =
        viewHolderFactory(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
}
