package com.priravik.driver.ui.base

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** An older screen with coroutines of its own: they run on the main thread from onCreate until onDestroy. */
abstract class BaseActivity : com.priravik.driver.ui.activities.BaseActivity() {

    /** The screen's coroutine scope; null before onCreate and after onDestroy. */
    var coroutineScope: CoroutineScope? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        coroutineScope = MainScope()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        coroutineScope?.cancel()
        coroutineScope = null
        super.onDestroy()
    }
}
