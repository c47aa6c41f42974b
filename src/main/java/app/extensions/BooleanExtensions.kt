package app.extensions

/** A null value counts as false. */
fun Boolean?.isTrue(): Boolean = this == true
