package model

/** An address the app opens outside itself (registration, policy). */
data class Link(val link: String)
