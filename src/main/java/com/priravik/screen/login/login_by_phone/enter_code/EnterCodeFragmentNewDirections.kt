package com.priravik.screen.login.login_by_phone.enter_code

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.priravik.screen.login_impl.R

/** The code screen's moves in the start graph (res/xml/nav_start.xml). */
object EnterCodeFragmentNewDirections {
    fun actionToSelectLoginVariant(): NavDirections = ActionOnlyNavDirections(R.id.action_to_select_login_variant)
}
