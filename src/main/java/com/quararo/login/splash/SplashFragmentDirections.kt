/*
 * Builds the NavDirections the splash hands to navigation: a data-class direction to sign-in whose
 * two flags travel as Bundle booleans, and an argument-less direction to onboarding.
 */
package com.quararo.login.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.priravik.R

/** The splash's moves in the start graph (res/navigation/nav_start.xml). */
class SplashFragmentDirections private constructor() {
    private data class ActionSplashToAuth(
        val isSignUpSelected: Boolean,
        val isFromSplash: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_splash_to_auth

        /**
         * The keys are matched by name on the receiving side, so renaming one here stops that
         * argument from arriving.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isSignUpSelected", isSignUpSelected)
            putBoolean("isFromSplash", isFromSplash)
        }
    }

    companion object {
        fun actionSplashToAuth(isSignUpSelected: Boolean, isFromSplash: Boolean): NavDirections =
            ActionSplashToAuth(isSignUpSelected, isFromSplash)

        fun actionSplashToOnboarding(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splash_to_onboarding)
    }
}
