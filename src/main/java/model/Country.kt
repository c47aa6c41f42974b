package model

/** A country the driver's phone number may belong to. */
data class Country(val id: String)
