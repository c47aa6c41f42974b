package com.priravik.feature.chat.channels.ui

import android.content.Context
import android.widget.TextView

/** Shows the toolbar store's title in the toolbar's title view, by kind: 15 the title text as it is. */
class ToolbarTitleRenderer(private val kind: Int, private val title: TextView, private val context: Context) : (Any) -> Unit {

    override fun invoke(state: Any) {
        title.text = state as CharSequence
    }
}
