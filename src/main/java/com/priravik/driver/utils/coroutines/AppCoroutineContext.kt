package com.priravik.driver.utils.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where the app's screens run their coroutines: the main thread, as they start activities and finish. */
fun appCoroutineContext(): CoroutineContext = Dispatchers.Main
