package com.priravik.driver.widget.adapter

import android.view.ViewGroup

/** Makes a new row view holder inside the given list. */
fun interface ViewHolderFactory<VH> {
    fun create(parent: ViewGroup): VH
}
