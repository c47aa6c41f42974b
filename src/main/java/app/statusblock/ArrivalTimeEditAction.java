/*
 * One-shot effects that StatusBlockReducer emits through emitEffects when the arrival time is
 * clicked: OpenEditArrivalTime when the order's progress is editable,
 * ShowCantEditArrivalTimeMessage otherwise. Both are stateless singletons with type-based
 * equality.
 */
package app.statusblock;

public interface ArrivalTimeEditAction {

    /**
     * Only INSTANCE exists because the constructor is private; the constant hashCode agrees with
     * equals, which accepts any instance of this class.
     */
    final class OpenEditArrivalTime implements ArrivalTimeEditAction {
        public static final OpenEditArrivalTime INSTANCE = new OpenEditArrivalTime();

        private OpenEditArrivalTime() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenEditArrivalTime)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1725962574;
        }

        @Override
        public String toString() {
            return "OpenEditArrivalTime";
        }
    }

    /**
     * Emitted in two reducer branches: an active order that is not editable, and an order that is
     * neither completed nor active.
     */
    final class ShowCantEditArrivalTimeMessage implements ArrivalTimeEditAction {
        public static final ShowCantEditArrivalTimeMessage INSTANCE = new ShowCantEditArrivalTimeMessage();

        private ShowCantEditArrivalTimeMessage() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowCantEditArrivalTimeMessage)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1904108176;
        }

        @Override
        public String toString() {
            return "ShowCantEditArrivalTimeMessage";
        }
    }
}
