package util

/** 1 for true, 0 for false, as the server takes flags. */
fun Boolean.toInt(): Int = if (this) 1 else 0
