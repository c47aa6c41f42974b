package com.priravik.driver.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.textfield.TextInputLayout

/** Hands each value of data to action while this screen is alive. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, action: (T) -> Unit) {
    data.observe(this) { action(it) }
}

/** Empties the layout's text field. */
fun TextInputLayout.clear() {
    editText?.text?.clear()
}
