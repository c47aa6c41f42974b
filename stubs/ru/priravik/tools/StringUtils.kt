// Stand-in for the app's tools library (ru.priravik.tools, not served): the string helper its callers use.
@file:JvmName("StringUtils")

package ru.priravik.tools

/** The parts that are neither null nor empty, joined by separator. */
fun join(separator: String, vararg parts: String?): String = parts.filter { !it.isNullOrEmpty() }.joinToString(separator)
