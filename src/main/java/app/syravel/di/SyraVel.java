/*
 * Immutable snapshot of an order: its id, address list and completion date string, with equals,
 * hashCode and toString over all three.
 */
package app.syravel.di;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyraVel {
    private final long id;
    
    private final List addresses;
    
    private final String dateCompletion;
    
    /**
     * The address list and the date must be non-null; createSyraVel passes an empty string when
     * the order has no completion date.
     */
    public SyraVel(long id, List addresses, String dateCompletion) {
        super();
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(dateCompletion, "dateCompletion");
        this.id = id;
        this.addresses = addresses;
        this.dateCompletion = dateCompletion;
    }
    
    public final List getAddresses() {
        return this.addresses;
    }
    
    public final String getDateCompletion() {
        return this.dateCompletion;
    }
    
    public final long getId() {
        return this.id;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyraVel)) {
            return false;
        }
        SyraVel syraVel = (SyraVel) other;
        if (this.id != syraVel.id)
            return false;
        if (!Intrinsics.areEqual(addresses, syraVel.addresses))
            return false;
        if (!Intrinsics.areEqual(dateCompletion, syraVel.dateCompletion))
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so for id 5 it is 5, and the
        // result is (5*31 + a)*31 + d for address hash a and date hash d.
        return (Long.hashCode(id) * 31 + addresses.hashCode()) * 31 +
               dateCompletion.hashCode();
    }
    
    @Override
    public String toString() {
        return "SyraVel(id=" + id + ", addresses=" + addresses + ", dateCompletion=" + dateCompletion +
               ")";
    }
}
