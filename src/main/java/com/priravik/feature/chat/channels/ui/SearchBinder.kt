package com.priravik.feature.chat.channels.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import com.priravik.tea.Store

/**
 * A list's search field: it starts with the text the store holds ([query]), and each change goes to [onQuery].
 */
object SearchBinder {

    @JvmStatic
    fun bind(searchView: EditText, owner: LifecycleOwner, store: Store<*, *, *>, query: () -> Any?, onQuery: (Any?) -> Any?) {
        val text = query() as String?
        if (!text.isNullOrEmpty() && searchView.text.toString() != text) {
            searchView.setText(text)
        }
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onQuery(s?.toString().orEmpty())
            }
        })
    }
}
