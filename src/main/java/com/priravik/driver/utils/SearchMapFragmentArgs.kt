package com.priravik.driver.utils

import java.security.MessageDigest

/** Text helpers of the voice prompt cache. */
object SearchMapFragmentArgs {
    /** The MD5 of the text as 32 lowercase hex digits. */
    @JvmStatic
    fun toMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
