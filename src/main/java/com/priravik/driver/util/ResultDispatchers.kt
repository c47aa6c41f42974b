@file:JvmName("ResultDispatchers")

package com.priravik.driver.util

import androidx.fragment.app.Fragment
import com.priravik.driver.widget.result.ResultDispatcher

/** Shows the fragment's new result through its dispatcher, while the fragment is on screen. */
fun dispatch(fragment: Fragment, dispatcher: ResultDispatcher) {
    if (fragment.isAdded) {
        dispatcher.dispatch()
    }
}
