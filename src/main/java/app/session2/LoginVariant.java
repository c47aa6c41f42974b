/*
 * Immutable description of one login choice: a name, an optional description, a base id and a
 * login code, with equals, hashCode and toString covering all four.
 */
package app.session2;

import app.baseid.BaseId;

import kotlin.jvm.internal.Intrinsics;

public final class LoginVariant {
    
    private final String name;
    
    private final String description;
    
    private final BaseId baseId;
    
    private final String loginCode;
    
    /**
     * Name, base id and login code are required; only the description may be null.
     */
    public LoginVariant(String name, String description, BaseId baseId, String loginCode) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(baseId, "baseId");
        Intrinsics.checkNotNullParameter(loginCode, "loginCode");
        this.name = name;
        this.description = description;
        this.baseId = baseId;
        this.loginCode = loginCode;
    }
    
    public final BaseId getBaseId() {
        return this.baseId;
    }
    
    public final String getDescription() {
        return this.description;
    }
    
    public final String getLoginCode() {
        return this.loginCode;
    }
    
    public final String getName() {
        return this.name;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginVariant)) {
            return false;
        }
        LoginVariant loginVariant = (LoginVariant) other;
        // Fields are checked in declaration order, and the first mismatch returns false; a null
        // description equals only another null description.
        if (!Intrinsics.areEqual(name, loginVariant.name))
            return false;
        if (!Intrinsics.areEqual(description, loginVariant.description))
            return false;
        if (!Intrinsics.areEqual(baseId, loginVariant.baseId))
            return false;
        if (!Intrinsics.areEqual(loginCode, loginVariant.loginCode))
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Example: with field hashes n, b and c and no description, the result is ((n*31 + 0)*31 +
        // b)*31 + c, where 0 stands for the null description.
        return ((name.hashCode() * 31 +
               (description == null ? 0 : description.hashCode())) * 31
               + baseId.hashCode()) * 31 + loginCode.hashCode();
    }
    
    @Override
    public String toString() {
        return "LoginVariant(name=" + name + ", description=" + description + ", baseId=" + baseId + ", loginCode=" +
               loginCode + ")";
    }
}
