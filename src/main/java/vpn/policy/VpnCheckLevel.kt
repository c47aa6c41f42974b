package vpn.policy

/** How strictly a running VPN is checked; [value] is the server's DRIVER_VPN_CHECK_POLICY number. */
enum class VpnCheckLevel(val value: Int) {
    OFF(0),
    SOFT(1),
    HARD(2);

    companion object {
        fun fromValue(value: Int): VpnCheckLevel? = entries.firstOrNull { it.value == value }

        /** Null for no value or one that names no level. */
        fun of(value: Int?): VpnCheckLevel? = value?.let { fromValue(it) }
    }
}
