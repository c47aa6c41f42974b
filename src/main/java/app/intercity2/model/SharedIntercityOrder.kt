package app.intercity2.model

/** A shared intercity trip, as its passenger list shows it. */
class SharedIntercityOrder {

    /**
     * One passenger of the trip: the client's id (none: the client can be neither removed nor called), name, photo,
     * the seats text (none: no seats line), and whether the driver may remove or call the client.
     */
    data class Client(
        val id: String?,
        val name: String?,
        val photoUrl: String?,
        val seatsText: CharSequence?,
        private val removable: Boolean,
        private val callable: Boolean,
    ) {
        fun canRemove(): Boolean = removable

        fun canCall(): Boolean = callable
    }
}
