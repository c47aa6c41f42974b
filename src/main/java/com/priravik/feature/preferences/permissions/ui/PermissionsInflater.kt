/*
 * Exposes ActivityPermissionsBinding.inflate as a function value, inflating the permissions layout
 * with no parent.
 */
package com.priravik.feature.preferences.permissions.ui

import android.view.LayoutInflater
import com.priravik.feature.preferences.impl.databinding.ActivityPermissionsBinding

/** Inflates PermissionsActivity's content. */
object PermissionsInflater : (LayoutInflater) -> ActivityPermissionsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPermissionsBinding = ActivityPermissionsBinding.inflate(inflater)
}
