package com.priravik.driver.util

/** Order ids in notifications come as text; the number is the part after the last "_" (or the whole text). */
object OrderIdParser {

    @JvmStatic
    fun parse(id: String?): Long? = id?.split("_")?.lastOrNull()?.toLongOrNull()
}
