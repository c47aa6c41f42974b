/*
 * Feedback category with an id and name; the description defaults to empty and the prompts list to
 * empty.
 */
package com.priravik.driver.domain.model.feedback

data class FeedbackType(val id: Long,
                        val name: String,
                        val description: String = "",
                        val prompts: List<Prompt> = listOf()) {

    data class Prompt(val name: String, val url: String)
}
