package model

import com.priravik.models.Position

/** The driver's home place from the login: name, address and where it is. */
data class Place(val name: String?, val address: String?, val position: Position)
