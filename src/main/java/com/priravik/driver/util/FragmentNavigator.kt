@file:JvmName("FragmentNavigator")

package com.priravik.driver.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** Follows the directions from the fragment's place in its navigation graph. */
fun navigate(fragment: Fragment, directions: NavDirections) {
    NavHostFragment.findNavController(fragment).navigate(directions)
}
