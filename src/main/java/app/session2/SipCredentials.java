/*
 * Immutable set of four strings for a SIP account: username, password, server address and STUN
 * server address. All four are required, and equals, hashCode and toString cover each of them.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class SipCredentials {
    
    private final String username;
    
    private final String password;
    
    private final String serverAddress;
    
    private final String stunServerAddress;
    
    /**
     * Every argument is checked with checkNotNullParameter, which throws on null; empty strings
     * pass.
     */
    public SipCredentials(String username, String password, String serverAddress, String stunServerAddress) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
        Intrinsics.checkNotNullParameter(stunServerAddress, "stunServerAddress");
        this.username = username;
        this.password = password;
        this.serverAddress = serverAddress;
        this.stunServerAddress = stunServerAddress;
    }
    
    public final String getPassword() {
        return this.password;
    }
    
    public final String getServerAddress() {
        return this.serverAddress;
    }
    
    public final String getStunServerAddress() {
        return this.stunServerAddress;
    }
    
    public final String getUsername() {
        return this.username;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SipCredentials)) {
            return false;
        }
        // The first differing field returns false, so all four must match for equality.
        SipCredentials sipCredentials = (SipCredentials) other;
        if (!Intrinsics.areEqual(username, sipCredentials.username))
            return false;
        if (!Intrinsics.areEqual(password, sipCredentials.password))
            return false;
        if (!Intrinsics.areEqual(serverAddress, sipCredentials.serverAddress))
            return false;
        if (!Intrinsics.areEqual(stunServerAddress, sipCredentials.stunServerAddress))
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Example: field hashes u, p, s and t give ((u*31 + p)*31 + s)*31 + t. No null branch is
        // needed because the constructor rejects nulls.
        return ((username.hashCode() * 31 + password.hashCode()) * 31 +
                serverAddress.hashCode()) * 31 + stunServerAddress.hashCode();
    }
    
    @Override
    public String toString() {
        // Labeled SIPCredentials, and all four values, the password included, appear in the text.
        return "SIPCredentials(username=" + username + ", password=" + password + ", serverAddress=" +
               serverAddress + ", stunServerAddress=" + stunServerAddress + ")";
    }
}
