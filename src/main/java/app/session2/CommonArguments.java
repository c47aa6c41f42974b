/*
 * Immutable value holding the ten arguments of a login request, five required and five nullable.
 * equals and hashCode both cover all ten fields in declaration order, so equal instances always
 * hash alike and can serve as map or set keys.
 */
package app.session2;

import com.priravik.models.Position;

import java.util.List;

import app.auth.SessionToken;
import app.baseid.BaseId;

import kotlin.jvm.internal.Intrinsics;


public final class CommonArguments {
    
    private final LoginType reason;
    
    private final SessionToken lastSessionToken;
    
    private final BaseId baseId;
    
    private final String host;
    
    private final String language;
    
    private final String preferences;
    
    private final Position position;
    
    private final List abTests;
    
    private final Integer mcc;
    
    private final Integer driverId;
    
    /**
     * Reason, host, language, preferences and abTests must be non-null and throw otherwise; the
     * token, base id, position, MCC and driver id may be null.
     */
    public CommonArguments(LoginType reason, SessionToken lastSessionToken, BaseId baseId, String host, String language, String preferences, Position position, List abTests, Integer mcc, Integer driverId) {
        super();
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(abTests, "abTests");
        this.reason = reason;
        this.lastSessionToken = lastSessionToken;
        this.baseId = baseId;
        this.host = host;
        this.language = language;
        this.preferences = preferences;
        this.position = position;
        this.abTests = abTests;
        this.mcc = mcc;
        this.driverId = driverId;
    }
    
    public final List getAbTests() {
        return this.abTests;
    }
    
    public final BaseId getBaseId() {
        return this.baseId;
    }
    
    public final Integer getDriverId() {
        return this.driverId;
    }
    
    public final String getHost() {
        return this.host;
    }
    
    public final String getLanguage() {
        return this.language;
    }
    
    public final SessionToken getLastSessionToken() {
        return this.lastSessionToken;
    }
    
    public final Integer getMcc() {
        return this.mcc;
    }
    
    public final Position getPosition() {
        return this.position;
    }
    
    public final String getPreferences() {
        return this.preferences;
    }
    
    public final LoginType getReason() {
        return this.reason;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommonArguments)) {
            return false;
        }
        CommonArguments commonArguments = (CommonArguments) other;
        if (!Intrinsics.areEqual(reason, commonArguments.reason))
            return false;
        if (!Intrinsics.areEqual(lastSessionToken, commonArguments.lastSessionToken))
            return false;
        if (!Intrinsics.areEqual(baseId, commonArguments.baseId))
            return false;
        if (!Intrinsics.areEqual(host, commonArguments.host))
            return false;
        if (!Intrinsics.areEqual(language, commonArguments.language))
            return false;
        if (!Intrinsics.areEqual(preferences, commonArguments.preferences))
            return false;
        if (!Intrinsics.areEqual(position, commonArguments.position))
            return false;
        // Uses List equality, so the same tests in a different order make the objects unequal.
        if (!Intrinsics.areEqual(abTests, commonArguments.abTests))
            return false;
        if (!Intrinsics.areEqual(mcc, commonArguments.mcc))
            return false;
        if (!Intrinsics.areEqual(driverId, commonArguments.driverId))
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds all ten fields with the multiplier 31, and each null field contributes 0. Example
        // with only reason, host, language, preferences and abTests set (hashes r, h, l, p, a):
        // ((((((((r*31+0)*31+0)*31+h)*31+l)*31+p)*31+0)*31+a)*31+0)*31+0. Int overflow wraps
        // silently.
        return ((((((((reason.hashCode() * 31 +
                        (lastSessionToken == null ? 0 : lastSessionToken.hashCode())) * 31 +
                       (baseId == null ? 0 : baseId.hashCode())) * 31 + host.hashCode()) * 31 +
                     language.hashCode()) * 31 + preferences.hashCode()) * 31 +
                   (position == null ? 0 : position.hashCode())) * 31 + abTests.hashCode()) * 31 +
               (mcc == null ? 0 : mcc.hashCode())) * 31 + (driverId == null ? 0 : driverId.hashCode());
    }
    
    @Override
    public String toString() {
        // Prints every field in declaration order, showing null fields as "null".
        return "CommonArguments(reason=" + reason + ", lastSessionToken=" + lastSessionToken + ", baseId=" +
               baseId + ", host=" + host + ", language=" + language + ", preferences=" + preferences +
               ", position=" + position + ", abTests=" + abTests + ", mcc=" + mcc + ", driverId=" +
               driverId + ")";
    }
}
