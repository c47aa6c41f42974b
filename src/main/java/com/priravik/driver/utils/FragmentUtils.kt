package com.priravik.driver.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.priravik.driver.util.ActivityUtils

/** Shows [fragment] in the container in place of what it showed; with [addToBackStack] back brings that back. */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false, tag: String? = null) {
    ActivityUtils.replaceFragment(this, containerId, fragment, addToBackStack, tag)
}
