package mapdata

/** An offline map the driver can find by its title. */
interface MapItem {
    val title: String
}
