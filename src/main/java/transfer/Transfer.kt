package transfer

/**
 * A link's icon: a picture at [iconUrl], or one drawn from inline SVG, from an app drawable (XML) or from the
 * payment method's own icon ([type] says which).
 */
data class ImageSource(val type: String? = null, val iconUrl: String = "") {
    val isPaymentMethodIcon: Boolean get() = type == "payment_method"
    val isXml: Boolean get() = type == "xml"
    val isSvg: Boolean get() = type == "svg"
}

/** The links shown above a service's details. */
data class TransferLinks(val links: List<Link> = emptyList()) {
    /**
     * One link row: it opens [url] (navigate), or asks the server to do [action] ("pay", "open_account", "share",
     * "copy"); a payment action carries the [payment] it offers.
     */
    data class Link(
        val name: String = "",
        val description: String = "",
        val icon: ImageSource? = null,
        val url: String? = null,
        val action: String? = null,
        val payment: presentation.PaymentOffer? = null,
    ) {
        val isAction: Boolean get() = !action.isNullOrEmpty()
        val isNavigate: Boolean get() = !url.isNullOrEmpty()
    }
}

/** One detail of a service (an account, a requisite), with the service it belongs to and its value. */
data class TransferEntry(
    val service: Service = Service(),
    val value: Value = Value(),
    val isPrivate: Boolean = false,
    val isEditable: Boolean = false,
) {
    data class Service(val id: Long = 0, val name: String = "", val legalName: String = "", val category: Category = Category())

    /** [color] is a colour string Color.parseColor reads ("#RRGGBB"). */
    data class Category(val displayName: String = "", val color: String = "#000000")

    data class Value(val text: String = "", val appearance: Appearance = Appearance())

    data class Appearance(val color: String = "#000000")
}

/** A service's details; [editUrl] is the page where they are edited (none: not editable). */
data class TransferResponse(
    val details: List<TransferEntry> = emptyList(),
    val editUrl: String? = null,
    val canDelete: Boolean = false,
) {
    val canEdit: Boolean get() = !editUrl.isNullOrEmpty()
}
