package vpn.policy

/** Takes the VPN check level the server set and keeps it as the policy. */
class VpnPolicyCheck(
    private val policy: VpnCheckPolicy,
) {
    suspend fun set(level: VpnCheckLevel?) {
        policy.writePolicy(level)
    }
}
