package com.priravik.driver.domain.model

import remote.dto.MenuItem

/** The menu's system problems item: how many problems there are and whether they want attention. */
class SystemProblemMenuItem(code: String?, val state: State) : MenuItem(code = code) {
    data class State(val count: Int, val isHighlighted: Boolean)

    override fun isSystemProblem(): Boolean = true
}
