package com.priravik.shared.feature.system_problems.problem_detail.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of a problem's details (graph nav_system_problems): the problem's code, and whether a deeplink opened it. */
data class ProblemDetailsArgs(
    val code: String,
    val isFromDeeplink: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("code", code)
        putBoolean("isFromDeeplink", isFromDeeplink)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProblemDetailsArgs {
            bundle.classLoader = ProblemDetailsArgs::class.java.classLoader
            val code = bundle.getString("code") ?: throw IllegalArgumentException("Required argument \"code\" is missing")
            return ProblemDetailsArgs(code, bundle.getBoolean("isFromDeeplink", false))
        }
    }
}
