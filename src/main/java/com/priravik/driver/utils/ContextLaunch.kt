package com.priravik.driver.utils

import android.content.Context
import com.priravik.driver.util.ActivityLauncher

/** Starts the screen [target] from any context (a new task outside an activity). */
fun Context.launch(target: Class<*>) = ActivityLauncher.start(this, target)
