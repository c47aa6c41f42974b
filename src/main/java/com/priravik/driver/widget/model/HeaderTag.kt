package com.priravik.driver.widget.model

/** A section's header: its title and the action its button offers (see actionType). */
data class HeaderTag(val title: String, private val action: Int = NO_ACTION) {

    /** 0 joins all the cars, 1 takes them all out, -1 offers nothing. */
    fun actionType(): Int = action

    companion object {
        const val NO_ACTION = -1
        const val JOIN_ALL = 0
        const val ABANDON_ALL = 1
    }
}
