/*
 * Defines two order kinds, each a singleton class implementing OrderType with a private
 * constructor and a public INSTANCE. Equality goes by class, the hash is a fixed constant per
 * class, and toString returns a short label.
 */
package app.session2;

public interface OrderType {
    public static final class AlongWayOrderType implements OrderType {
        
        public static final AlongWayOrderType INSTANCE = new AlongWayOrderType();
        
        /**
         * Private, so INSTANCE is the only instance that outside code can obtain.
         */
        private AlongWayOrderType() {
        
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any AlongWayOrderType equals any other, which for the single INSTANCE matches
            // identity.
            if (!(other instanceof AlongWayOrderType)) {
                return false;
            }
            
            return true;
        }
        
        @Override
        public int hashCode() {
            // A constant, which keeps the hash consistent with the class-only equals above.
            return 1539556671;
        }
        
        @Override
        public String toString() {
            return "AlongWayOrder";
        }
    }
    
    public static final class AutoOrderType implements OrderType {
        
        public static final AutoOrderType INSTANCE = new AutoOrderType();
        
        private AutoOrderType() {
        
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AutoOrderType)) {
                return false;
            }
            
            return true;
        }
        
        @Override
        public int hashCode() {
            return 1649198124;
        }
        
        @Override
        public String toString() {
            // Prints Auto, without the class name's Type suffix.
            return "Auto";
        }
    }
}
