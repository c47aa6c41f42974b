package com.priravik.shared.feature.shared_intercity.form.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priravik.R

/** Where the trip form leads: the create flow's tips, by their type. */
class SharedIntercityFormFragmentDirections private constructor() {
    private data class OpenCreateFlow(val type: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_form_to_onboarding

        override fun getArguments(): Bundle = Bundle().apply { putString("type", type) }
    }

    companion object {
        fun openCreateFlow(type: String): NavDirections = OpenCreateFlow(type)
    }
}
